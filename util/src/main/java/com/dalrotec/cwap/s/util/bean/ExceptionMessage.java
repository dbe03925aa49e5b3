/*
 * Serializable success-or-failure result with a message and a report text. Static factories create
 * it: failures carrying a formatted stack trace, plain successes, or errors with a report supplied
 * by the caller.
 */
package com.dalrotec.cwap.s.util.bean;

import java.io.Serializable;

/**
 * 一个异常的返回
 */
public final class ExceptionMessage implements Serializable{

	private static final long serialVersionUID = 8281811269399835484L;
	
	/**
	 * 构建带异常堆栈的失败结果
	 * @param msg
	 * @param exp
	 * @return
	 */
	public static ExceptionMessage buildException(String msg,java.lang.Throwable exp){
		ExceptionMessage message = new ExceptionMessage();
		message.setMsg(msg);
		message.setSuccess(false);
		// With a null throwable the report keeps its empty default.
		if(exp != null){
			StackTraceElement[] stack = exp.getStackTrace( );
			StringBuffer sb = new StringBuffer( );
			sb.append(exp.toString() + "\n");
			// The report starts with exp.toString(), then adds one line per frame prefixed "--"; a
			// throwable with two frames gives three newline-terminated lines.
			for(int i = 0; i < stack.length; i++) {
				sb.append("--" + stack[i].toString( ) + "\n");
			}
			message.setMsgReport(sb.toString());
		}
		return message;
	}
	
	/**
	 * 异常处理.
	 * @param exp
	 * @return
	 */
	public static ExceptionMessage buildException(java.lang.Exception exp){
		// The message is the exception's own toString, so exp must be non-null here.
		return buildException(exp.toString(),exp);
	}
	
	/**
	 * 处理成功
	 * @param msg
	 * @return
	 */
	public static ExceptionMessage buildSuccess(String msg){
		ExceptionMessage message = new ExceptionMessage();
		message.setMsg(msg);
		message.setSuccess(true);
		return message;
	}
	
	/**
	 * 后台报张错误
	 * @param msg
	 * @param msgReport
	 * @return
	 */
	public static ExceptionMessage buildError(String msg,String msgReport){
		ExceptionMessage message = new ExceptionMessage();
		message.setMsg(msg);
		message.setSuccess(false);
		message.setMsgReport(msgReport);
		return message;
	}
	
	
    /**
     * These defaults make a bare instance read as a failure with an empty message and report.
     */
    private boolean success = false;//默认为false
    private String msg = "";
    private String msgReport = "";//异常的堆栈
    
	public boolean isSuccess() {
		return success;
	}
	public void setSuccess(boolean success) {
		this.success = success;
	}
	public String getMsg() {
		return msg;
	}
	public void setMsg(String msg) {
		this.msg = msg;
	}
	public String getMsgReport() {
		return msgReport;
	}
	public void setMsgReport(String msgReport) {
		this.msgReport = msgReport;
	}
	
}
