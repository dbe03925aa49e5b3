/*
 * Names the main, error and login pages; resolved through cwap.webinfo.provider.
 */
package com.dalrotec.cwap.s.spi;

public interface IWebInfoProvider {
	public String getMainPage();
	public String getErrorPage();
	public String getLoginPage();
}
