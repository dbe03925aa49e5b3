/*
 * Returns fixed relative paths under cwap-s-web for the main, error and login pages, without
 * reading any configuration.
 */
package com.dalrotec.cwap.s.web.spi;

import com.dalrotec.cwap.s.spi.IWebInfoProvider;

import org.springframework.stereotype.Component;

/**
 * 系统的信息。具体参见接口
 * 
 *
 */
@Component("cwapSimpleWebInfoProvider")
public class SimpleWebInfoProvider implements IWebInfoProvider {

	public String getMainPage() {
		return "cwap-s-web/main.do";
	}

	public String getErrorPage() {
		return "cwap-s-web/error.do";
	}

	public String getLoginPage() {
		return "cwap-s-web/login.do";
	}

}
