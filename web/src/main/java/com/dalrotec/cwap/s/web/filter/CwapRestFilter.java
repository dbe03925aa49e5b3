/*
 * Filters REST calls: logs the client IP and URI, adds CORS headers to every response, then
 * applies an IP list rule before passing the request on. The mode property selects RED (only
 * listed IPs pass), BLACK (listed IPs are refused) or any other value, default IGNORE, where all
 * pass. A refusal is a CwapRuntimeException caught in doFilter and written as a JSON SimpleMessage
 * with rep_code "403"; the chain is not continued. Mode and list are read once on first use and
 * cached for the filter's life.
 */
package com.dalrotec.cwap.s.web.filter;

import com.dalrotec.cwap.s.spi.SpiConfig;
import com.dalrotec.cwap.s.stp.SimpleMessage;
import com.dalrotec.cwap.s.util.CwapRuntimeException;
import com.dalrotec.cwap.s.util.HttpClientUtil;
import com.dalrotec.cwap.s.util.JoddUtil;
import com.dalrotec.cwap.s.util.PubString;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;

/**
 * Rest接口通用Filter
 * 
 */
public class CwapRestFilter implements Filter {

	protected Logger logger = Logger.getLogger(CwapRestFilter.class);

	/**
	 * Set from configuration in init and sent as the allowed origin on every response.
	 */
	private String crossAccessOrigin = "";

	@Override
	public void init(FilterConfig filterConfig) throws ServletException {
		crossAccessOrigin = SpiConfig.getPropValue("cwap.filter.rest.cross.access.origin", "");
		logger.debug("crossAccessOrigin==" + crossAccessOrigin);		
	}

	@Override
	public void doFilter(ServletRequest servletRequest, ServletResponse servletResponse, FilterChain chain)
			throws IOException, ServletException {
		HttpServletRequest request = (HttpServletRequest) servletRequest;
		HttpServletResponse response = (HttpServletResponse) servletResponse;
		String ip = HttpClientUtil.getClientIp(request);
		logger.info(ip + "," + request.getRequestURI());

		// add CORS
		response.addHeader("Access-Control-Allow-Origin", crossAccessOrigin);
		response.addHeader("Access-Control-Allow-Methods", "POST,GET,OPTIONS,DELETE");
		response.addHeader("Access-Control-Max-Age", "3600");
		response.addHeader("Access-Control-Allow-Headers", "x-requested-with");

		try {
			// ip过虑
			doIpFilter(ip, request);

			// The catch also covers the rest of the chain, so a CwapRuntimeException thrown
			// downstream is written the same way.
			chain.doFilter(request, response);
		}
		catch (CwapRuntimeException e) {
			SimpleMessage<?> sm = SimpleMessage.error(e.getMessage());
			sm.getHead().setRep_code("403");
			// The HTTP status is left as is; "403" appears only in the message head.
			response.getWriter().write(sm.toJson());
			return;
		}
	}

	/**
	 * Mode names are compared case-sensitively with equals.
	 */
	private static String MODE_RED = "RED";

	private static String MODE_BLACK = "BLACK";

	private static String MODE_IGNORE = "IGNORE";

	private void doIpFilter(String ip, HttpServletRequest request) throws CwapRuntimeException {
		String mode = getMode();
		String[] ips = getIps();
		if (mode.equals(MODE_RED)) {
			boolean match = isMatch(ip, ips);
			if (!match) {
				String info = "Access Forbidden!" + ip + " is not in the RED list";
				logger.info(info);
				throw new CwapRuntimeException(info);
			}
		}
		else if (mode.equals(MODE_BLACK)) {
			boolean match = isMatch(ip, ips);
			if (match) {
				String info = "Access Forbidden!" + ip + " is in the BLACK list";
				logger.info(info);
				throw new CwapRuntimeException(info);
			}
		}
	}

	/**
	 * Returns true on the first pattern JoddUtil.match accepts; an empty list gives false, so RED
	 * with no IPs refuses everyone and BLACK refuses no one.
	 */
	private boolean isMatch(String ip, String[] ips) {
		boolean match = false;
		for (String ipPattern : ips) {
			boolean matched = JoddUtil.match(ip, ipPattern);
			if (matched) {
				match = matched;
				break;
			}
		}
		return match;
	}

	/**
	 * null means not yet read from configuration.
	 */
	private String mode = null;

	private String[] ips = null;

	public String getMode() {
		if (mode == null) {
			mode = SpiConfig.getPropValue("cwap.filter.rest.ips.mode", MODE_IGNORE);
		}
		return mode;
	}

	public String[] getIps() {
		if (ips == null) {
			// Parsed from "cwap.filter.rest.ips" by PubString.stringToArray, default empty.
			ips = PubString.stringToArray(SpiConfig.getPropValue("cwap.filter.rest.ips", ""));
		}
		return ips;
	}

	public static void main(String[] args) {
		String ip = "203.0.113.110";

		boolean matched = JoddUtil.match(ip,"203.0.113.2*");
		System.out.println(matched);
	}
	
	
	private void doTokenFilter(HttpServletRequest request) throws CwapRuntimeException {
		String token = request.getParameter("token");
		
		boolean valid = false;
		if (!valid) {
			throw new CwapRuntimeException("\u8bf7\u6c42\u53c2\u6570\u65e0\u6548");
		}
	}
	
	@Override
	public void destroy() {

	}
}
