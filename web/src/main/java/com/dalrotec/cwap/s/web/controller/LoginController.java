/*
 * Handles sign-in, sign-out, the login and main pages and menu jumps. logon checks an optional
 * captcha, runs each configured ILoginHook before and after authenticating, and authenticates
 * through the configured ILoginProvider, or GlobeAdminLoginProvider for the GLOBE account. On
 * success it changes the session id and stores the SessionAccount under "cwap.account", which
 * logout removes. Any exception on the way runs the hooks' onLoginError and redirects back to the
 * login view with an ErrorInfo.
 */
package com.dalrotec.cwap.s.web.controller;

import com.dalrotec.cwap.s.spi.GenericController;
import com.dalrotec.cwap.s.spi.ILoginHook;
import com.dalrotec.cwap.s.spi.ILoginProvider;
import com.dalrotec.cwap.s.spi.SpiConfig;
import com.dalrotec.cwap.s.spi.bean.ErrorInfo;
import com.dalrotec.cwap.s.spi.bean.LoginResult;
import com.dalrotec.cwap.s.spi.bean.ModelView;
import com.dalrotec.cwap.s.spi.bean.SessionAccount;
import com.dalrotec.cwap.s.util.CwapRuntimeException;
import com.dalrotec.cwap.s.util.PubString;
import com.dalrotec.cwap.s.web.spi.GlobeAdminLoginProvider;

import java.io.IOException;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.log4j.Logger;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.view.RedirectView;

/**
 * <p>
 * Project: cwap
 * <p>
 * Module : LoginController.java
 * <p>
 * Description: 系统登录
 * <p>
 */
@Controller
@RequestMapping(value = "/cwap-s-web")
public class LoginController extends GenericController {

	protected Logger logger = Logger.getLogger(LoginController.class);

	/**
	 * 登录
	 * 
	 * @param req
	 * @param rep
	 * @return
	 * @throws IOException
	 */
	@RequestMapping(value = "/logon.do")
	public ModelAndView logon(HttpServletRequest req, HttpServletResponse rep)
			throws IOException {
		List<ILoginHook> loginHooks = SpiConfig.getLoginHooks();
		// Starts as "" so the error hooks receive a value when failure happens before the username
		// is read.
		String username = "";
		try {
			// The pattern is a bit set with default 1; bit 1 turns the captcha on, so 3 checks it
			// and 2 does not. A non-numeric value throws and ends in the error branch.
			int pattern = Integer.parseInt(SpiConfig.getPropValue("cwap.login.pattern", "1"));
			// 1:验证码
			if ((pattern & 1) != 0) {
				String sessionCaptcha = (String) req.getSession().getAttribute("cwap.captcha");
				String reqCaptcha = getParam(req, "reqCaptcha").toLowerCase();
				boolean captchaIgnore = SpiConfig.getPropBooleanValue("cwap.login.captcha.ignore", false);
				// The request fails when the captcha is blank or differs from the session value,
				// unless the ignore flag is set; the stored captcha is removed either way.
				if (!captchaIgnore && (PubString.isNullOrSpace(reqCaptcha) || !reqCaptcha.equalsIgnoreCase(sessionCaptcha))) {
					throw new CwapRuntimeException("\u9a8c\u8bc1\u7801\u4e0d\u6b63\u786e!");
				}
				// 我们要确保验证码仅仅只使用一次
				req.getSession().removeAttribute("cwap.captcha");
			}

			username = getParam(req, "username");
			String password = getParam(req, "password");

			for (ILoginHook hook : loginHooks) {
				hook.onLoginBefore(req.getSession(), username);
			}

//			如果账号是SessionAccount.GLOBE的账号，则用GlobeAdminLoginProvider来验证帐号登陆
			ILoginProvider provider = SpiConfig.getLoginProvider();
			// Only the exact GLOBE account name swaps in the global admin provider; every other
			// name uses the configured one.
			if(username.equals(SessionAccount.GLOBE.getAccount())){
				provider = new GlobeAdminLoginProvider();
			}
			LoginResult lr = provider.doLogin(username, password);
			if (!lr.isSuccess()) {
				// The provider's error message becomes the text shown on the login page.
				throw new CwapRuntimeException(lr.getErrorMessage());
			}

			// The session reference is taken before the id change; the same session keeps its
			// attributes and only its id changes, so the log shows the new id.
			HttpSession session = req.getSession();
			// 登录成功后更换会话标识，防止会话固定
			req.changeSessionId();
			logger.info("SID=" + session.getId() + "\t" + username);

			// The account is fetched only after a successful login and stored where logout later
			// looks.
			SessionAccount sa = provider.getAccount(username);
			session.setAttribute("cwap.account", sa);

			for (ILoginHook hook : loginHooks) {
				hook.onLoginSuccess(req.getSession(), username);
			}

			return mmv("main").toRedirect();
		}
		catch (Exception e) {
			for (ILoginHook hook : loginHooks) {
				hook.onLoginError(req.getSession(), username);
			}
			ErrorInfo ei = ErrorInfo.build().message(e.getMessage());
			return mmv("login").add("error", ei).toRedirect(req);
		}
	}
	
	@RequestMapping(value = "/login.do")
	public ModelAndView login(HttpServletRequest req, HttpServletResponse rep) {
		// Gives the login page the same pattern value that logon tests, unparsed.
		String patternCode = SpiConfig.getPropValue("cwap.login.pattern", "1");
		return 
			mmv("login")
			.merge(req)
			.add("pattern", patternCode)
			.toMAV();
	}

	

	@RequestMapping(value = "/logout.do")
	public ModelAndView logout(HttpServletRequest req, HttpServletResponse rep) {
		HttpSession session = req.getSession();
		// Only the account attribute is removed; the session and its other attributes remain.
		session.removeAttribute("cwap.account");
		return mmv("main").toRedirect();
	}
	
	/**
	 * 主页面
	 * 
	 * @param req
	 * @param rep
	 * @return
	 */
	@RequestMapping(value = "/main.do")
	public ModelAndView main(HttpServletRequest req, HttpServletResponse rep) {
		return mmv("main").toMAV();
	}
	
	/**
	 * 转菜单跳转
	 * 
	 * @param req
	 * @param rep
	 * @return
	 */
	@RequestMapping(value = "/menuitem.do")
	public ModelAndView menuitem(HttpServletRequest req, HttpServletResponse rep) {
		// The requested url is kept in the session and the redirect is relative, so "a/b.do"
		// becomes "../a/b.do".
		String url = getParam(req, "url");
		HttpSession session = req.getSession();
		session.setAttribute("cwap.menuitem.url",url);
		String nextUrl = "../" + url;
		// 重定向到菜单项地址
		return new ModelAndView(new RedirectView(nextUrl));
	}

	@Override
	public String getModulePath() {
		return "/cwap-s-web";
	}

	/**
	 * 附加的登录入口
	 * 
	 * @param username
	 * @param password
	 * @return
	 */
	@RequestMapping(value = "/login1.do")
	public ModelAndView login1(String username, String password) {
		// Only logs the username and renders this module's index view.
		logger.debug(username);
		return ModelView.module(getModulePath()).view("index").toMAV();
	}

}
