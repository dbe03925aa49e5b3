/*
 * Gateway contract: token and request both take a URL plus a context map; token returns a string,
 * request a SimpleMessage.
 */
package com.dalrotec.cwap.s.stp.spi;

import com.dalrotec.cwap.s.stp.SimpleMessage;

import java.util.Map;

public interface IGateway {

	String token(String url, Map<String, Object> context);

	SimpleMessage<?> request(String url, Map<String, Object> context);

}
