/*
 * Implemented by every piece that renders itself as SQL text.
 */
package com.dalrotec.cwap.s.util.db.filter;

public interface ISqlExpression {

	public String toExpression();

}
