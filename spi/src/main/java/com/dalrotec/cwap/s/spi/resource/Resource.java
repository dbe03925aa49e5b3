/*
 * Generic resource with string attributes, a roles array, a binding of any type and a params map.
 * Instances are built fluently from blank() through chained methods that set a field and return
 * this. parent and binding have only plain setters.
 */
package com.dalrotec.cwap.s.spi.resource;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 资源：URL、REST、BEAN、字典、扩展资源等
 */
public class Resource implements Serializable {

	private static final long serialVersionUID = 3412398416521847326L;

	private String key;
	private String value;
	private String desc;
	private String icon;
	private String label;
	private String type;
	private String operation;
	private String plugin;
	private String parent;
	/**
	 * The array is stored as given, so later changes to the caller's array show through getRoles.
	 */
	private String[] roles;
	private Object binding;
	/**
	 * Each instance gets its own map, and getParams returns that same map, so callers add
	 * parameters to it directly.
	 */
	private Map<String, Object> params = new HashMap<String, Object>();

	public static Resource blank() {
		return new Resource();
	}

	public Resource key(String key) {
		this.key = key;
		return this;
	}

	public Resource value(String value) {
		this.value = value;
		return this;
	}

	public Resource desc(String desc) {
		this.desc = desc;
		return this;
	}

	public Resource icon(String icon) {
		this.icon = icon;
		return this;
	}

	public Resource label(String label) {
		this.label = label;
		return this;
	}

	public Resource type(String type) {
		this.type = type;
		return this;
	}

	public Resource operation(String operation) {
		this.operation = operation;
		return this;
	}

	public Resource plugin(String plugin) {
		this.plugin = plugin;
		return this;
	}

	public Resource roles(String[] roles) {
		this.roles = roles;
		return this;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getIcon() {
		return icon;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getOperation() {
		return operation;
	}

	public void setOperation(String operation) {
		this.operation = operation;
	}

	public String getPlugin() {
		return plugin;
	}

	public void setPlugin(String plugin) {
		this.plugin = plugin;
	}

	public String getParent() {
		return parent;
	}

	public void setParent(String parent) {
		this.parent = parent;
	}

	public String[] getRoles() {
		return roles;
	}

	public Object getBinding() {
		return binding;
	}

	public void setBinding(Object binding) {
		this.binding = binding;
	}

	/**
	 * The live map is returned, not a copy.
	 */
	public Map<String, Object> getParams() {
		return params;
	}
}
