/*
 * Describes one column. The no-argument constructor plus setters fill it from database metadata.
 * The Field-based constructor derives name, Java type, format and LOB kind from an annotated class
 * field.
 */
package com.dalrotec.cwap.s.util.db;

import java.lang.reflect.Field;

/**
 * 字段模型：来自数据库元数据，或来自类属性上的 @TableColumn
 */
public class TableColumnModel {

	private String name;
	private String type;
	private int length;
	private int nullable;
	private String remarks;
	private String defvalue;

	private String fieldName;
	private String javatype;
	private String format;
	/** 0 非大字段，1 CLOB，2 BLOB */
	private int lob;
	/**
	 * Transient, so it is skipped by serialization mechanisms that honour the modifier.
	 */
	private transient TableColumn tc;

	public TableColumnModel() {
	}

	public TableColumnModel(Field field, TableColumn tc) {
		this.tc = tc;
		this.fieldName = field.getName();
		// A blank name falls back to the field name. A non-blank name is kept untrimmed, so " x"
		// stays " x".
		this.name = tc.name().trim().length() == 0 ? fieldName : tc.name();
		// Fully qualified type name, for example "java.lang.Long" for MockBean.id.
		this.javatype = field.getType().getName();
		// A blank format is stored as null, so callers test for null rather than empty.
		this.format = tc.format().trim().length() == 0 ? null : tc.format();
		// Case-sensitive comparison: "clob" gives 0, the same as a plain column.
		this.lob = "CLOB".equals(tc.db()) ? 1 : "BLOB".equals(tc.db()) ? 2 : 0;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setLength(int length) {
		this.length = length;
	}

	public void setNullable(int nullable) {
		this.nullable = nullable;
	}

	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}

	public void setDefvalue(String defvalue) {
		this.defvalue = defvalue;
	}

	public String getFieldName() {
		return fieldName;
	}

	public String getJavatype() {
		return javatype;
	}

	public String getFormat() {
		return format;
	}

	public int getLob() {
		return lob;
	}

	public TableColumn getTc() {
		return tc;
	}
}
