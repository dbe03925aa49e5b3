/*
 * Checks a bean's @Validator-annotated fields by reflection and collects failures. bind builds a
 * validator, runs the checks once and returns it, after which isValid and getError report the
 * outcome. A failed field maps its name to the annotation's error text, and once the valid flag is
 * cleared it never returns to true.
 */
package com.dalrotec.cwap.s.util.bean;

import com.dalrotec.cwap.s.util.BeanUtil;
import com.dalrotec.cwap.s.util.PubString;
import com.dalrotec.cwap.s.util.annotation.Validator;
import com.dalrotec.cwap.s.util.test.MockBean;

import org.apache.log4j.Logger;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 
 * 验证器,对持久化类的数据进行字符串，数字，范围等结构的验证
 * 
 * 设置信息中包含 管理信息 提供前后台解释
 * 
 * 如果是ID,NAME等就不校验，提供空实现
 * 
 * 验证某一属性时，只对该属性进行验证不再关注其他属性是否正确;
 */
public class ValidatorInfo {

	private static Logger logger = Logger.getLogger(ValidatorInfo.class);

	/**
	 * 错误结构
	 */
	private Map<String, String> error = new HashMap<String, String>();

	/**
	 * 执行结构是否OK
	 */
	private boolean isValid = true;

	/**
	 * 先获得类型上面去寻找Annitation.
	 * 
	 * @param bean
	 * @return
	 */
	public static ValidatorInfo bind(Object bean) {
		ValidatorInfo validatorInfo = new ValidatorInfo();
		validatorInfo.validate(bean);
		return validatorInfo;
	}

	private void validate(Object bean) {
		Class clazz = bean.getClass();
		// Only fields declared on the bean's own class are checked, not inherited ones.
		Field[] fields = clazz.getDeclaredFields();
		for (Field field : fields) {
			Validator v = field.getAnnotation(Validator.class);
			if (v != null) {
				String fieldName = field.getName();
				Object value = BeanUtil.getFieldValue(bean, fieldName);
				//如果不允许为空，同时是null的话，就提供异常信息.
				if (!v.empty()) {
					if (value == null) {
						isValid = false;
						error.put(fieldName, v.error());
					} else {
						//校验基本信息.
						if(value instanceof java.lang.String){
							// Blank text fails before any pattern is tried; the pattern must match
							// the whole string.
							if(PubString.isNullOrSpace(value)){
								isValid = false;
								error.put(fieldName,v.error());
							}else{
								if(!PubString.isNullOrSpace(v.regexp()) ){
									Pattern regex = Pattern.compile(v.regexp());
									Matcher matcher = regex.matcher((String) value);
									if(!matcher.matches()){
										isValid = false;
										error.put(fieldName,v.error());
									}
								}
							}
						}
						//校验基本信息.
						if(value instanceof java.lang.Number){
							double d = Double.parseDouble(value.toString());
							// E.g. with min 0 and max 100, the value 150 becomes 150.0 and fails;
							// 100 itself passes since the bounds are inclusive.
							if(d>v.max() || d<v.min()){
								error.put(fieldName,v.error());
								isValid = false;
							}
							// The pattern runs on toString, so Integer 5 is tested as "5" but
							// Double 5.0 as "5.0"; if both checks fail, the map still holds one
							// entry.
							if (!PubString.isNullOrSpace(v.regexp())) {//有是否为数字的判断.
								Pattern regex = Pattern.compile(v.regexp());
								Matcher matcher = regex.matcher(value.toString());
								if(!matcher.matches()){
									error.put(fieldName,v.error());
									isValid = false;
								}
							}
						}
					}
				}
			}
		}
	}

	public boolean isValid() {
		return isValid;
	}

	public Map<String, String> getError() {
		return error;
	}

	public static void main(String[] args) {
		MockBean bean = new MockBean();
		try {
			ValidatorInfo vi = ValidatorInfo.bind(bean);
			logger.debug(vi.isValid());
			Set<String> fieldSet = vi.getError().keySet();
			Iterator<String> iterator = fieldSet.iterator();
			while(iterator.hasNext()){
				String field = iterator.next();
				logger.debug(field + "::" + vi.getError().get(field));
			}
		} catch (Exception e) {
			System.out.println(e.getMessage());
		}
	}
}
