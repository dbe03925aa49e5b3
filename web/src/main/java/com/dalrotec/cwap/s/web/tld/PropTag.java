/*
 * Prints the configuration property named by key, read through SpiConfig.getPropValue and
 * formatted by getValueText; any exception is logged and the output is empty.
 */
package com.dalrotec.cwap.s.web.tld;

import com.dalrotec.cwap.s.spi.SpiConfig;

import org.apache.log4j.Logger;

/**
 * <pre>
 * properties 常量标签
 * </pre>
 */
public class PropTag extends CommonValueTag {

	private static final long serialVersionUID = 7727194389766469651L;

	private static final Logger logger = Logger.getLogger(PropTag.class);

	@Override
	public String doBizTag() throws Exception {
		try {
			Object value = SpiConfig.getPropValue(key);
			return getValueText(value);
		} catch (Exception e) {
			logger.info(e);
		}
		return "";
	}

}
