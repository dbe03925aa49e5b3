/*
 * Collects the non-static fields of a class whose declared type is one of a fixed set of wrapper,
 * string, date and decimal types. It can optionally walk up the superclasses.
 */
package com.dalrotec.cwap.s.util;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * 反射工具
 */
public final class GenericsUtil {

	/**
	 * Membership is by exact class, so a primitive int field does not match Integer.class. A
	 * java.sql.Date field matches neither entry.
	 */
	private static final List<Class<?>> SIMPLE_TYPES = Arrays.<Class<?>> asList(String.class, Integer.class,
			Long.class, Double.class, Short.class, Boolean.class, Date.class, BigDecimal.class, Timestamp.class);

	private GenericsUtil() {
	}

	/**
	 * 类的简单类型字段(非静态)，withAncestors 为 true 时包含父类的
	 */
	public static List<Field> getClassSimpleFields(Class<?> c, boolean withAncestors) {
		List<Field> fields = new ArrayList<Field>();
		// With withAncestors false, the step sets clz to null, so only c itself is scanned.
		// Otherwise the scan climbs until it reaches Object, which is never scanned. Example: a
		// class with fields int a, Integer b, static String C and String d yields b and d.
		for (Class<?> clz = c; clz != null && clz != Object.class; clz = withAncestors ? clz.getSuperclass() : null) {
			for (Field f : clz.getDeclaredFields()) {
				if (!Modifier.isStatic(f.getModifiers()) && SIMPLE_TYPES.contains(f.getType()))
					fields.add(f);
			}
		}
		return fields;
	}
}
