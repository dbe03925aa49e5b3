/*
 * Method annotation kept at runtime; every element defaults to an empty string, so a bare @Note
 * compiles.
 */
package com.dalrotec.cwap.s.util.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 方法说明
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Note {

	String note() default "";

	String since() default "";

	String author() default "";
}
