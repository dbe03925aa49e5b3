/*
 * Checks the ECharts option JSON the chart classes build from ChartModel and ChartSeries. It
 * covers the logged output of the bar, line and dash demos, name and value pairs for pie and map
 * charts, the dash default range and map region names. It also checks that one chart's series do
 * not stay in the shared default options.
 */
package com.dalrotec.cwap.s.stp.echarts;

import static org.junit.Assert.*;

import com.dalrotec.cwap.s.stp.ChartModel;
import com.dalrotec.cwap.s.stp.ChartSeries;

import java.io.StringWriter;

import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;
import org.apache.log4j.WriterAppender;
import org.junit.Test;

public class ChartTest {

	/**
	 * Has the shape of a static main, so BarChart::main and the others can be passed as method
	 * references.
	 */
	private interface Main {
		void run(String[] args);
	}

	/**
	 * Runs main with an appender on the root logger that writes bare messages (%m) to a string,
	 * and returns that text. The finally block removes the appender so later tests stop writing
	 * into it.
	 */
	private static String logged(Main main) {
		StringWriter w = new StringWriter();
		WriterAppender a = new WriterAppender(new PatternLayout("%m"), w);
		Logger.getRootLogger().addAppender(a);
		try {
			main.run(new String[0]);
		} finally {
			Logger.getRootLogger().removeAppender(a);
		}
		return w.toString();
	}

	private static ChartModel model(String a, String b) {
		return ChartModel.instance().add(ChartSeries.instance(a).add("x1", 1).add("x2", 2))
				.add(ChartSeries.instance(b).add("x1", 3).add("x2", 4));
	}

	@Test
	public void testBarChartMain() {
		String json = logged(BarChart::main);
		assertTrue(json, json.contains("{\"name\": \"成绩单\",\"type\": \"bar\",\"data\": [112,124,116]}"));
		assertTrue(json, json.contains("{\"name\": \"出勤数\",\"type\": \"bar\",\"data\": [24,28,25]}"));
		assertTrue(json, json.contains("\"yAxis\": [{\"type\": \"category\",\"data\": [\"张三\",\"李四\",\"王五\"]}]"));
	}

	@Test
	public void testLineChartMain() {
		String json = logged(LineChart::main);
		assertTrue(json, json.contains("{\"name\": \"成绩单\",\"type\": \"line\",\"data\": [112,124,116]}"));
		assertTrue(json, json.contains("{\"name\": \"出勤数\",\"type\": \"line\",\"data\": [24,28,25]}"));
	}

	@Test
	public void testDashChartMain() {
		String json = logged(DashChart::main);
		assertTrue(json, json.contains("\"rep_code\":\"200\""));
		// The dash demo logs a whole reply message whose data holds the chart option as a string,
		// so its inner quotes arrive escaped.
		assertTrue(json, json.contains("\\\"min\\\": 0,\\\"max\\\": 50"));
		assertTrue(json, json.contains("[{\\\"name\\\": \\\"PM2.5\\\",\\\"value\\\": 24}]"));
	}

	@Test
	public void testPieAndMapChart() {
		ChartModel m = ChartModel.instance().set(ChartSeries.instance("china").add("北京", 5).add("上海", 7));
		String data = "\"data\": [{\"name\": \"北京\",\"value\": 5},{\"name\": \"上海\",\"value\": 7}]";
		String pie = new PieChart(m).toJson();
		assertTrue(pie, pie.contains("{\"name\": \"china\",\"type\": \"pie\"," + data + "}"));
		String map = new MapChart(m).toJson();
		// For a map, the series name is expected to serve as mapType too, and the tooltip to
		// trigger per item.
		assertTrue(map, map.contains("{\"mapType\": \"china\",\"name\": \"china\",\"type\": \"map\""));
		assertTrue(map, map.contains(data));
		assertTrue(map, map.contains("\"trigger\": \"item\""));
	}

	@Test
	public void testDashChartDefaultRange() {
		String json = new DashChart(ChartModel.instance().set(ChartSeries.instance("pm").add("PM2.5", 24))).toJson();
		// With no range given, the gauge is expected to span 0 to 100, unlike the demo's 0 to 50.
		assertTrue(json, json.contains("{\"min\": 0,\"max\": 100,"));
	}

	@Test
	public void testMapRegionNames() {
		String map = new MapChart(ChartModel.instance().set(ChartSeries.instance(MapConstant.ZHONGGUO)
				.add(MapConstant.TIANJIN_HONGQIAOQU, 1).add(MapConstant.CHONGQING_SHUANGQIAOQU, 2)
				.add(MapConstant.CHONGQING_BISHANXIAN, 3).add(MapConstant.YUNNAN_NUJIANGLI, 4)
				.add(MapConstant.QINGHAI_MEIXI, 5).add(MapConstant.XIANGGANG_SHENSHUIQU, 6))).toJson();
		assertTrue(map, map.contains("[{\"name\": \"红桥区\",\"value\": 1},{\"name\": \"双桥区\",\"value\": 2},"
				+ "{\"name\": \"璧山县\",\"value\": 3},{\"name\": \"怒江\",\"value\": 4},"
				+ "{\"name\": \"海西\",\"value\": 5},{\"name\": \"深水埗区\",\"value\": 6}]"));
	}

	@Test
	public void testDefaultOptionsDoNotLeak() {
		// The first chart is built only to touch the shared defaults. The second must show only
		// its own series names and axis keys, and DEFAULT_BAR must still have no series.
		new BarChart(model("a1", "a2")).toJson();
		String second = new BarChart(model("b1", "b2")).toJson();
		assertTrue(second, second.contains("\"xAxis\": [{\"type\": \"category\",\"data\": [\"x1\",\"x2\"]}],"));
		assertTrue(second, second.contains("\"b1\"") && !second.contains("\"a1\""));
		assertNull(ChartOption.DEFAULT_BAR.getGsonOption().getSeries());
	}
}
