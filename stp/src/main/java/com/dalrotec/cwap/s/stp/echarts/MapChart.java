/*
 * Builds a map-series option from the model's single series. The series name is passed as the map
 * type, each name and value becomes a region data item, and fixed normal and highlight styles are
 * applied. The legend names come from the option's map name list, or from the series name when
 * that list is empty. The first legend name also names the map series.
 */
package com.dalrotec.cwap.s.stp.echarts;

import com.dalrotec.cwap.s.stp.ChartModel;
import com.dalrotec.cwap.s.stp.ChartSeries;
import com.github.abel533.echarts.Label;
import com.github.abel533.echarts.Toolbox;
import com.github.abel533.echarts.code.Tool;
import com.github.abel533.echarts.code.X;
import com.github.abel533.echarts.data.Data;
import com.github.abel533.echarts.series.Map;
import com.github.abel533.echarts.series.Series;
import com.github.abel533.echarts.style.itemstyle.Emphasis;
import com.github.abel533.echarts.style.itemstyle.Normal;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.log4j.Logger;

public class MapChart extends AbstractChart{
	
	protected Logger logger = Logger.getLogger(MapChart.class);
	public MapChart(){
		init();
	}
	
	public MapChart(ChartModel chartModel){
		super(chartModel, ChartOption.DEFAULT_MAP);
		init();
	}
	public MapChart(ChartModel chartModel, ChartOption chartOption) {
		super(chartModel, chartOption);
		init();
	}
	/**
     * 转成json
     * @return
     */
	public String toJson(){
		return option.toString();
	}
	
	private void init(){
		ChartSeries series=chartModel.getSeries();
		chartModel.getSeriesMap();
		Map map=new Map();
		// The series name is passed as the map type.
		map.setMapType(series.getName());//设置地图种类
		//设置地图样式
		map.itemStyle().normal().borderWidth(2).borderColor("lightgreen").color("orange").label().show(true);
		//设置高亮样式
		map.itemStyle().emphasis().borderWidth(2).borderColor("#fff").color("#32cd32").label().show(true).textStyle().color("#fff");
		List<Data> dataList=new ArrayList<Data>();
		java.util.Map<String,Number> mapTemp=series.getData();
		Set<String> keySet=mapTemp.keySet();
		Iterator<String> it=keySet.iterator();
		while(it.hasNext()){
			String key=it.next();
			Number number=mapTemp.get(key);			
			// Each key is paired with its value to form one data item.
			Data data=new Data(key, number);
			dataList.add(data);			
		}
		map.data(dataList.toArray());
		map.clickable(true);//设置是否可以点击
		// The legend, toolbox and series go into this copy, which leaves the option itself
		// unchanged.
		this.option=chartOption.getGsonOption();
		List<String> nameList=chartOption.getMapNameList();
		// When the list is empty, Arrays.asList makes a fixed one-element list that holds the
		// series name. A non-empty list set through legend() is used as given.
		if(nameList.isEmpty())nameList=Arrays.asList(series.getName());
		option.legend(nameList.toArray());
		// Taking the first legend name ensures the series name matches at least one legend entry.
		map.setName(nameList.get(0));
		option.toolbox().x(X.right).show(true).feature(Tool.dataView,
				Tool.restore, Tool.saveAsImage);
		option.series(map);
	}
}
