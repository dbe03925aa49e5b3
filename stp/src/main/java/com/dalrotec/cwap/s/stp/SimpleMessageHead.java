/*
 * Reply message head: every string field starts empty and timestamp holds the creation time in
 * milliseconds. Only the reply code can be read here, while the reply code and message can be set,
 * as SimpleMessage's factory methods do.
 */
package com.dalrotec.cwap.s.stp;

import java.io.Serializable;

/**
 * 通用应答消息头,字段同 util.rpc.RpcMessageHead
 * @className SimpleMessageHead
 */
public class SimpleMessageHead implements Serializable {

	private static final long serialVersionUID = -2384725013957286143L;

	private String api_author = "";
	private String api_version = "";
	private String api_code = "";
	private long timestamp = System.currentTimeMillis();
	private String producer = "";
	private String rep_code = "";
	private String rep_message = "";
	private String msg_encrypt = "";

	public String getRep_code() {
		return rep_code;
	}

	public void setRep_code(String rep_code) {
		this.rep_code = rep_code;
	}

	public void setRep_message(String rep_message) {
		this.rep_message = rep_message;
	}
}
