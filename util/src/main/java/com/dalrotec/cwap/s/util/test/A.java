/*
 * Serializable value object with a single string field, used to test caching and memo copies.
 */
package com.dalrotec.cwap.s.util.test;

import java.io.Serializable;

/**
 * 测试对象(缓存、备忘)
 */
public class A implements Serializable {

	/**
	 * Fixed version id, so serialized copies stay readable after the class is recompiled.
	 */
	private static final long serialVersionUID = 1L;

	private String fieldA;

	public A() {
	}

	public A(String fieldA) {
		this.fieldA = fieldA;
	}

	public String getFieldA() {
		return fieldA;
	}

	public void setFieldA(String fieldA) {
		this.fieldA = fieldA;
	}
}
