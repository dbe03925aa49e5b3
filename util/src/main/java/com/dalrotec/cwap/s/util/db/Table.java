package com.dalrotec.cwap.s.util.db;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 注解与类关联
 */
@Documented
@Target(ElementType.TYPE) // 用于类
@Retention(RetentionPolicy.RUNTIME)
@Inherited
public @interface Table {

	/** 基表 **/
	static final String CATELOG_TABLE = "T";

	/** 视图 **/
	static final String CATELOG_VIEW = "V";

	/**
	 * 唯一标识 <br>
	 */
	String name();

	/**
	 * 类型
	 */
	String type() default CATELOG_TABLE;

	/**
	 * 表描述，非数据库记录
	 */
	String note() default "";
	
}
