/*
 * Common base for the chart builders. It holds the chart title, the data model, the chart option
 * used as a template, and the GsonOption that a subclass fills in its constructor and serializes
 * in toJson. The constructors and setters here only store references and build nothing.
 */
package com.dalrotec.cwap.s.stp.echarts;

import com.dalrotec.cwap.s.stp.ChartModel;
import com.github.abel533.echarts.json.GsonOption;

public abstract class AbstractChart {
    protected String title="";
    protected ChartModel chartModel;
	/**
	 * This is a shared static default. Subclasses take their own copy of its option through
	 * getGsonOption instead of writing into it.
	 */
	protected ChartOption chartOption=ChartOption.DEFAULT_BAR;
	protected GsonOption option;
	
	 /**
     * 转成json
     * @return
     */
	public abstract String toJson();
	public AbstractChart(){}
	public AbstractChart(ChartModel model){
		this(model, ChartOption.DEFAULT_BAR);
	}
	public AbstractChart(ChartModel chartModel, ChartOption chartOption){
		this.chartModel=chartModel;
		this.chartOption=chartOption;
	}
	public AbstractChart(String title){
		this.title=title;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public AbstractChart title(String title) {
		this.title = title;
		return this;
	}
	public ChartModel getChartModel() {
		return chartModel;
	}
	public void setChartModel(ChartModel chartModel) {
		this.chartModel = chartModel;
	}
	public ChartOption getChartOption() {
		return chartOption;
	}
	public void setChartOption(ChartOption chartOption) {
		this.chartOption = chartOption;
	}
}
