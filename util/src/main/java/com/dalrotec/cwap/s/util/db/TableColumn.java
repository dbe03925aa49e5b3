/*
 * Marks a field as a table column for JdbcManager. In the shown code, TableColumnModel reads name,
 * format and db, and JdbcManager.save reads auto.
 */
package com.dalrotec.cwap.s.util.db;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 注解与字段关联
 */
@Documented
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface TableColumn {

	/** 字段名，空则为属性名 */
	String name() default "";

	/** 自增字段，插入时跳过 */
	boolean auto() default false;

	String note() default "";

	String sequence() default "";

	String format() default "";

	/** 数据库类型：DATE、TIMESTAMP、NUMBER、CURRENCY、CLOB、BLOB */
	String db() default "";

	/** 运算：1 加、2 减、3 乘、4 除以 mathsv */
	int math() default 0;

	int mathsv() default 0;
}
