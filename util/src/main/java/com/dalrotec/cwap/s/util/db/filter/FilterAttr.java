/*
 * Models one WHERE condition: a column name, an operator code, a value, an optional SQL function
 * name and a stored GET_ code. toExpression works in a fixed order: a null value short-circuits to
 * a false condition, the value's type decides quoting, the text is checked against INJECT_CHECK,
 * and then the operator code picks the comparison form. The static operations map pairs codes with
 * display labels for all instances.
 */
package com.dalrotec.cwap.s.util.db.filter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.junit.Assert;

public final class FilterAttr implements IAttrNode {

	protected static Logger logger = Logger.getLogger(FilterAttr.class);

	public static final Integer OP_EQUAL = 0;
	public static final String OP_EQUAL_LABEL = "等于";

	public static final Integer OP_STARTWITH = 1;
	public static final String OP_STARTWITH_LABEL = "开始为";

	public static final Integer OP_ENDWITH = 2;
	public static final String OP_ENDWITH_LABEL = "结束为";

	public static final Integer OP_LIKE = 3;
	public static final String OP_LIKE_LABEL = "LIKE";

	public static final Integer OP_IN = 4;
	public static final String OP_IN_LABEL = "存在于";

	public static final Integer OP_NOTIN = 41;
	public static final String OP_NOTIN_LABEL = "不存在于";

	public static final Integer OP_BIGTHAN = 5;
	public static final String OP_BIGTHAN_LABEL = "大于";

	public static final Integer OP_NOTLESSTHAN = 6;
	public static final String OP_NOTLESSTHAN_LABEL = "大于等于";

	public static final Integer OP_SMALLTHAN = 7;
	public static final String OP_SMALLTHAN_LABEL = "小于";

	public static final Integer OP_NOTBIGTHAN = 8;
	public static final String OP_NOTBIGTHAN_LABEL = "小于等于";

	public static final Integer OP_NOTEQUAL = 9;
	public static final String OP_NOTEQUAL_LABEL = "不等于";

	public static final String TYPE_AND = " and ";
	public static final String TYPE_OR = " or ";

	/**
	 * SimpleDateFormat is not thread-safe, so toExpression formats dates while holding this shared
	 * instance's lock.
	 */
	private static final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	private static Map<Integer, String> operations = new HashMap<Integer, String>();

	public static Map<Integer, String> getOperations() {
		return operations;
	}

	private String name;
	private Object value;
	private int op = 0;

	public FilterAttr() {

	}

	public FilterAttr(String name, Object value) {
		this(name, OP_EQUAL, value);
	}
	
	public FilterAttr(String name, Object value,String function) {
		this(name, OP_EQUAL, value, FilterAttr.GET_DEFAULT, function);
	}

	public FilterAttr(String name, int op, Object value) {
		this(name, op, value, FilterAttr.GET_DEFAULT);
	}

	public FilterAttr(String name, int op, Object value, int wayGet) {
		this(name, op, value, wayGet, null);
	}

	public FilterAttr(String name, int op, Object value, String function) {
		this(name, op, value, FilterAttr.GET_DEFAULT, function);
	}

	/**
	 * Every other argument-taking constructor ends here; a null name fails JUnit's assertNotNull
	 * with an AssertionError before any field is set.
	 */
	public FilterAttr(String name, int op, Object value, int wayGet,String function) {
		Assert.assertNotNull(name);

		this.name = name;
		this.op = op;
		this.value = value;
		this.wayGet = wayGet;
		this.function = function;
	}

	/**
	 * Defaults to GET_DEFAULT and changes only through a constructor or setWayGet; toExpression
	 * never reads it.
	 */
	private int wayGet = FilterAttr.GET_DEFAULT;

	public static int GET_DEFAULT = 0;
	public static int GET_CONTEXTKEY = 1;
	public static int GET_SESSION = 2;
	public static int GET_CONFIG = 3;
	public static int GET_CONTEXTOBJECTID = 4;

	/**
	 * (?s) lets . cross line breaks, so any value holding a single quote, a semicolon or two
	 * hyphens in a row anywhere matches.
	 */
	public static final String INJECT_CHECK = "(?s).*([';]+|(--)+).*";

	@Override
	public String toExpression() {

		// 1!=1 is false for every row, so a null value excludes everything instead of dropping the
		// condition.
		if (value == null) {
			return "1!=1";
		}

		String sv = "";
		boolean stringType = true;

		// Only Integer, Double, Long and Boolean stay unquoted; a Date becomes yyyy-MM-dd HH:mm:ss
		// text and, like any other type such as Short or BigDecimal, is quoted.
		if (value instanceof Integer || value instanceof Double || value instanceof Long) {
			sv = value + "";
			stringType = false;

		} else if (value instanceof Boolean) {
			sv = value.toString();
			stringType = false;

		} else if (value instanceof Date) {
			synchronized (sdf) {
				sv = sdf.format(value);
			}

		} else {
			sv = value.toString();
		}

		// 初始
		StringBuffer sb = new StringBuffer();
		sb.append(name);

		String ssv = sv.toLowerCase();

		// A match discards the whole condition: the value O'Brien logs an error and yields 1!=1,
		// the same as a null value.
		if (ssv.matches(INJECT_CHECK)) {
			logger.error("SQL非法注入!\t" + name + "=" + sv);
			return "1!=1";
		}

		// 比较值：字符串与日期加引号
		String literal = stringType ? "'" + sv + "'" : sv;

		// With a function the value goes inside the call, e.g. name code, string ab, function
		// upper gives code = upper('ab').
		if (op == OP_EQUAL) {
			if (stringType) {
				if(function == null){
					sb.append(" = '" + sv + "'");
				}else{
					sb.append(" = " + function +"('" + sv + "')");
				}
			} else {
				if(function == null){
					sb.append(" = " + sv);
				}else{
					sb.append(" = " + function +"(" + sv + ")");
				}
			}
		} else if (op == OP_STARTWITH) {
			// The LIKE forms quote the value even for numbers and ignore function; OP_STARTWITH
			// with ab gives name like 'ab%'.
			sb.append(" like '" + sv + "%'");
		} else if (op == OP_ENDWITH) {
			sb.append(" like '%" + sv + "'");
		} else if (op == OP_LIKE) {
			sb.append(" like '%" + sv + "%'");
		} else if (op == OP_IN) {
			// The value is split on commas and each piece quoted whatever its type, so 1,2,3 gives
			// key in ('1','2','3'); function is ignored.
			sb.append(" in (" + getInStrExpression(sv) + ")");
		} else if (op == OP_NOTIN){
			sb.append(" not in (" + getInStrExpression(sv) + ")");
		}else if (op == OP_BIGTHAN) {
			if(function == null){
				// Without a function age, OP_BIGTHAN, Integer 18 gives age > 18 while String 18
				// gives age > '18'; with a function the value is quoted even when numeric.
				sb.append(" > " + literal);
			}else{
				sb.append(" > "+ function +"('" + sv +"')");
			}
		} else if (op == OP_NOTLESSTHAN) {
			if(function == null){
				sb.append(" >= " + literal);
			}else{
				sb.append(" >= "+ function + "('" + sv +"')");
			}
		} else if (op == OP_SMALLTHAN) {
			if(function == null){
				sb.append(" < " + literal);
			}else{
				sb.append(" < " + function +"('" + sv + "')");
			}
		} else if (op == OP_NOTBIGTHAN) {
			if(function == null){
				sb.append(" <= " + literal);
			}else{
				sb.append(" <= " + function + "('" + sv +"')");
			}
		} else if (op == OP_NOTEQUAL) {
			if (stringType) {
				if(function == null){
					sb.append(" <> '" + sv + "'");
				}else{
					sb.append(" <> " + function + "('" + sv +"')");
				}
			} else {
				sb.append(" <> " + sv);
			}
		} else {
			// Any other op code writes a bare, unquoted = with no spaces, e.g. name=x.
			sb.append("=" + sv);
		}

		return sb.toString();
	}

	/**
	 * 处理字符串转换为表达式
	 * 
	 * @param sv
	 * @return
	 */
	private String getInStrExpression(String sv) {
		String expression = sv;

		// Empty input is returned as is, giving in (). StringUtils.split treats adjacent commas as
		// one and pieces are not trimmed, so 1,,2 gives '1','2' and 1, 2 gives '1',' 2'; the
		// substring drops the trailing comma.
		if (sv.length() > 0) {
			StringBuilder builder = new StringBuilder();

			String[] array = StringUtils.split(sv, ",");

			for (String s : array) {
				builder.append("'" + s + "',");
			}
			expression = builder.toString();

			expression = expression.substring(0, expression.length() - 1);

		}
		return expression;
	}

	@Override
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@Override
	public Object getValue() {
		return value;
	}

	public void setValue(Object value) {
		this.value = value;
	}

	public int getOp() {
		return op;
	}

	public void setOp(int op) {
		this.op = op;
	}

	public int getWayGet() {
		return wayGet;
	}

	public void setWayGet(int wayGet) {
		this.wayGet = wayGet;
	}

	private String function = null;

	static {
		// Runs once at class load; OP_NOTIN and OP_NOTEQUAL get no entry, so looking them up in
		// operations yields null.
		operations.put(OP_EQUAL, OP_EQUAL_LABEL);
		operations.put(OP_STARTWITH, OP_STARTWITH_LABEL);
		operations.put(OP_ENDWITH, OP_ENDWITH_LABEL);
		operations.put(OP_LIKE, OP_LIKE_LABEL);
		operations.put(OP_IN, OP_IN_LABEL);
		operations.put(OP_BIGTHAN, OP_BIGTHAN_LABEL);
		operations.put(OP_NOTLESSTHAN, OP_NOTLESSTHAN_LABEL);
		operations.put(OP_SMALLTHAN, OP_SMALLTHAN_LABEL);
		operations.put(OP_NOTBIGTHAN, OP_NOTBIGTHAN_LABEL);
	}

	public String getFunction() {
		return function;
	}

	public void setFunction(String function) {
		this.function = function;
	}

}
