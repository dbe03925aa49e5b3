/*
 * Collects FilterOrder entries in insertion order and renders them as one ' order by ' clause
 * joined by ', '; add(name) passes asc as the direction text.
 */
package com.dalrotec.cwap.s.util.db.filter;

import java.util.LinkedList;

public final class FilterOrders implements ISqlExpression {

	public static FilterOrders blank() {

		return new FilterOrders();
	}

	public FilterOrders add(FilterOrder attr) {
		attrs.addLast(attr);
		return this;
	}

	public FilterOrders add(String name, String type) {
		attrs.addLast(new FilterOrder(name, type));
		return this;
	}

	public FilterOrders add(String name) {
		attrs.addLast(new FilterOrder(name, "asc"));
		return this;
	}

	@Override
	public String toExpression() {
		// An empty list renders as '', so no bare ' order by ' is emitted.
		if (attrs.isEmpty())
			return "";

		StringBuffer sb = new StringBuffer();

		sb.append(" order by ");
		int index = 0;
		for (FilterOrder attr : attrs) {
			// The last entry gets no trailing comma.
			if (index < attrs.size() - 1) {
				sb.append(attr.toExpression() + ", ");
			} else {
				sb.append(attr.toExpression());
			}
			index = index + 1;
		}
		return sb.toString();
	}

	private LinkedList<FilterOrder> attrs = new LinkedList<FilterOrder>();
}
