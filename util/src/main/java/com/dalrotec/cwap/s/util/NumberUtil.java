/*
 * Totals or averages the numeric simple fields of a list of objects, keyed by field name.
 * calculate reflects each object's fields, turns each value into a BigDecimal through getValue,
 * adds them per name, and for the average divides each total by the list size.
 */
package com.dalrotec.cwap.s.util;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.math.MathContext;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.beanutils.PropertyUtils;

/**
 * 数字（数值）算法封装
 */
public final class NumberUtil {

	/**
	 *  总和算法
	 */
	public final static int ALGORITHM_SUM = 0;
	
	/**
	 * 平均算法
	 */
	public final static int ALGORITHM_AVERAGE = 1;	
	
	public static void main(String[] args) {
  
	}
	
	/**
	 * 算法实现
	 * @param list
	 * @param algorithm
	 * @return
	 */
	public static Map<String,BigDecimal> calculate(List<?> list,int algorithm){ 
		Map<String,BigDecimal> map = new HashMap<String, BigDecimal>();
		// Fields are looked up for each object, so objects of different classes add into shared
		// keys by field name.
		for (Object object : list) {
			// 反射子类字段，算法求出结果
			List<Field> fields = GenericsUtil.getClassSimpleFields(object
					.getClass(), true);
			for (Field field : fields) {
				String fieldName = field.getName();
				BigDecimal value = getValue(fieldName, object);
					if (map.containsKey(fieldName)) {
						// 累加计算
						BigDecimal sum = map.get(fieldName);
						sum = sum.add(value);
						map.put(fieldName, sum);
					} else {
						map.put(fieldName, value);
					}
			}
		}
		//如果是平均算法，对值进行相除操作
		if(algorithm == ALGORITHM_AVERAGE){
			int size = list.size();
			if (size>0){
				Iterator<String> i = map.keySet().iterator();
				while(i.hasNext()){
					String key = i.next();
					BigDecimal sum = map.get(key);
					// Every total is divided by the full list size: values 1 and 2 over two
					// objects give 3, then 1.5. DECIMAL128 keeps 34 digits, so repeating quotients
					// such as 1/3 are rounded instead of throwing.
					BigDecimal value = sum.divide(BigDecimal.valueOf(size), MathContext.DECIMAL128);
					map.put(key, value);
				}
				
			}
		}
		return map;
	}
	
	public static Map<String,BigDecimal> calculateSum(List<?> list){
		return calculate(list,ALGORITHM_SUM);
	}
	
	
	/**
	 * 求某字段值
	 * @param fieldName
	 * @param object
	 * @return
	 */
	public static BigDecimal getValue(String fieldName,Object object){
		// Only Integer, Double and Long values are converted; null, any other type or a failed
		// property read gives zero, so such fields still appear in the map with zero.
		BigDecimal zero = BigDecimal.ZERO;
		try {
			Object value = PropertyUtils.getSimpleProperty(object, fieldName);

			if (value == null) {
				return zero;
			}

			if (value instanceof Integer) {
				return BigDecimal.valueOf((Integer
						.parseInt((value.toString()))));
			}
			
			if (value instanceof Double) {
				// BigDecimal.valueOf(double) goes through the double's shortest decimal string, so
				// 0.1 stays 0.1.
				return BigDecimal.valueOf((Double
							.parseDouble((value.toString()))));
			} 
			if (value instanceof Long) {
				return BigDecimal.valueOf(Long
						.parseLong(value.toString()));
			}

		} catch (Exception e) {
			return zero;
		}
		return zero;
	}
}
