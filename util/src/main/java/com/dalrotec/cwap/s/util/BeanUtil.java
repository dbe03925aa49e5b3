/*
 * Reads a field's value by reflection, with no getter needed. It starts at the object's own class
 * and walks up each superclass until one declares a field of that name.
 */
package com.dalrotec.cwap.s.util;

import java.lang.reflect.Field;

/**
 * bean 工具
 */
public final class BeanUtil {

	private BeanUtil() {
	}

	/**
	 * 反射读取字段值(含父类字段)，无需 getter
	 */
	public static Object getFieldValue(Object bean, String fieldName) {
		for (Class<?> c = bean.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(fieldName);
				// Lifts the access check so private and protected fields can be read; the first
				// class that declares the name wins, so a subclass field hides a superclass field
				// of the same name.
				f.setAccessible(true);
				return f.get(bean);
			} catch (NoSuchFieldException e) {
				// 父类中查找
			} catch (IllegalAccessException e) {
				throw new CwapRuntimeException(e.getMessage());
			}
		}
		// Reached only after Object has been searched, so the name is declared nowhere in the
		// hierarchy.
		throw new CwapRuntimeException("no field " + fieldName + " in " + bean.getClass().getName());
	}
}
