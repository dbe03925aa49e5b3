/*
 * Records an object's state before and after an operation and describes what changed as text. A
 * caller copies properties into a snapshot with clone, stores it with setLast, stores the changed
 * object with setCurrent, then calls compare, which reads each simple field of both by reflection
 * and lists the differing values side by side. Ignored field names, the operation label and the
 * date pattern shape the output.
 */
package com.dalrotec.cwap.s.util;

import com.dalrotec.cwap.s.util.test.B;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.apache.commons.beanutils.PropertyUtils;

/**
 * 备忘录操作功能<br>
 * 克隆，比较
 */
public final class MemoUtil {
	/**
	 * Snapshots a bean, changes fieldA on the source and prints the result, which lists only "A1"
	 * as before and "A2" as after.
	 */
	public static void main(String[] args) {
	
		
		MemoUtil memo = new MemoUtil();
		B b1 = new B();
		b1.setFieldA("A1");
		b1.setFieldB("B1");
		B b0 = new B();
		memo.clone(b1, b0);
		memo.setLast(b0);
		b1.setFieldA("A2");
		memo.setCurrent(b1); 
		String compare = memo.compare(); 
		System.out.println(compare);
		
	}

	public MemoUtil() {

	}

	public MemoUtil(String operator, String ignores, String dateFormat) {
		this.operator = operator;
		this.ignores = ignores;
		this.dateFormat = dateFormat;
	}

	/**
	 * 操作前的值
	 */
	private Object last;
	/**
	 * 操作后的值
	 */
	private Object current;
	/**
	 * 操作名称
	 */
	private String operator = "修改";

	/**
	 * 忽略的字段
	 */
	private String ignores = "";
	/**
	 * 时间格式化
	 */
	private String dateFormat = "yyyyMMdd";

	/**
	 * 简单属性field1,field2,
	 */
	public String compare() {
		StringBuffer sb = new StringBuffer();
		// If either object is null, or the class names differ, a fixed message is returned instead
		// of a list of changes.
		if ((this.last != null) && (this.current != null)) {
			if (!this.last.getClass().getName()
					.equals(this.current.getClass().getName())) {
				sb.append("备忘对象和当前对象类型不一致");
			} else {
				StringBuffer sb2 = new StringBuffer();
				sb.append(this.operator + "前[");
				sb2.append("   " + this.operator + "后[");

				List<Field> fields = GenericsUtil.getClassSimpleFields(
						this.last.getClass(), true);

				for (Field f : fields) {
					String fieldName = f.getName();
					// A field is skipped when its name appears anywhere in ignores as a substring,
					// so ignores "userId," also skips a field named "id".
					if (this.ignores.indexOf(fieldName) == -1) {
						try {
							Object fLastValue = PropertyUtils
									.getSimpleProperty(this.last, fieldName);
							Object fCurrentValue = PropertyUtils
									.getSimpleProperty(this.current, fieldName);
							String sLastValue = getValueString(fLastValue);
							String sCurrentValue = getValueString(fCurrentValue);
							// Values are compared as strings, so null and "" count as equal, and
							// dates count as equal when they format the same under dateFormat; a
							// property that cannot be read is printed and left out.
							if (!sLastValue.equals(sCurrentValue)) {
								sb.append(sLastValue + ",");
								sb2.append(sCurrentValue + ",");
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}

				sb.append("]");
				sb2.append("]");
				sb.append(sb2.toString());
			}
		} else {
			sb.append("对象不存在");
		}
		return sb.toString();
	}

	/**
	 * null becomes "", a Date is formatted with dateFormat (yyyyMMdd unless set), and anything
	 * else goes through String.valueOf.
	 */
	public String getValueString(Object value) {
		String s = "";
		if (value == null) {
			s = "";
		} else if ((value instanceof Date)) {
			SimpleDateFormat sdf = new SimpleDateFormat(this.dateFormat);
			s = sdf.format((Date) value);
		} else {
			s = String.valueOf(value);
		}
		return s;
	}

	public void clone(Object src, Object dest) {

		try {
			// PropertyUtils takes the destination first, so clone(src, dest) fills dest from src.
			PropertyUtils.copyProperties(dest, src);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public Object getLast() {
		return this.last;
	}

	public void setLast(Object last) {
		this.last = last;
	}

	public Object getCurrent() {
		return this.current;
	}

	public void setCurrent(Object current) {
		this.current = current;
	}

	public String getOperator() {
		return this.operator;
	}

	public void setOperator(String operator) {
		this.operator = operator;
	}

	public String getIgnores() {
		return this.ignores;
	}

	public void setIgnores(String ignores) {
		this.ignores = ignores;
	}

	public String getDateFormat() {
		return this.dateFormat;
	}

	public void setDateFormat(String dateFormat) {
		this.dateFormat = dateFormat;
	}
}
