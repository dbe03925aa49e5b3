/*
 * HTTP helpers. One builds a GET query string and reads the whole response body as UTF-8 text. The
 * other finds the client address by checking proxy headers in a fixed order before falling back to
 * the socket's remote address.
 */
package com.dalrotec.cwap.s.util;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.io.IOUtils;

import com.dalrotec.cwap.s.util.rpc.RpcUtil;

/**
 * http 工具
 */
public final class HttpClientUtil {

	private HttpClientUtil() {
	}

	/**
	 * GET 请求，返回应答内容(UTF-8)
	 */
	public static String doGet(String url, Map<String, String> params) throws IOException {
		StringBuilder sb = new StringBuilder(url);
		if (params != null) {
			char sep = url.indexOf('?') == -1 ? '?' : '&';
			for (Map.Entry<String, String> e : params.entrySet()) {
				sb.append(sep).append(RpcUtil.encode(e.getKey())).append('=').append(RpcUtil.encode(e.getValue()));
				sep = '&';
			}
		}
		HttpURLConnection conn = (HttpURLConnection) new URL(sb.toString()).openConnection();
		try {
			InputStream is = conn.getInputStream();
			try {
				// The body is decoded as UTF-8 whatever charset the server declares.
				// HttpURLConnection throws an IOException here for error statuses of 400 and
				// above.
				return IOUtils.toString(is, "UTF-8");
			} finally {
				is.close();
			}
		} finally {
			// Runs even when reading fails, so the connection is released either way.
			conn.disconnect();
		}
	}

	/**
	 * 客户端IP，代理之后取转发的地址
	 */
	public static String getClientIp(HttpServletRequest req) {
		// X-Forwarded-For is tried first. A comma-separated list of hops is returned whole, not
		// split.
		String ip = req.getHeader("X-Forwarded-For");
		if (isUnknown(ip))
			ip = req.getHeader("Proxy-Client-IP");
		if (isUnknown(ip))
			ip = req.getHeader("WL-Proxy-Client-IP");
		if (isUnknown(ip))
			ip = req.getRemoteAddr();
		return ip;
	}

	private static boolean isUnknown(String ip) {
		// Treats null, blank, and the literal "unknown" in any letter case as no value, so the
		// next source is tried.
		return PubString.isNullOrSpace(ip) || "unknown".equalsIgnoreCase(ip);
	}
}
