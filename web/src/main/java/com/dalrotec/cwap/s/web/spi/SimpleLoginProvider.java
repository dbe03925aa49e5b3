/*
 * Checks a login against a per-account property named cwap.app.<account>.pwd. It maps account
 * names to the built-in ADMIN or GLOBE accounts, or to a new plain account.
 */
package com.dalrotec.cwap.s.web.spi;

import com.dalrotec.cwap.s.spi.ILoginProvider;
import com.dalrotec.cwap.s.spi.SpiConfig;
import com.dalrotec.cwap.s.spi.bean.LoginResult;
import com.dalrotec.cwap.s.spi.bean.SessionAccount;
import com.dalrotec.cwap.s.util.PubString;

import org.springframework.stereotype.Component;

/**
 * 简单获得登录信息
 * 
 *
 */
@Component("cwapSimpleLoginProvider")
public class SimpleLoginProvider implements ILoginProvider {

	@Override
	public LoginResult doLogin(String account, String password) {
		// A blank account skips the property lookup; the account "admin" reads cwap.app.admin.pwd.
		String passwordInit = PubString.isNullOrSpace(account) ? null : SpiConfig.getPropValue("cwap.app." + account + ".pwd");
		// A missing or blank configured password fails every attempt.
		if ((!PubString.isNullOrSpace(passwordInit))
				&& passwordInit.equals(password)) {
			return LoginResult.LOGIN_SUCCESS;
		} else {
			return LoginResult.error("用户名和密码不正确!");
		}
	}

	@Override
	public SessionAccount getAccount(String account) {
		// Checks neither the password nor whether the property exists.
		if(account.equals(SessionAccount.ADMIN.getAccount()))
			return SessionAccount.ADMIN;
		else if(account.equals(SessionAccount.GLOBE.getAccount()))
			return SessionAccount.GLOBE;
		else
		    return new SessionAccount(account);
	}

}
