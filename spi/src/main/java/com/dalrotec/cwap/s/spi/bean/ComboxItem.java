/*
 * Label and value of one drop-down option, both fixed by the constructor.
 */
package com.dalrotec.cwap.s.spi.bean;

/**
 * 下拉框选项
 */
public class ComboxItem {

	private String label;
	private String value;

	public ComboxItem(String label, String value) {
		this.label = label;
		this.value = value;
	}

	public String getLabel() {
		return label;
	}

	public String getValue() {
		return value;
	}
}
