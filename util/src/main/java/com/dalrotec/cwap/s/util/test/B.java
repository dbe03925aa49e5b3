/*
 * Extends A with a second string field, so memo comparison can be tested on a subclass with
 * inherited and own fields.
 */
package com.dalrotec.cwap.s.util.test;

/**
 * 测试对象(备忘比较)
 */
public class B extends A {

	private static final long serialVersionUID = 1L;

	private String fieldB;

	public String getFieldB() {
		return fieldB;
	}

	public void setFieldB(String fieldB) {
		this.fieldB = fieldB;
	}
}
