/*
 * Collects chart series and flattens them into a SimpleMessage. A series given once to set becomes
 * top-level title, keys and values entries, while each series given to add becomes one record map
 * with those same three entries. Both kinds can be emitted from one model.
 */
package com.dalrotec.cwap.s.stp;

import java.util.HashMap;
import java.util.Map;

/**
 * 图表模型
 * @className ChartModel
 */
public final class ChartModel {

	/**
	 * 绘制单个图表使用
	 */
	private ChartSeries series;
	/**
	 * Keyed by series name, so a later series with the same name replaces the earlier one; HashMap
	 * iteration means records need not come out in the order they were added.
	 */
	private Map<String,ChartSeries> map = new HashMap<String,ChartSeries>();
	
	private ChartModel(){
		
	}
	
	/**
	 * 获取图表实例
	 * @return
	 */
	public static ChartModel instance(){
		return new ChartModel();
	}
	
	/**
	 * 添加序列数据
	 * @param series
	 */
	public ChartModel add(ChartSeries series){
		map.put(series.getName(), series);
		return this;
	}
	
	/**
	 * 设置单个序列数据
	 * @param series
	 * @return
	 */
	public ChartModel set(ChartSeries series){
		if(this.series==null)
			this.series = series;
		else
			throw new RuntimeException("不能连续设置单数据实例...");
		return this;
	}
	
	public Map<String,ChartSeries> getSeriesMap(){
		return this.map;
	}
	
	public ChartSeries getSeries(){
		return this.series;
	}
	
	/**
	 * 构造通用信息
	 */
	public SimpleMessage<?> toSimpleMessage(){
		SimpleMessage<Map<String,Object>> sm = new SimpleMessage<Map<String,Object>>();
		if(this.series!=null){
			sm.set("title", this.series.getName());
			SeriesModel model = this.series.getModel();
			sm.set("keys", model.getKeys());
			sm.set("values", model.getValues());
		}
		
		if(this.map.size()>0){
			for(ChartSeries cs:map.values()){
				Map<String,Object> item = new HashMap<String,Object>();
				item.put("title", cs.getName());
				SeriesModel model = cs.getModel();
				item.put("keys", model.getKeys());
				item.put("values", model.getValues());
				sm.addRecord(item);
			}
		}
		return sm;
	}
}
