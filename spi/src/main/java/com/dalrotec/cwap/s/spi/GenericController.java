/*
 * Base class for Spring MVC controllers in this program. It gives helpers for redirects with the
 * ".do" suffix, module-scoped ModelView building from the subclass's getModulePath, a 500 view
 * that carries the exception, and null-free request parameter reads.
 */
package com.dalrotec.cwap.s.spi;

import com.dalrotec.cwap.s.spi.bean.ModelView;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.log4j.Logger;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.view.RedirectView;

public abstract class GenericController {

	protected Logger logger = Logger.getLogger(GenericController.class);
	// 页面重定向后缀
	public static final String MVC_PATH_SUFFIX = ".do";
	public static final String MVC_PATH_BASE = "/WEB-INF";
	// 500页面
	public static final String MVC_PATH_500 = "500";
	// 404页面
	public static final String MVC_PATH_404 = "404";

	protected ModelAndView redirect(String jspPath) {
		// Example: "user/list" becomes "user/list.do", while "user/list.do" is left unchanged.
		if (!jspPath.endsWith(MVC_PATH_SUFFIX)) {
			jspPath += MVC_PATH_SUFFIX;
		}
		return new ModelAndView(new RedirectView(jspPath));
	}

	/**
	 *
	 * @param view
	 * @return ModelView of this module
	 */
	protected ModelView mmv(String view) {
		return ModelView.module(getModulePath()).view(view);
	}

	/**
	 * @param request
	 * @param ex
	 * @return
	 */
	protected ModelAndView exception(final HttpServletRequest request, final Exception ex) {

		final Map<String, Object> model = new HashMap<>();
		// The model holds the message under sys_error, which may be null, and the exception itself
		// under sys_exception.
		model.put("sys_error", ex.getMessage());
		model.put("sys_exception", ex);
		return new ModelAndView(MVC_PATH_500, model);

	}

	/**
	 * 获取参数值
	 *
	 * @param key
	 * @param req
	 * @return
	 */
	protected String getParam(final HttpServletRequest req, final String key) {
		String value = req.getParameter(key);
		// A missing parameter and an empty one both come back as "", so callers need no null check
		// but cannot tell the two apart.
		if (value == null) {
			value = "";
		}
		return value;
	}

	public abstract String getModulePath();

}
