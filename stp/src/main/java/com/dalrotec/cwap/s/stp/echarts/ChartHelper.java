/*
 * Translates a ChartOption.Position into the library's pair of horizontal and vertical placements.
 * Titles, legends and data ranges use this pair.
 */
package com.dalrotec.cwap.s.stp.echarts;

import com.github.abel533.echarts.code.X;
import com.github.abel533.echarts.code.Y;

public class ChartHelper {
	/**
	 * 位置
	 */
	public static class ChartPosition{
		public X x;
		public Y y;
	}
	
	/**
	 * Each enum constant has its own case, and the default branch keeps left and top. A null
	 * position throws NullPointerException at the switch. Each call returns a new object; for
	 * example, right_center yields x right and y center.
	 */
	public static ChartPosition setPosition(ChartOption.Position position){
		ChartPosition chartPosition=new ChartPosition();
		X x=X.left;
		Y y=Y.top;
		switch (position) {
		case left_top:
			x=X.left;
			y=Y.top;
			break;
        case left_center:
        	x=X.left;
        	y=Y.center;
        	break;
        case left_bottom:
        	x=X.left;
        	y=Y.bottom;
        	break;
        case right_top:
        	x=X.right;
        	y=Y.top;
        	break;
        case right_center:
        	x=X.right;
        	y=Y.center;
        	break;
        case right_bottom:
        	x=X.right;
        	y=Y.bottom;
        	break;
		case center_top:
			x=X.center;
			y=Y.top;
		    break;
        case center_bottom:
        	x=X.center;
        	y=Y.bottom;
        	break;
		default:
			break;
		}
		chartPosition.x=x;
		chartPosition.y=y;
		return chartPosition;
	}
}
