/*
 * Carries one message through a pipe: who sent it, who it goes to and its title. getInfo joins the
 * three into a single line for display.
 */
package com.dalrotec.cwap.s.util.pipe;

/**
 * 管道中的消息
 */
public class PipeMsg {

	private String from;

	private String to;

	private String title;

	/**
	 * Builds "from->to:title". A field never set prints as null, e.g. "null->b:m0".
	 */
	public String getInfo() {
		return from + "->" + to + ":" + title;
	}

	public void setFrom(String from) {
		this.from = from;
	}

	public void setTo(String to) {
		this.to = to;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
