/*
 * Holds an RPC message as a head, a flat key/value data map and a list of item maps, and converts
 * it to and from JSON with Gson and to and from XML through XmlUtil and dom4j. toXml writes a root
 * element holding head, data and items, with each map entry as a field element carrying key and
 * value attributes, and bindXml reads that same layout back. Null values become empty strings both
 * when writing XML and when reading it. The add and set methods return the message so calls can be
 * chained.
 */
package com.dalrotec.cwap.s.util.rpc;

import com.dalrotec.cwap.s.util.XmlUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.dom4j.Document;
import org.dom4j.Element;

public class RpcMessage {
	/**
	 * This is the root element name toXml writes, but bindXml's XPath expressions spell out
	 * "ksrpc" themselves, so changing this field alone stops XML round-trips.
	 */
	public static String RPC_XML_ROOT = "ksrpc";
	
	private RpcMessageHead head = new RpcMessageHead();
	/**
	 * Constructors that take only a head, or nothing, keep these empty defaults, so set(key,
	 * value) and add work without setup.
	 */
	private Map<String, String> data = new HashMap<String, String>();
	private List<Map<String, String>> items = new ArrayList<Map<String, String>>();
	
	public RpcMessage add(Map<String, String> item) {
		items.add(item);
		return this;
	}

	public List<Map<String, String>> getItems() {
		return items;
	}

	/**
	 * The caller's map becomes the data map itself, so later set(key, value) calls write into that
	 * same map.
	 */
	public RpcMessage(RpcMessageHead head, Map<String, String> data) {
		this.head = head;
		this.data = data;
	}
	
	public RpcMessage() { }
	
	public RpcMessage(RpcMessageHead head) {
		this.head = head;
	}
	
	public RpcMessage(String api_code) {
		head = new RpcMessageHead(api_code);
	}

	/**
	 * Gson serialises the instance fields head, data and items, which is the shape bindJson
	 * expects to read back.
	 */
	public String toJson() {
		Gson gson = new Gson();
		return gson.toJson(this);
	}
	
	public String toXml() {
		Document doc = XmlUtil.createDocument(RPC_XML_ROOT);
		
		Element e_head = XmlUtil.createElement("head");
		e_head.add(XmlUtil.createElement("api_author", getHead().getApi_author()));
		e_head.add(XmlUtil.createElement("api_version", getHead().getApi_version()));
		e_head.add(XmlUtil.createElement("api_code", getHead().getApi_code()));
		// The long timestamp is turned into text by string concatenation; bindXml parses it back
		// with Long.parseLong.
		e_head.add(XmlUtil.createElement("timestamp", "" + getHead().getTimestamp()));
		e_head.add(XmlUtil.createElement("producer", getHead().getProducer()));
		e_head.add(XmlUtil.createElement("rep_code", getHead().getRep_code()));
		e_head.add(XmlUtil.createElement("rep_message", getHead().getRep_message()));
		e_head.add(XmlUtil.createElement("msg_encrypt", getHead().getMsg_encrypt()));
		
		Element e_data = XmlUtil.createElement("data");
		addSubMap(e_data, data);
		
		Element e_items = XmlUtil.createElement("items");
		for (Map<String, String> map : getItems()) {
			Element e_item = XmlUtil.createElement("item");
			addSubMap(e_item, map);
			e_items.add(e_item);
		}
		
		doc.getRootElement().add(e_head);
		doc.getRootElement().add(e_data);
		doc.getRootElement().add(e_items);
		return doc.asXML();
	}
	/**
	 * Each entry becomes a field element with key and value attributes, and a null value is
	 * written as "". Elements follow the map's iteration order, which a HashMap does not fix.
	 */
	private void addSubMap(Element parent, Map<String, String> map) {
		Iterator<String> keys = map.keySet().iterator();
		while (keys.hasNext()) {
			String key = keys.next();
			String value = map.get(key);
			if(value==null) value = "";
			Element e_field = XmlUtil.createElement("field");
			XmlUtil.addAttribute(e_field, "key", key);
			XmlUtil.addAttribute(e_field, "value", value);
			parent.add(e_field);
		}
	}
	/**
	 * Any parse failure returns null instead of throwing, so callers must check for null;
	 * RpcUtil.call passes that null on.
	 */
	public static RpcMessage bindJson(String json) {
		try {
			Gson gson = new Gson();
			return  gson.fromJson(json, RpcMessage.class);
		} catch (Exception e) {
			return null;
		}
	}
	/**
	 * The input must hold ksrpc/head with a numeric timestamp, plus ksrpc/data. Otherwise the
	 * element lookups or Long.parseLong throw, because this method catches nothing.
	 */
	public static RpcMessage bindXml(String xml) {

		Document doc = XmlUtil.createDocumentByXml(xml);
		
		RpcMessageHead head = new RpcMessageHead();
		Element e_head = (Element) doc
				.selectSingleNode("//ksrpc/head");
		long timestamp = Long.parseLong(get(e_head.element("timestamp")));
		head.setTimestamp(timestamp);
		head.setProducer(get(e_head.element("producer")));
		head.setApi_author( get(e_head.element("api_author")) );
		head.setApi_code(get(  e_head.element("api_code")  ));
		head.setApi_version(get(e_head.element("api_version")));
		
		head.setMsg_encrypt(get(e_head.element("msg_encrypt")));
		head.setRep_code(get(e_head.element("rep_code")));
		head.setRep_message(get(e_head.element("rep_message")));
		
		Map<String, String> data = new HashMap<String, String>();
		Element e_data = (Element) doc.selectSingleNode("//ksrpc/data");
		// Every child of data is read through its key and value attributes whatever the element's
		// name, and a null attribute value becomes "".
		Iterator<Element> it = e_data.elementIterator();
		while(it.hasNext()){
			Element e = it.next();
			String key = get(XmlUtil.getAttributeValue(e, "key"));
			String value = get(XmlUtil.getAttributeValue(e, "value"));
			data.put(key, value);
		}
		
		RpcMessage msg = new RpcMessage(head, data);
		
		// Each item element becomes its own map, appended in document order, so the items keep the
		// order toXml wrote.
		List<Element> l_item = doc.selectNodes("//ksrpc/items/item");
		for (Element e_item : l_item) {
			Iterator<Element> itt = e_item.elementIterator();
			Map<String, String> it_map = new HashMap<String, String>();

			while(itt.hasNext()){
				Element e = itt.next();
				String key = get(XmlUtil.getAttributeValue(e, "key"));
				String value = get(XmlUtil.getAttributeValue(e, "value"));
				it_map.put(key, value);
			}
			msg.add(it_map);
		}
		
		return msg;
	}
	/**
	 * Both overloads turn null into "", so bindXml never stores null in the head or in the maps.
	 */
	private static String get(Element e) {
		return get(e.getText());
	}
	private static String get(String  text) {
		if(text==null) return "";
		else return text;
	}

	public RpcMessage set(Map<String, String> data) {
		this.data = data;
		return this;
	}

	/**
	 * This writes into the current data map, which after set(Map) or the two-argument constructor
	 * is the caller's map.
	 */
	public RpcMessage set(String key, String value) {
		this.data.put(key, value);
		return this;
	}
	
	/**
	 * An absent key and an empty value both read as "". For example, getData("app_name") on a
	 * message that never set it returns "".
	 */
	public String getData(String key) {
		String v = data.get(key);
		if (v == null)
			v = "";

		return v;
	}

	public RpcMessageHead getHead() {
		return head;
	}

	public void setHead(RpcMessageHead head) {
		this.head = head;
	}
}
