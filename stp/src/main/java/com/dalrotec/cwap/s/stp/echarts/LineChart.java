/*
 * Turns a ChartModel of several named series into an ECharts line option, with the same steps as
 * the bar builder. Series names become legend entries and line names, the categories are taken
 * from the first series, and each series becomes a row of values in category order. The category
 * axis is always x and the value axis y, because the bar direction in the option is not read here.
 */
package com.dalrotec.cwap.s.stp.echarts;

import com.dalrotec.cwap.s.stp.ChartModel;
import com.dalrotec.cwap.s.stp.ChartSeries;
import com.github.abel533.echarts.Toolbox;
import com.github.abel533.echarts.axis.CategoryAxis;
import com.github.abel533.echarts.axis.ValueAxis;
import com.github.abel533.echarts.code.Magic;
import com.github.abel533.echarts.code.Tool;
import com.github.abel533.echarts.code.X;
import com.github.abel533.echarts.feature.MagicType;
import com.github.abel533.echarts.series.Line;
import com.github.abel533.echarts.series.Series;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;

public class LineChart extends AbstractChart{
	
	private static Logger logger = Logger.getLogger(LineChart.class);
	public LineChart() {
		init();
	}

	public LineChart(ChartModel model) {
		super(model, ChartOption.DEFAULT_BAR);
		init();
	}

	public LineChart(ChartModel chartModel, ChartOption chartOption) {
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

	/**
	 * Copies the set in its iteration order, and that order becomes the legend and category order.
	 */
	private void getAxis(List<String> list, Set<String> set) {
		Iterator<String> it = set.iterator();
		while (it.hasNext()) {
			list.add(it.next());
		}
	}
	
	
	private void init() {
		// A deep copy of the option, so the legend, axes and series added below stay private to
		// this chart.
		this.option = chartOption.getGsonOption();
		List<String> xAxis = new ArrayList<String>();
		List<String> yAxis = new ArrayList<String>();
		Map<String, ChartSeries> seriesMap = chartModel.getSeriesMap();
		getAxis(yAxis, seriesMap.keySet());
		// An empty model makes get(0) throw IndexOutOfBoundsException. Categories that appear only
		// in later series are not shown.
		getAxis(xAxis, seriesMap.get(yAxis.get(0)).getData().keySet());
		LinkedHashMap<String, List<Number>> dataMap = new LinkedHashMap<String, List<Number>>();
		for (String yName : yAxis) {
			List<Number> listTemp = new ArrayList<Number>();
			for (String xName : xAxis) {
				// A missing category gives a null at that position. For main the rows are [112,
				// 124, 116] and [24, 28, 25].
				listTemp.add(seriesMap.get(yName).getData().get(xName));
			}
			dataMap.put(yName, listTemp);
		}
		option.legend().data(yAxis.toArray());
		option.calculable(true);
		// The layout is fixed, so the reverseAxis call in main still leaves the categories on x.
		option.xAxis(new CategoryAxis().data(xAxis.toArray()));
		option.yAxis(new ValueAxis());

		int lineNum = yAxis.size();
		List<Series> lineList = new ArrayList<Series>();
		for (int i = 0; i < lineNum; i++) {
			Line line = new Line(yAxis.get(i));
			line.data(dataMap.get(yAxis.get(i)).toArray());
			lineList.add(line);
		}
		// Lets the viewer switch these series to bars and back.
		option.toolbox().x(X.right).show(true).feature(Tool.dataView,
				new MagicType(Magic.bar, Magic.line),
				Tool.restore, Tool.saveAsImage);
		option.series(lineList);
	}

	/**
	 * Builds two series with three categories each, renders them as a line chart and logs the
	 * JSON.
	 */
	public static void main(String[] args) {
		LinkedHashMap<String, Number> map = new LinkedHashMap<String, Number>();
		map.put("张三", 112);
		map.put("李四", 124);
		map.put("王五", 116);
		ChartSeries s1 = ChartSeries.instance("成绩单").add("张三", 112).add("李四", 124).add("王五", 116);
		ChartSeries s2 = ChartSeries.instance("出勤数").add("张三", 24).add("李四", 28).add("王五", 25);
		ChartModel model = ChartModel.instance().add(s1).add(s2);
		// 定义示意图
		ChartOption co = new ChartOption();
		co.title("测试用例").titlePosition(ChartOption.Position.left_bottom).toolTip(ChartOption.Triggers.axis)
				.legendPosition(ChartOption.Position.left_top).reverseAxis();
		// 定义表格
		AbstractChart lc = new LineChart(model, co);
		// 输出结果
		logger.debug(lc.toJson());
	}
}
