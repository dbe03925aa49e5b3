/*
 * Fluent builder for chart settings, which the chart classes copy. The layout calls (title,
 * positions, tooltip, map data range) write into an inner GsonOption, not into the fields this
 * class inherits. The gauge bounds, flags and map names are plain fields that are read back
 * through getters. getGsonOption gives each chart a deep copy of the inner option, so a chart can
 * add axes and series without touching the builder or the shared static defaults.
 */
package com.dalrotec.cwap.s.stp.echarts;

import com.github.abel533.echarts.DataRange;
import com.github.abel533.echarts.Legend;
import com.github.abel533.echarts.Title;
import com.github.abel533.echarts.code.Trigger;
import com.github.abel533.echarts.json.GsonOption;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.SerializationUtils;

public class ChartOption extends GsonOption{
	
	/**属性定义区域**/
	private Integer dashMin=0;
	private Integer dashMax=100;
	/**
	 * Shared instances that the single-argument chart constructors use. The charts read them
	 * through getGsonOption's copy, but any builder call made on these fields changes the default
	 * for every later chart.
	 */
	public static ChartOption DEFAULT_BAR=ChartOption.instance()
		.titlePosition(Position.left_bottom)
		.toolTip(Triggers.axis)
		.legendPosition(ChartOption.Position.left_top);
	public static ChartOption DEFAULT_MAP=ChartOption.instance()
		.titlePosition(Position.left_bottom)
		.toolTip(Triggers.item)
		.legendPosition(ChartOption.Position.left_top);

	private static final long serialVersionUID = 8097321822521768673L;
    /**
     * All layout builder calls write to this option. The constructor creates it, so it is set on
     * every constructed instance.
     */
    private GsonOption option=null;
    /**
     * 是否按坐标轴排序
     */
    private boolean isSortByAxis=false;
    /**
     * 地图属性
     */
    private List<String> mapNameList=new ArrayList<String>();
	/**
	  * 位置
	  */
	public enum Position{
		left_top,
		left_center,
		left_bottom,
		right_top,
		right_center,
		right_bottom,
		center_top,
		center_bottom
	}
	
	/**
	 * 事件类型
	 *
	 */
	public enum Triggers{
		item,axis
	}
	
	/**
	 * 方向
	 */
	public enum BarDirection{
		horizon,vertical
	}
	private BarDirection barDirection=BarDirection.vertical;

	public ChartOption(){
		super();
		this.option=new GsonOption();
	}
	public static ChartOption instance(){
		return new ChartOption();
	}
	
	/**
	 * 标题
	 * @param text
	 * @return
	 */
	public ChartOption title(String text){
		option.title(text);
		return this;
	}
	/**
	 * 标题位置
	 * @param position
	 * @return
	 */
	public ChartOption titlePosition(Position position){
		ChartHelper.ChartPosition chartPosition=ChartHelper.setPosition(position);
		// ChartHelper supplies the placement, and show(true) is set along with it.
		option.title().x(chartPosition.x).y(chartPosition.y).show(true);
		return this;
	}
	
	/**
	 * 地图图例属性
	 * @param mapNameList
	 * @return
	 */
	public ChartOption legend(List<String> mapNameList){
		// Stores the caller's list itself, not a copy. MapChart uses it for the legend entries and
		// the name of its series.
		this.mapNameList=mapNameList;
		return this;
	}
	
	/**
	 * 图例位置
	 * @param position
	 * @return
	 */
	public ChartOption legendPosition(Position position){
		ChartHelper.ChartPosition chartPosition=ChartHelper.setPosition(position);
		option.legend().x(chartPosition.x).y(chartPosition.y).show(true);
		return this;
	}
	
	/**
	 * 触发工具提示
	 * @param trigger
	 * @return
	 */
	public ChartOption toolTip(Triggers trigger){
		// A null trigger throws NullPointerException here. Otherwise exactly one of the two
		// branches applies.
		if(trigger.equals(Triggers.axis))option.tooltip().trigger(Trigger.axis).show(true);
		if(trigger.equals(Triggers.item))option.tooltip().trigger(Trigger.item).show(true);
		return this;
	}
	
	/**
	 * 地图中数据范围定义
	 * @param position
	 * @param textTop
	 * @param textBottom
	 * @param min
	 * @param max
	 * @return
	 */
	public ChartOption mapDataRange(Position position,String textTop,String textBottom,Integer min,Integer max){
		
		ChartHelper.ChartPosition chartPosition=ChartHelper.setPosition(position);
		// text sets the labels at the top and bottom ends of the range, and calculable is switched
		// on along with the min and max.
		option.dataRange().x(chartPosition.x).y(chartPosition.y).text(textTop,textBottom)
		.calculable(true).min(min).max(max);
		return this;
	}
	
	/**
	 * 仪表盘中数据范围定义
	 * @param min
	 * @param max
	 * @return
	 */
	public ChartOption dashDataRange(Integer min,Integer max){
		this.dashMin=min;
		this.dashMax=max;
		return this;
	}
	
	/**
	 * 反转坐标轴
	 * @return
	 */
	public ChartOption reverseAxis(){
		// BarChart reads this direction to swap its category and value axes.
		this.barDirection=BarDirection.horizon;
		return this;
	}
	/**
	 * 根据XY轴定义排序
	 * @return
	 */
	public ChartOption sortByAxis(){
		// Only records the flag, which getIsSortByAxis exposes.
		this.isSortByAxis=true;
		return this;
	}
	
	
	/**
	 * getting && setting
	 */
	public GsonOption getGsonOption() {
		// Makes a deep copy through Java serialization, so each call returns an independent
		// option. The inner option must stay serializable for this to work.
		return (GsonOption) SerializationUtils.clone(option);
	}
	public BarDirection getBarDirection() {
		return barDirection;
	}
	public boolean getIsSortByAxis() {
		return isSortByAxis;
	}

	public List<String> getMapNameList() {
		return mapNameList;
	}
	public void setMapNameList(List<String> mapNameList) {
		this.mapNameList = mapNameList;
	}
	public Integer getDashMin() {
		return dashMin;
	}
	public Integer getDashMax() {
		return dashMax;
	}
}
