/*
 * Carries a chart's axis keys and values as two parallel lists; the constructor keeps the given
 * list objects, so later changes to them show through the getters.
 */
package com.dalrotec.cwap.s.stp;

import java.io.Serializable;
import java.util.List;

/**
 * 图表绘制模型:键列表与值列表
 * @className SeriesModel
 */
public class SeriesModel implements Serializable {

	private static final long serialVersionUID = 6021937475804471182L;
	private List<String> keys;
	private List<Number> values;

	public SeriesModel(List<String> keys, List<Number> values) {
		this.keys = keys;
		this.values = values;
	}

	public List<String> getKeys() {
		return keys;
	}

	public List<Number> getValues() {
		return values;
	}
}
