/*
 * Serializable holder of an access token string, given to the constructor, and of a client key
 * read through getClientKey.
 */
package com.dalrotec.cwap.s.stp.spi;

import java.io.Serializable;

/**
 * 访问令牌
 * @className Token
 */
public class Token implements Serializable {

	private static final long serialVersionUID = -7380419657237415520L;
	private String token;
	private String clientKey;

	public Token(String token) {
		this.token = token;
	}

	public String getToken() {
		return token;
	}

	public String getClientKey() {
		return clientKey;
	}
}
