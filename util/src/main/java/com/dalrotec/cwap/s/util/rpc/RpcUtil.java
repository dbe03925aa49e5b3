/*
 * Fetches an RPC response with an HTTP GET and binds the body to an RpcMessage, as XML by default
 * or as JSON, and offers URL encoding and decoding in UTF-8.
 */
package com.dalrotec.cwap.s.util.rpc;

import com.dalrotec.cwap.s.util.CwapRuntimeException;
import com.dalrotec.cwap.s.util.HttpClientUtil;

import java.net.URLDecoder;
import java.net.URLEncoder;

/**
 * Util for RpcMessage
 * <p/> case:
 * <li/> call(String url) to get RpcMessage
 * @see RpcUtil#call(java.lang.String)
 * <li/> URLEncode or URLDecode by RpcUtil#encode(java.lang.String) and RpcUtil#decode(java.lang.String) 
 * @see RpcUtil#encode(java.lang.String) 
 * @see RpcUtil#decode(java.lang.String)
 */
public final class RpcUtil {

	/**
	 * These are the selectors for call(url, format); any other value throws NOT_IMPLEMENTED.
	 */
	public static int FORMAT_XML = 0;
	public static int FORMAT_JSON = 1;
	
	public static String ENC_UTF_8  = "UTF-8";
	public static String ENC_DEFAULT= ENC_UTF_8;
	
	public static Object getWebService(final String url, Class<?> classInterface){
		return null;
	}
	
	public static RpcMessage call(final String rpcUrl){
		return call(rpcUrl, FORMAT_XML);
	}
	
	/**
	 * A CwapRuntimeException, including NOT_IMPLEMENTED, is rethrown unchanged, and any other
	 * failure is wrapped with the URL prefixed. The JSON path can still return null, because
	 * bindJson does not throw.
	 */
	public static RpcMessage call(final String rpcUrl, int format){
		try {
			String result = HttpClientUtil.doGet(rpcUrl, null);
			
			if (format == FORMAT_XML)
				return RpcMessage.bindXml(result);
			else if (format == FORMAT_JSON)
				return RpcMessage.bindJson(result);
			else
				throw CwapRuntimeException.NOT_IMPLEMENTED;
			
		} catch (CwapRuntimeException e) {
			throw e;
		} catch (Exception e) {
			throw new CwapRuntimeException(rpcUrl + ": " + e);
		}
	}
	
	/**
	 * If encoding fails, the input comes back unchanged. For example, "a b" becomes "a+b".
	 */
	public static String encode(String s){
		try {
			return URLEncoder.encode(s, ENC_DEFAULT);
		} catch (Exception e) {
			return s;
		} 
	}
	/**
	 * "a+b" decodes to "a b". A malformed escape such as "%zz" makes URLDecoder throw, and the
	 * input is then returned unchanged.
	 */
	public static String decode(String s){
		try {
			return URLDecoder.decode(s, ENC_DEFAULT);
		} catch (Exception e) {
			return s;
		} 
	}
	
}
