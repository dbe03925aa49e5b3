/*
 * Field annotation kept at runtime. The default min of -Double.MAX_VALUE (not Double.MIN_VALUE,
 * which is the smallest positive value) and max of Double.MAX_VALUE leave the range open unless
 * set.
 */
package com.dalrotec.cwap.s.util.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 字段校验
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Validator {

	boolean empty() default false;

	String error() default "";

	String regexp() default "";

	double max() default Double.MAX_VALUE;

	double min() default -Double.MAX_VALUE;
}
