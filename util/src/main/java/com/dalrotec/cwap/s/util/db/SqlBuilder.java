/*
 * Accumulates optional conditions after a base SQL string, keeping each bound value in a list in
 * the same order as its ? placeholder. and and or skip a value that is blank or equals the ignore
 * value, "-1" by default, so unset filters add nothing. getPreparedSql and getPreparedValues feed
 * a prepared statement, while getDebugSql inlines the values for logging.
 */
package com.dalrotec.cwap.s.util.db;

import com.dalrotec.cwap.s.util.PubString;

import java.util.ArrayList;
import java.util.List;

public final class SqlBuilder {

	public static final String IGNORE_NEGATIVE = "-1";

	private String basicSql = "";

	private StringBuffer appendSqls = new StringBuffer();

	private List<Object> appendValues = new ArrayList<Object>();

	private static final int OP_NONE = 0;

	private static final int OP_AND = 1;

	private static final int OP_OR = 2;

	private static final int OP_LEFT = 3;

	private static final int OP_RIGHT = 4;

	public SqlBuilder(String basicSql, String appendSql) {
		this.basicSql = basicSql;
		appendSqls.append(appendSql);
	}

	public SqlBuilder and(String value, String sql, String ignoreValue) {
		if (!PubString.isNullOrSpace(value) && !value.equals(ignoreValue)) {
			append(sql, value, OP_AND);
		}
		return this;
	}

	public SqlBuilder and(String value, String sql) {
		return and(value, sql, IGNORE_NEGATIVE);
	}

	public SqlBuilder or(String value, String sql, String ignoreValue) {
		if (!PubString.isNullOrSpace(value) && !value.equals(ignoreValue)) {
			append(sql, value, OP_OR);
		}
		return this;
	}

	public SqlBuilder or(String value, String sql) {
		return or(value, sql, IGNORE_NEGATIVE);
	}

	/**
	 * One value becomes a plain and; several become an and-group of or terms, e.g. "1,2,3" with "c
	 * = ?" gives " and (c = ? or c = ? or c = ?) ". Values are not trimmed and the ignore value is
	 * not checked.
	 */
	public SqlBuilder andOrs(String values, String sql) {
		if (!PubString.isNullOrSpace(values)) {
			String[] varray = values.split(",");
			if (varray.length == 1) {
				append(sql, varray[0], OP_AND);
			} else {
				appendSqls.append(" and (");
				for (int i = 0; i < varray.length; i++) {
					if (i == 0) {
						append(sql, varray[i], OP_NONE);
					} else {
						append(sql, varray[i], OP_OR);
					}
				}
				appendSqls.append(") ");
			}
		}
		return this;
	}

	private void append(String sql, Object value, int op) {

		switch (op) {
			case OP_AND:
				appendSqls.append(" and " + sql);
				appendValues.add(value);
				break;
	
			case OP_OR:
				appendSqls.append(" or " + sql);
				appendValues.add(value);
				break;
	
			case OP_LEFT:
				appendSqls.append(" (");
				break;
	
			case OP_RIGHT:
				appendSqls.append(") ");
				break;
	
			case OP_NONE:
				appendSqls.append(sql);
				appendValues.add(value);
				break;
	
			default:
				break;
		}

	}

	public String getPreparedSql() {
		return basicSql + " " + appendSqls.toString();

	}

	public String getDebugSql() {
		String debugSql = basicSql + " " + appendSqls.toString();

		for (Object v : appendValues) {
			int index = debugSql.indexOf("?");
			// Each value replaces the leftmost remaining ?, unquoted.
			debugSql = debugSql.substring(0, index) + v.toString() + debugSql.substring(index + 1);
		}

		return debugSql;
	}

	/**
	 * Returns the builder's own list, so later calls still add to it.
	 */
	public List<Object> getPreparedValues() {
		return appendValues;
	}

	public static void main(String[] args) {
		// Prints "SELECT * FROM T where 1=1 and n1=? and n31=? or n32=? and (...)" with values 1,
		// 1, 1, 1, 2, 3; the "-1" condition is dropped.
		SqlBuilder sb = new SqlBuilder("SELECT *", "FROM T where 1=1").and("1", "n1=?").and("-1", "n2=?")
				.and("1", "n31=?").or("1", "n32=?").andOrs("1,2,3", "mutilts = ?");

		System.out.println(sb.getPreparedSql());
		System.out.println(sb.getDebugSql());
	}

}
