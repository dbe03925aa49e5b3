/*
 * Keeps an ordered list of condition and separator nodes and renders it by joining each node's
 * text. add(FilterAttr) puts AND before a condition unless the last node is a separator other than
 * RIGHT, so a list starting with a condition renders with a leading ' and ' that can follow an
 * existing WHERE clause. Helper adders skip null or blank values, trim strings and build
 * parenthesised OR groups; groups given to and(FilterAttrs) or or(FilterAttrs) are stored but not
 * rendered.
 */
package com.dalrotec.cwap.s.util.db.filter;

import com.dalrotec.cwap.s.util.CwapRuntimeException;
import com.dalrotec.cwap.s.util.PubString;

import java.util.LinkedList;

import org.apache.commons.beanutils.PropertyUtils;

public final class FilterAttrs implements ISqlExpression {

	public static void main(String[] args) {

		FilterAttrs attrs1 = FilterAttrs.blank().add("key", "1,2,3");
		System.out.println(attrs1.toExpression());

		FilterAttrs attrs2 = FilterAttrs.blank().add("key", FilterAttr.OP_IN, "1,2,3");
		System.out.println(attrs2.toExpression());

		FilterAttrs attrs3 = FilterAttrs.blank().addOrInts("key", "1,2,3");
		System.out.println(attrs3.toExpression());
	}

	/**
	 * Each named property is read with PropertyUtils.getSimpleProperty and added as an equality
	 * unless PubString.isEmpty rejects it; a failed read is printed and rethrown as
	 * CwapRuntimeException naming the property.
	 */
	public static FilterAttrs build(String[] names, Object bean) {
		FilterAttrs attributes = new FilterAttrs();
		for (int i = 0; i < names.length; i++) {
			try {
				Object value = PropertyUtils.getSimpleProperty(bean, names[i]);

				if (!PubString.isEmpty(value))
					attributes.add(names[i], value);
			} catch (Exception e) {
				e.printStackTrace();
				throw new CwapRuntimeException("读取对象字段失败:" + names[i]);
			}

		}

		return attributes;
	}

	public static FilterAttrs blank() {
		return new FilterAttrs();
	}

	public FilterAttrs add(FilterSeparator separator) {
		attrs.addLast(separator);
		return this;
	}

	public FilterAttrs add(FilterAttr attr) {
		// On an empty list or after a condition or RIGHT, AND goes first; after AND, OR or LEFT
		// the condition follows directly. RIGHT is compared by identity, so only the shared
		// constant counts. E.g. add a, or(), add b renders ' and a = 1 or b = 2'.
		if (attrs.size() == 0) {
			attrs.addLast(FilterSeparator.AND);
			attrs.addLast(attr);
		} else {
			IAttrNode ian = attrs.getLast();
			if (ian instanceof FilterSeparator && ian != FilterSeparator.RIGHT) {
				attrs.addLast(attr);
			} else {
				attrs.addLast(FilterSeparator.AND);
				attrs.addLast(attr);
			}

		}

		return this;
	}

	public FilterAttrs add(String name, Object value) {
		return add(name, FilterAttr.OP_EQUAL, value);
	}

	public FilterAttrs addIfNull(String name, Object value) {
		// Adds only when value is non-null, exactly like addIfNotNull; unlike add(name, value) it
		// neither trims nor skips blank strings.
		if (value != null)
			return add(new FilterAttr(name, value));

		return this;
	}

	public FilterAttrs addIfNotNull(String name, Object value) {
		if (value != null)
			return add(new FilterAttr(name, value));

		return this;
	}

	public FilterAttrs add(String name, int op, Object value, int wayGet) {
		return add(new FilterAttr(name, op, value, wayGet));
	}

	public FilterAttrs add(String name, int op, Object value, int wayGet, String function) {
		return add(new FilterAttr(name, op, value, wayGet, function));
	}

	public FilterAttrs add(String name, int op, Object value) {
		// Values PubString.isNullOrSpace flags are skipped; strings are trimmed so the rendered
		// literal has no edge spaces.
		if (!PubString.isNullOrSpace(value)) {
			if (value instanceof String) {
				return add(new FilterAttr(name, op, value.toString().trim()));
			} else {
				return add(new FilterAttr(name, op, value));
			}
		}

		return this;
	}

	public FilterAttrs add(String name, int op, Object value, String function) {
		if (!PubString.isNullOrSpace(value)) {
			if (value instanceof String) {
				return add(new FilterAttr(name, op, value.toString().trim(), function));
			} else {
				return add(new FilterAttr(name, op, value, function));
			}
		}

		return this;
	}

	public FilterAttrs addIfNull(String name, int op, Object value) {
		// Same skip rule as add(name, op, value), but strings are not trimmed.
		if (!PubString.isNullOrSpace(value)) {
			return add(new FilterAttr(name, op, value));
		}

		return this;
	}

	public FilterAttrs addIfNotEmpty(String name, Object value) {

		if (!PubString.isNullOrSpace(value)) {
			return add(new FilterAttr(name, value));
		}

		return this;
	}

	public FilterAttrs addPositive(String name, int op, int value) {
		// Zero passes; only negative values are skipped.
		if (value >= 0) {
			return add(new FilterAttr(name, op, value));
		}
		return this;
	}

	public FilterAttrs addPositive(String name, int value) {
		return addPositive(name, FilterAttr.OP_EQUAL, value);
	}

	/**
	 * A separator added here stops add(FilterAttr) from inserting its own AND before the next
	 * condition.
	 */
	public FilterAttrs and() {
		return add(FilterSeparator.AND);
	}

	public FilterAttrs or() {
		return add(FilterSeparator.OR);
	}

	public FilterAttrs addOrStrs(String name, String values) {

		if (values != null) {

			String[] value = PubString.stringToArray(values);

			// One value gives a plain equality; more give and ( name = v1 or name = v2 ) through
			// the separator rules in add. Splitting is left to PubString.stringToArray, and an
			// empty array adds nothing.
			if (value.length == 1) {
				add(name, value[0]);
			} else {
				for (int i = 0; i < value.length; i++) {
					if (i == 0) {
						and().left().add(name, value[0]);
					} else if (i < value.length - 1) {
						or().add(name, value[i]);
					} else {
						or().add(name, value[i]);
						right();
					}
				}
			}
		}
		return this;
	}

	/**
	 * 添加or 的整型
	 * 
	 * @param name
	 * @param values
	 * @return
	 */
	public FilterAttrs addOrInts(String name, String values) {

		if (values != null) {

			String[] value = PubString.stringToArray(values);

			if (value.length == 1) {
				add(name, Integer.parseInt(value[0]));
			} else {
				for (int i = 0; i < value.length; i++) {
					if (i == 0) {
						// Pieces render unquoted as Integers; the receiver chain runs before the
						// argument, so if parseInt throws on the first piece, AND and LEFT are
						// already in the list.
						and().left().add(name, Integer.parseInt(value[0]));
					} else if (i < value.length - 1) {
						or().add(name, Integer.parseInt(value[i]));
					} else {
						or().add(name, Integer.parseInt(value[i]));
						right();
					}
				}
			}
		}
		return this;
	}

	public FilterAttrs left() {
		return add(FilterSeparator.LEFT);
	}

	public FilterAttrs right() {
		return add(FilterSeparator.RIGHT);
	}

	/**
	 * The group is only stored in andAttrs; toExpression reads neither andAttrs nor orAttrs.
	 */
	public FilterAttrs and(FilterAttrs attrs) {
		this.andAttrs.add(attrs);
		return this;
	}

	public FilterAttrs or(FilterAttrs attrs) {
		this.orAttrs.add(attrs);
		return this;
	}

	public LinkedList<FilterAttrs> getAndAttrs() {
		return andAttrs;
	}

	public LinkedList<FilterAttrs> getOrAttrs() {
		return orAttrs;
	}

	@Override
	public String toExpression() {
		// Nodes are joined with no extra spacing because separators carry their own padding.
		StringBuilder sb = new StringBuilder();
		for (IAttrNode attr : attrs) {
			sb.append(attr.toExpression());
		}

		return sb.toString();
	}

	private LinkedList<IAttrNode> attrs = new LinkedList<IAttrNode>();

	private LinkedList<FilterAttrs> orAttrs = new LinkedList<FilterAttrs>();

	private LinkedList<FilterAttrs> andAttrs = new LinkedList<FilterAttrs>();

	public LinkedList<IAttrNode> getAttrs() {
		return attrs;
	}

}
