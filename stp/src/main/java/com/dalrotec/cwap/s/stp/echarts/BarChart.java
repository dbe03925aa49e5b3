/*
 * Turns a ChartModel of several named series into an ECharts bar option. The constructor runs
 * init, which does these steps in order: it takes the series names as legend entries, takes the
 * category names from the first series, and builds one row of values per series. It then picks the
 * axis layout from the option's bar direction and stores everything in a private copy of the
 * option. toJson only serializes that copy. The model must hold at least one series when the chart
 * is constructed.
 */
package com.dalrotec.cwap.s.stp.echarts;

import com.dalrotec.cwap.s.stp.ChartModel;
import com.dalrotec.cwap.s.stp.ChartSeries;
import com.github.abel533.echarts.Toolbox;
import com.github.abel533.echarts.axis.Axis;
import com.github.abel533.echarts.axis.CategoryAxis;
import com.github.abel533.echarts.axis.ValueAxis;
import com.github.abel533.echarts.code.Magic;
import com.github.abel533.echarts.code.Tool;
import com.github.abel533.echarts.code.X;
import com.github.abel533.echarts.feature.MagicType;
import com.github.abel533.echarts.series.Bar;
import com.github.abel533.echarts.series.Series;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;

public class BarChart extends AbstractChart{
	
	private static Logger logger = Logger.getLogger(BarChart.class);
	public BarChart(){
		init();
	}
	
	public BarChart(ChartModel model){
		super(model, ChartOption.DEFAULT_BAR);
		init();
	}
	public BarChart(ChartModel chartModel, ChartOption chartOption) {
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
		List<String> xAxis = new ArrayList<String>();
		List<String> yAxis = new ArrayList<String>();
		LinkedHashMap<String, List<Number>> dataMap = new LinkedHashMap<String, List<Number>>();
		List<Series> barList = new ArrayList<Series>();
		Map<String,ChartSeries> seriesMap=chartModel.getSeriesMap();
        // This is a cloned option, so the legend, axes and series added here never change the
        // shared ChartOption, such as DEFAULT_BAR.
        this.option=chartOption.getGsonOption();
		getAxis(yAxis,seriesMap.keySet());
		// Categories come only from the first series' keys, in that series' order. An empty model
		// makes get(0) throw IndexOutOfBoundsException.
		getAxis(xAxis,seriesMap.get(yAxis.get(0)).getData().keySet());
		for(String yName:yAxis){
			List<Number> listTemp=new ArrayList<Number>();
			for(String xName:xAxis){
				// Values are looked up by category name. A series that lacks a category puts a
				// null in that slot, and keys found only in later series are dropped. With the
				// data in main this gives the rows [112, 124, 116] and [24, 28, 25].
				listTemp.add(seriesMap.get(yName).getData().get(xName));
			}
			dataMap.put(yName, listTemp);
		}
        option.legend().data(yAxis.toArray());
        option.calculable(true);
        // Vertical puts the categories on the x axis and the values on y. Horizon, which
        // reverseAxis sets, swaps the two.
        if(chartOption.getBarDirection()==ChartOption.BarDirection.vertical){
        	option.xAxis(new CategoryAxis().data(xAxis.toArray())); 
	        option.yAxis(new Axis[]{new ValueAxis()}); 
        }else{
        	option.xAxis(new ValueAxis()); 
	        option.yAxis(new CategoryAxis().data(xAxis.toArray()));
        }

        int barNum = yAxis.size();
                
        for (int i=0; i<barNum; i++){
            Bar bar=new Bar(yAxis.get(i));
            bar.data(dataMap.get(yAxis.get(i)).toArray());
            barList.add(bar);
        }
        // The magic type button lets the viewer switch the same series between line and bar.
        option.toolbox().x(X.right).show(true).feature(Tool.dataView,new MagicType(Magic.line,Magic.bar),
				Tool.restore, Tool.saveAsImage);
        option.series(barList);
	}
	/**
	 * Copies the set into the list in the set's iteration order, and that order becomes the legend
	 * and category order.
	 */
	private  void getAxis(List<String> list,Set<String> set){
		Iterator<String> it=set.iterator();
		while(it.hasNext()){
			list.add(it.next());
		}
	}
	/**
	 * Builds two series over three shared categories, applies a horizontal option and logs the
	 * resulting JSON.
	 */
	public static void main(String[] args){
    	//定义系列数据
    	ChartSeries s1=ChartSeries.instance("成绩单")
    	.add("张三", 112)
    	.add("李四", 124)
    	.add("王五", 116);
    	ChartSeries s2=ChartSeries.instance("出勤数")
    	.add("张三", 24)
    	.add("李四", 28)
    	.add("王五", 25);
    	ChartModel model=ChartModel.instance()
    	.add(s1)
    	.add(s2);
    	//定义示意图
    	ChartOption co=new ChartOption();
    	co.title("测试用例")
    	.titlePosition(ChartOption.Position.left_bottom)
    	.toolTip(ChartOption.Triggers.axis)
    	.legendPosition(ChartOption.Position.left_top)
    	.reverseAxis();
    	//定义表格
    	AbstractChart bc=new BarChart(model,co);
    	//输出结果
    	logger.debug(bc.toJson());
    }
}
