/*
 * Callbacks around a gateway request, each given the URL and context map; either may throw
 * GatewayException.
 */
package com.dalrotec.cwap.s.stp.spi;

import java.util.Map;

public interface IGatewayHook {

	void beforeRequest(String url, Map<String, Object> context) throws GatewayException;

	void afterRequest(String url, Map<String, Object> context) throws GatewayException;

}
