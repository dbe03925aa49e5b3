/*
 * Reply envelope for the CA servlet: a fresh instance already reports success, with retcode "0"
 * and an empty errorMsg.
 */
package com.dalrotec.cwap.s.web.servlet.ca;

/**
 * CA接口的json应答：retcode为"0"时obj为应答内容，否则为错误码
 */
public class BaseJson {

	private Object obj;

	/**
	 * Starts as "0", so a reply where only obj is set counts as success.
	 */
	private String retcode = "0";

	private String errorMsg = "";

	public Object getObj() {
		return obj;
	}

	public void setObj(Object obj) {
		this.obj = obj;
	}

	public String getRetcode() {
		return retcode;
	}

	public void setRetcode(String retcode) {
		this.retcode = retcode;
	}

	public String getErrorMsg() {
		return errorMsg;
	}

	public void setErrorMsg(String errorMsg) {
		this.errorMsg = errorMsg;
	}
}
