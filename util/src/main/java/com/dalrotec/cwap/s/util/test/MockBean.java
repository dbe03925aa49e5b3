/*
 * Bean whose fields break the @Validator rules on purpose, for validator tests.
 */
package com.dalrotec.cwap.s.util.test;

import com.dalrotec.cwap.s.util.annotation.Validator;

/**
 * 校验测试对象
 */
public class MockBean {

	@Validator(error = "名称不能为空")
	private String name;

	/**
	 * The default "a-1" contains a hyphen, so it fails the letters-and-digits pattern.
	 */
	@Validator(error = "编码为字母或数字", regexp = "[A-Za-z0-9]+")
	private String code = "a-1";

	/**
	 * The default 500 lies above max = 100, so this rule fails.
	 */
	@Validator(error = "数量在1到100之间", min = 1, max = 100)
	private Integer amount = 500;

	/**
	 * empty = true allows null, so this null field is not reported as an error.
	 */
	@Validator(empty = true, error = "备注可为空")
	private String remark;

}
