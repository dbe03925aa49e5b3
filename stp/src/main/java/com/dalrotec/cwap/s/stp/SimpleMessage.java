/*
 * Generic reply message made of a head holding the reply code and message, a string-keyed data
 * map, and a typed record list, each created empty with the instance. The factory methods set the
 * head's code to 200, or to 500 with a message. The setters return this for chaining, and JSON
 * conversion in both directions goes through StpHelper.
 */
package com.dalrotec.cwap.s.stp;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 通用应答消息:消息头、数据项、记录列表
 * @className SimpleMessage
 */
public class SimpleMessage<T> implements Serializable {

	private static final long serialVersionUID = 4529137603118504470L;
	public static final String REP_OK = "200";
	public static final String REP_ERROR = "500";

	private SimpleMessageHead head = new SimpleMessageHead();
	private Map<String, Object> data = new HashMap<String, Object>();
	private List<T> records = new ArrayList<T>();

	/**
	 * Leaves the reply code at the head's empty default.
	 */
	public static SimpleMessage<?> blank() {
		return new SimpleMessage<Object>();
	}

	public static SimpleMessage<?> ok() {
		SimpleMessage<Object> sm = new SimpleMessage<Object>();
		sm.head.setRep_code(REP_OK);
		return sm;
	}

	public static SimpleMessage<?> error(String msg) {
		SimpleMessage<Object> sm = new SimpleMessage<Object>();
		sm.head.setRep_code(REP_ERROR);
		sm.head.setRep_message(msg);
		return sm;
	}

	public static SimpleMessage<?> bind(String json) {
		return StpHelper.bind(json);
	}

	public String toJson() {
		return StpHelper.toJson(this);
	}

	public SimpleMessage<T> set(String key, Object value) {
		data.put(key, value);
		return this;
	}

	public SimpleMessage<T> set(Map<String, ?> map) {
		data.putAll(map);
		return this;
	}

	public SimpleMessage<T> addRecord(T record) {
		records.add(record);
		return this;
	}

	public SimpleMessage<T> addRecords(Collection<? extends T> items) {
		// A null collection is skipped instead of throwing.
		if (items != null)
			records.addAll(items);
		return this;
	}

	/**
	 * A missing key and a null value both give an empty string; any other value gives its
	 * toString, so a stored list reads like [a, b].
	 */
	public String getData(String key) {
		Object v = data.get(key);
		return v == null ? "" : v.toString();
	}

	public List<T> getRecords() {
		return records;
	}

	public SimpleMessageHead getHead() {
		return head;
	}
}
