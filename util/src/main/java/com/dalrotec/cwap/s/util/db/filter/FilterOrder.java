/*
 * Renders a sort term by joining name and type with one space; for example "id" and "desc" give
 * "id desc".
 */
package com.dalrotec.cwap.s.util.db.filter;

/**
 * 排序字段：name asc|desc
 */
public final class FilterOrder implements ISqlExpression {

	private String name;

	private String type;

	public FilterOrder(String name, String type) {
		this.name = name;
		this.type = type;
	}

	@Override
	public String toExpression() {
		return name + " " + type;
	}
}
