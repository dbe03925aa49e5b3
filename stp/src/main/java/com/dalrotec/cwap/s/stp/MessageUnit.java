/*
 * Envelope pairing a MessageHead with an arbitrary body and a transfer-type flag. It serializes
 * through Java serialization or as JSON through a shared Gson instance, and can be built by a
 * constructor or chained from blank() with head and body.
 */
package com.dalrotec.cwap.s.stp;

import com.google.gson.Gson;

import java.io.Serializable;

import org.apache.log4j.Logger;

/**
 * 消息体定义
 * @className MessageUnit
 */
public class MessageUnit implements Serializable{

	private static final long serialVersionUID = 2055228342180548076L;
	private Object body;
	/**
	 * Starts as a fresh header, so a unit made with the no-argument constructor already has a
	 * timestamp; the other constructors replace it with whatever is passed in.
	 */
	private MessageHead head = new MessageHead();
	public static final int TRANSBY_OBJECT = 1;
	public static final int TRANSBY_BYTES = 2;
	public static final int TRANSBY_DEFAULT = MessageUnit.TRANSBY_OBJECT;
	
	public MessageUnit(MessageHead head,Object body){
		this(head,body,MessageUnit.TRANSBY_DEFAULT);
	}
	
	public MessageUnit(MessageHead head,Object body,int transType){
		this.head = head;
		this.body = body;
		this.transType = transType;
	}
	
	public MessageUnit(){
		
	}
	
	public static MessageUnit blank(){
		return new MessageUnit();
	}
	
	private int transType = MessageUnit.TRANSBY_DEFAULT;
	
	public MessageUnit body(Object body){
		this.body = body;
		return this;
	}
	
	public MessageUnit head(MessageHead head){
		this.head = head;
		return this;
	}
	
	public Object getBody() {
		return body;
	}
	public void setBody(Object body) {
		this.body = body;
	}
	public MessageHead getHead() {
		return head;
	}
	public void setHead(MessageHead head) {
		this.head = head;
	}
	
	//////////////////////////////////转换json格式//////////////////////////
	private static Gson gson = new Gson();
	/**
	 * Both statics are left out of the JSON, since Gson skips static fields.
	 */
	private static Logger logger = Logger.getLogger(MessageUnit.class);
	
	public String toJson(){
		return gson.toJson(this);
	}
	
	/**
	 * Logs the error and returns null when the text cannot be parsed. Because body is typed
	 * Object, Gson rebuilds it as its own default types, such as maps or numbers, rather than as
	 * the original class.
	 */
	public static MessageUnit fromJson(String envelope){
		MessageUnit unit = null;
		try{
			unit = gson.fromJson(envelope, MessageUnit.class); 
		}catch(Exception e){
			logger.error(e);
		}
		return unit;
	}
	
	//////////////////////////////////转换json格式//////////////////////////

	public int getTransType() {
		return transType;
	}

	public void setTransType(int transType) {
		this.transType = transType;
	}
	
	
}
