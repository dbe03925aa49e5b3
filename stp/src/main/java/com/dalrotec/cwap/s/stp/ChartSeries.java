/*
 * Builds one named chart series as an ordered list of x-axis label and numeric value pairs,
 * appended through the chained add methods. getModel exposes the series as parallel key and value
 * lists, and the getters expose it as maps. Mutators and map getters synchronize on the instance,
 * but getModel reads the list without locking.
 */
package com.dalrotec.cwap.s.stp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 图表序列对象
 * @className ChartSeries
 */
public final class ChartSeries {

	private LinkedHashMap<String,Number> data = new LinkedHashMap<String,Number>();
	/**
	 * Keeps insertion order and allows repeated labels, e.g. add("M",12).add("M",5) stores two
	 * separate items.
	 */
	private LinkedList<SeriesItem> items = new LinkedList<SeriesItem>();
	private String name = "";
	
	private ChartSeries(){
		
	}
	
	private ChartSeries(String name){
		this.name = name;
	}
	
	public static synchronized ChartSeries instance(){
		return new ChartSeries("");
	}
	
	public static synchronized ChartSeries instance(String name){
		return new ChartSeries(name);
	}
	
	/**
	 * 添加系列项目
	 * @param xAxis
	 * @param yAxis
	 * @return
	 */
	public synchronized ChartSeries add(String xAxis,Number yAxis){
		items.addLast(new SeriesItem(xAxis,yAxis));
		return this;
	}
	
	/**
	 * 添加系列对象
	 * @param map
	 * @return
	 */
	public synchronized ChartSeries add(LinkedHashMap<String,Number> map){
		Set<String> keySet = map.keySet();
		Iterator<String> it = keySet.iterator();
		while(it.hasNext()){
			String xAxis = it.next();
			items.addLast(new SeriesItem(xAxis,map.get(xAxis)));
		}
		return this;
	}
	
	/**
	 * 获取绘制model
	 * @return
	 */
	public SeriesModel getModel(){
		// Builds two parallel lists so that keys.get(i) and values.get(i) come from the same item;
		// repeated labels stay as separate entries.
		List<String> keys = new ArrayList<String>();
		List<Number> values = new ArrayList<Number>();
		for(SeriesItem item:items){
			keys.add(item.getKey());
			values.add(item.getValue());
		}
		return new SeriesModel(keys,values);
	}

	
	/**
	 * 不做任何统计，直接返回当前对象
	 * @return
	 */
	public synchronized ChartSeries count(String key){
		
		return this;
	}
	
	public String getName(){
		return this.name;
	}
	
	public synchronized LinkedHashMap<String,Number> getData(){
		// Repeated labels collapse here: the later value wins, while the key keeps the position of
		// its first occurrence.
		LinkedHashMap<String,Number> map = new LinkedHashMap<String,Number>();
		for(SeriesItem item:items){
			map.put(item.getKey(), item.getValue());
		}
		return map;
	}
	
	public synchronized Map<String,Object> getStringData(){
		// Unlike getData, a plain HashMap gives no key order; later repeats still overwrite
		// earlier values.
		Map<String,Object> map = new HashMap<String,Object>();
		for(SeriesItem item:items){
			map.put(item.getKey(), item.getValue());
		}
		return map;
	}
}
