package com.dalrotec.cwap.s.web.aop;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 
 * Description: 重复提交拦截标识</br>
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface  DupSubmit {

	/**
	 * 新增请求
	 */
	public static final int ADD = 0;
	/**
	 * 删除请求
	 */
	public static final int REMOVE = 1;
	/**
	 * 标识动作值
	 */
	public int value() default ADD;

	/**
	 * 标识的KEY
	 * @return
	 */
	public String key() default "";
	
}
