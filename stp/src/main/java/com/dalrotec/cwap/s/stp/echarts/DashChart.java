/*
 * Builds a gauge option from the model's single series. Each name and value pair becomes one gauge
 * data item, and the gauge's scale comes from the option's dash bounds. The result is stored in a
 * private copy of the option, which toJson serializes.
 */
package com.dalrotec.cwap.s.stp.echarts;

import com.dalrotec.cwap.s.stp.ChartModel;
import com.dalrotec.cwap.s.stp.ChartSeries;
import com.dalrotec.cwap.s.stp.SimpleMessage;
import com.github.abel533.echarts.Toolbox;
import com.github.abel533.echarts.Tooltip;
import com.github.abel533.echarts.code.Tool;
import com.github.abel533.echarts.code.X;
import com.github.abel533.echarts.data.Data;
import com.github.abel533.echarts.series.Gauge;
import com.github.abel533.echarts.series.Series;
import com.github.abel533.echarts.series.gauge.Detail;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;

public class DashChart extends AbstractChart{
	
	protected static Logger logger = Logger.getLogger(DashChart.class);
	public DashChart(){
		init();
	}
	
	public DashChart(ChartModel chartModel){
		super(chartModel, ChartOption.DEFAULT_BAR);
		init();
	}
	public DashChart(ChartModel chartModel, ChartOption chartOption) {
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
		Gauge gauge=new Gauge();
		List<Data> dataList=new ArrayList<Data>();
		Map<String,Number> map=series.getData();
		Set<String> keySet=map.keySet();
		Iterator<String> it=keySet.iterator();
		while(it.hasNext()){
			String key=it.next();
			Number number=map.get(key);			
			// Each entry becomes a named data point. With main's series this is a single item with
			// the value 24.
			Data data=new Data(key, number);
			dataList.add(data);			
		}
		gauge.data(dataList.toArray());
		gauge.clickable(true);//设置是否可以点击
		gauge.detail(new Detail().formatter("{value}"));//设置以什么格式输出
		this.option=chartOption.getGsonOption();
		// The bounds default to 0 and 100. main calls dashDataRange(0, 50), which gives a scale
		// from 0 to 50.
		gauge.min(chartOption.getDashMin());
		gauge.max(chartOption.getDashMax());
		option.toolbox().x(X.right).show(true).feature(Tool.dataView,
				Tool.restore, Tool.saveAsImage);
		// A new tooltip replaces the one copied from the option, so a trigger set through toolTip
		// does not carry over. The template shows the series name, the value and the data name.
		Tooltip tooltip=new Tooltip();
		tooltip.formatter("{a} <br/>{c} {b}");
		option.tooltip(tooltip);
		option.series(gauge);
	}

    /**
     * Builds a one-value series, wraps the chart JSON in a SimpleMessage under the key chart and
     * logs it.
     */
    public static void main(String[] args){
    	//定义系列数据
    	ChartSeries s2=ChartSeries.instance()
    			.add("PM2.5", 24);
    	ChartModel model=ChartModel.instance()
    	.set(s2);
    	//定义示意图
    	ChartOption co=new ChartOption().dashDataRange(0, 50);
    	co.title("PM2.5检测值")
    	.titlePosition(ChartOption.Position.center_top)
    	.legendPosition(ChartOption.Position.left_top);
    	//定义表格
    	AbstractChart bc=new DashChart(model,co);
    	//输出结果
    	SimpleMessage<?> sm=SimpleMessage.ok().set("chart", bc.toJson());
    	logger.debug(sm.toJson());
    }
}
