/*
 * Fixed text tokens placed between conditions in a FilterAttrs list; the shared AND, OR, LEFT and
 * RIGHT instances carry their own surrounding spaces, and getName and getValue return null.
 */
package com.dalrotec.cwap.s.util.db.filter;

public class FilterSeparator implements IAttrNode {

	public static FilterSeparator AND = new FilterSeparator(" and ");

	public static FilterSeparator OR = new FilterSeparator(" or ");

	public static FilterSeparator LEFT = new FilterSeparator(" ( ");

	public static FilterSeparator RIGHT = new FilterSeparator(" ) ");

	private String separator;

	@Override
	public String toExpression() {
		return separator;
	}

	public FilterSeparator(String separator) {
		this.separator = separator;
	}

	public String getSeparator() {
		return separator;
	}

	/**
	 * Changing a shared constant's text affects every list holding it.
	 */
	public void setSeparator(String separator) {
		this.separator = separator;
	}

	@Override
	public String getName() {
		return null;
	}

	@Override
	public Object getValue() {
		return null;
	}

}
