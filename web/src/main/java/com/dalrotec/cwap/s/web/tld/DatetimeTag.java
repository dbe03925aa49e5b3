/*
 * Prints a millisecond timestamp as a date through getValueText, using the format attribute or
 * yyyy-MM-dd; any exception is logged and the output is empty.
 */
package com.dalrotec.cwap.s.web.tld;

import java.util.Date;

import org.apache.log4j.Logger;

/**
 * <pre>
 * 格式化时间输出标签，只适合时间搓
 * </pre>
 */
public class DatetimeTag extends CommonValueTag {

	private static final Logger logger = Logger.getLogger(DatetimeTag.class);

	private static final long serialVersionUID = 2936011028697445664L;

	@Override
	public String doBizTag() throws Exception {
		try {
			Date value = new Date(getTs().longValue());
			return getValueText(value);
		} catch (Exception e) {
			logger.info(e);
		}
		return "";
	}

	private Long ts = null;

	public Long getTs() {
		// When ts is unset, the current time is used, so callers never receive null.
		if (ts == null) {
			return System.currentTimeMillis();
		}
		return ts;
	}

	public void setTs(Long ts) {
		this.ts = ts;
	}

}
