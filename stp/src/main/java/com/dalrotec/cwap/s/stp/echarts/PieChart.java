/*
 * Builds a pie option from the model's single series. Each data key becomes both a slice and a
 * vertical legend entry, and the series name becomes the chart title and the name of the pie. A
 * tooltip template and a toolbox that can switch between pie and funnel are added to a private
 * copy of the option.
 */
package com.dalrotec.cwap.s.stp.echarts;

import com.dalrotec.cwap.s.stp.ChartModel;
import com.dalrotec.cwap.s.stp.ChartSeries;
import com.github.abel533.echarts.Toolbox;
import com.github.abel533.echarts.code.Magic;
import com.github.abel533.echarts.code.Orient;
import com.github.abel533.echarts.code.Tool;
import com.github.abel533.echarts.data.Data;
import com.github.abel533.echarts.feature.MagicType;
import com.github.abel533.echarts.series.Pie;
import com.github.abel533.echarts.series.Series;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

public class PieChart extends AbstractChart{
	
	public PieChart() {
		init();
	}

	public PieChart(ChartModel model) {
		super(model, ChartOption.DEFAULT_BAR);
		init();
	}

	public PieChart(ChartModel chartModel, ChartOption chartOption) {
		super(chartModel, chartOption);
		init();
	}

	/**
	 * 转成json
	 * 
	 * @return
	 */
	public String toJson() {
		return option.toString();
	}

	private void init() {
		ChartSeries series=chartModel.getSeries();
		// Overwrites any title passed earlier, because the pie below is named from this field.
		this.title=series.getName();
		LinkedHashMap<String,Number> dataMap=series.getData();
		List<Data> dataList=new ArrayList<Data>();
		Set<String> keySet=dataMap.keySet();
		Iterator<String> it=keySet.iterator();
		List<String> legendList=new ArrayList<String>();
		// Iterating the keys once fills the legend list and the data list in the same order.
		while(it.hasNext()){
			String key=it.next();
			legendList.add(key);
			Number number=dataMap.get(key);			
			Data data=new Data(key, number);
			dataList.add(data);			
		}
		Pie pie=new Pie(title);
        pie.data(dataList.toArray());
        this.option=chartOption.getGsonOption();
        option.legend().data(legendList.toArray()).orient(Orient.vertical);
        // {d} is the slice's share in percent, shown after the raw value {c}.
        option.tooltip().formatter("{a} <br/>{b} : {c} ({d}%)");
        // Lets the viewer toggle between the pie and funnel layouts.
        option.toolbox().show(true).feature(Tool.dataView,new MagicType(Magic.pie,Magic.funnel).show(true),Tool.restore, Tool.saveAsImage);
        option.calculable(true);
        option.series(pie);
	}
}
