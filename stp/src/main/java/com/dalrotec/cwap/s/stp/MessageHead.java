/*
 * Serializable header for a MessageUnit, carrying a timestamp, producer, business type, receiver,
 * unique id, JMS delivery hints and free string properties. A header can be built through a
 * constructor or chained from blank() through producer, biztype, uuid and add, each of which
 * returns the same instance. Every constructor stamps the current time in milliseconds.
 */
package com.dalrotec.cwap.s.stp;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class MessageHead implements Serializable{

	private static final long serialVersionUID = -3614094234910879289L;

	public MessageHead(){
		// Field initializers run before this body, so ts ends up as the current time rather than
		// 0.
		ts = System.currentTimeMillis();
	}
	
	public static MessageHead blank(){
		return new MessageHead();
	}
	
	public MessageHead producer(String producer){
		this.producer = producer;
		return this;
	}
	
	public MessageHead biztype(String biztype){
		this.biztype = biztype;
		return this;
	}
	
	public MessageHead uuid(){
		// Replaces any earlier id; until this is called, uuid stays an empty string.
		this.uuid = UUID.randomUUID().toString();
		return this;
	}
	
	public MessageHead(String producer,String biztype){
		// Defaults to non-persistent delivery with priority 5.
		this(producer,biztype,false,5);
	}
	
	public MessageHead(String producer,String biztype,boolean jmsPersistent) {
		this(producer,biztype,jmsPersistent,5);
	}
	
	public MessageHead(String producer,String biztype,boolean jmsPersistent,int jmsPriority) {
		this.producer = producer;
		this.biztype = biztype;
		ts = System.currentTimeMillis();
		this.jmsPersistent = jmsPersistent;
		this.jmsPriority = jmsPriority;
	}
	
	private Long ts = 0L;
	private String producer = "";
	private String biztype = "";
	private String receiver ="";
	private String uuid = "";
	private boolean jmsPersistent = false;
	private int jmsPriority = 5;
	
	public boolean isJmsPersistent() {
		return jmsPersistent;
	}

	public void setJmsPersistent(boolean jmsPersistent) {
		this.jmsPersistent = jmsPersistent;
	}

	public int getJmsPriority() {
		return jmsPriority;
	}

	public void setJmsPriority(int jmsPriority) {
		this.jmsPriority = jmsPriority;
	}

	/**
	 * Declared after the constructors but still initialized before any constructor body runs, so
	 * addProperty and add find a map unless setProps later stores null.
	 */
	private Map<String,String> props = new HashMap<String,String>();
	
	public void addProperty(String key,String value){
		this.props.put(key, value);
	}
	
	public MessageHead add(String key,String value){
		this.props.put(key, value);
		return this;
	}
	
	/**
	 * Returns the live map, so changes made by the caller alter this header.
	 */
	public Map<String,String> getProps(){
		return this.props;
	}
	
	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public Long getTs() {
		return ts;
	}

	public void setTs(Long ts) {
		this.ts = ts;
	}

	public String getProducer() {
		return producer;
	}

	public void setProducer(String producer) {
		this.producer = producer;
	}

	public String getBiztype() {
		return biztype;
	}

	public void setBiztype(String biztype) {
		this.biztype = biztype;
	}

	public String getReceiver() {
		return receiver;
	}

	public void setReceiver(String receiver) {
		this.receiver = receiver;
	}

	public void setProps(Map<String, String> props) {
		this.props = props;
	}
	
	
	
}
