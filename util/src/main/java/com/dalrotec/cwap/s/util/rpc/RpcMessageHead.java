/*
 * Holds the header of an RPC message: which API is called (author, version, code), who produced
 * it, when, the reply code and message, and an encryption marker. The fields are plain read-write
 * properties. The api_code constructor stamps the current time; the empty constructor leaves the
 * timestamp at 0 until setTimestamp is called.
 */
package com.dalrotec.cwap.s.util.rpc;

/**
 * RpcMessage 消息头
 */
public class RpcMessageHead {

	/**
	 * The string fields start as "" rather than null, so a header built without setters still
	 * yields non-null values from its getters.
	 */
	private String api_author = "";
	private String api_version = "";
	private String api_code = "";
	private long timestamp;
	private String producer = "";
	private String rep_code = "";
	private String rep_message = "";
	private String msg_encrypt = "";

	/**
	 * Leaves timestamp at 0 and api_code empty; meant for filling in field by field.
	 */
	public RpcMessageHead() {
	}

	/**
	 * Records the creation time in epoch milliseconds, so a header made this way is dated when it
	 * is built, not when it is sent.
	 */
	public RpcMessageHead(String api_code) {
		this.api_code = api_code;
		this.timestamp = System.currentTimeMillis();
	}

	public String getApi_author() {
		return api_author;
	}

	public void setApi_author(String api_author) {
		this.api_author = api_author;
	}

	public String getApi_version() {
		return api_version;
	}

	public void setApi_version(String api_version) {
		this.api_version = api_version;
	}

	public String getApi_code() {
		return api_code;
	}

	public void setApi_code(String api_code) {
		this.api_code = api_code;
	}

	public long getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	public String getProducer() {
		return producer;
	}

	public void setProducer(String producer) {
		this.producer = producer;
	}

	public String getRep_code() {
		return rep_code;
	}

	public void setRep_code(String rep_code) {
		this.rep_code = rep_code;
	}

	public String getRep_message() {
		return rep_message;
	}

	public void setRep_message(String rep_message) {
		this.rep_message = rep_message;
	}

	public String getMsg_encrypt() {
		return msg_encrypt;
	}

	public void setMsg_encrypt(String msg_encrypt) {
		this.msg_encrypt = msg_encrypt;
	}
}
