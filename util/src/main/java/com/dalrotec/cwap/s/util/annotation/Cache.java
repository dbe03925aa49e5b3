/*
 * Retained at runtime and allowed only on methods, so callers can read the duration and type
 * settings by reflection.
 */
package com.dalrotec.cwap.s.util.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 方法结果缓存：duration 秒，type 为 REDIS 或 MEMCACHED
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Cache {

	int duration() default 300;

	String type() default "MEMCACHED";
}
