/*
 * Carries a table's name, mapped class name, type, column models, and optionally rows held as maps
 * from name to value.
 */
package com.dalrotec.cwap.s.util.db;

import java.util.HashMap;
import java.util.List;

/**
 * 表模型：表名、对应类、类型（Table.CATELOG_TABLE/CATELOG_VIEW）、字段与数据
 */
public class TableModel {

	private String name;
	private String clzName;
	private String type;
	private List<TableColumnModel> columns;
	/**
	 * Null until setData is called; the four-argument constructor does not set it.
	 */
	private List<HashMap<String, Object>> data;

	public TableModel() {
	}

	public TableModel(String name, String clzName, String type, List<TableColumnModel> columns) {
		this.name = name;
		this.clzName = clzName;
		this.type = type;
		// The list is kept by reference, so later changes the caller makes to it show up here.
		this.columns = columns;
	}

	public String getName() {
		return name;
	}

	public String getClzName() {
		return clzName;
	}

	public String getType() {
		return type;
	}

	public List<TableColumnModel> getColumns() {
		return columns;
	}

	public void setColumns(List<TableColumnModel> columns) {
		this.columns = columns;
	}

	public List<HashMap<String, Object>> getData() {
		return data;
	}

	public void setData(List<HashMap<String, Object>> data) {
		this.data = data;
	}
}
