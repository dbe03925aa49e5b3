/*
 * One FilterAttrs list element: SQL text with a name and value, null for separators.
 */
package com.dalrotec.cwap.s.util.db.filter;

public interface IAttrNode extends ISqlExpression {

	public String getName();
	
	public Object getValue();
	
}
