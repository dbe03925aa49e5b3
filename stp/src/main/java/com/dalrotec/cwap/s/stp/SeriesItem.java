/*
 * Pairs one horizontal-axis key with its numeric value; both are set in the constructor and only
 * read afterwards.
 */
package com.dalrotec.cwap.s.stp;

/**
 * 图表序列项:横轴键与数值
 * @className SeriesItem
 */
class SeriesItem {

	private String key;
	private Number value;

	SeriesItem(String key, Number value) {
		this.key = key;
		this.value = value;
	}

	public String getKey() {
		return key;
	}

	public Number getValue() {
		return value;
	}
}
