/*
 * Abstract base giving filters empty init and destroy methods and a redirect helper, so subclasses
 * need only implement doFilter.
 */
package com.dalrotec.cwap.s.web.filter;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 通用Filter基类，提供重定向方法。
 * 
 */
public abstract class GenericFilter implements Filter {

	/**
	 * Uses only the response; the request argument is ignored.
	 */
	protected void redirect(HttpServletRequest request, HttpServletResponse response, String nextUrl) throws IOException, ServletException {
		response.sendRedirect(nextUrl);
	}

	public void init(FilterConfig filterConfig) throws ServletException {

	}

	public void destroy() {

	}

}
