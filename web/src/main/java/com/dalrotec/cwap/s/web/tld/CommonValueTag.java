/*
 * Base class for tags that print a single value. getValueText turns null into "", formats Dates
 * with SimpleDateFormat, formats Integer, Float, Double and Long with DecimalFormat, and uses
 * toString for everything else. The format attribute supplies the pattern, and a blank format
 * falls back to a default for each kind. The key, format and plugin attributes are shared by the
 * subclasses.
 */
package com.dalrotec.cwap.s.web.tld;

import com.dalrotec.cwap.s.util.PubString;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public abstract class CommonValueTag extends GenericTag {

	private static final long serialVersionUID = 1592394166587224778L;

	public static final String FMT_DATE_DEFAULT = "yyyy-MM-dd";

	/**
	 * Keeps at most two fraction digits and no padding: 3.14159 prints as "3.14" and 5 prints as
	 * "5".
	 */
	public static final String FMT_NUMBER_DEFAULT = "##.##";

	protected String getValueText(Object obj) {
		String value = "";
		if (obj == null)
			return value;
		String pattern = format;
		if (obj instanceof Date) {
			if (PubString.isNullOrSpace(format))
				pattern = FMT_DATE_DEFAULT;
			SimpleDateFormat sdf = new SimpleDateFormat(pattern);
			value = sdf.format((Date) obj);
		} else if (obj instanceof Integer || obj instanceof Float || obj instanceof Double || obj instanceof Long) {
			if (PubString.isNullOrSpace(format))
				pattern = FMT_NUMBER_DEFAULT;
			DecimalFormat df = new DecimalFormat(pattern);
			value = df.format(obj);
		} else {
			value = obj.toString();
		}
		return value;
	}

	protected String key = "";

	protected String format = "";

	protected String plugin = "";

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getFormat() {
		return format;
	}

	public void setFormat(String format) {
		this.format = format;
	}

	public String getPlugin() {
		return plugin;
	}

	public void setPlugin(String plugin) {
		this.plugin = plugin;
	}

}
