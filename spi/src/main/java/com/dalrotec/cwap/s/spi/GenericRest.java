/*
 * Base class for REST endpoints. error logs the exception under the concrete subclass's name and
 * wraps the exception's message in an error SimpleMessage.
 */
package com.dalrotec.cwap.s.spi;

import com.dalrotec.cwap.s.stp.SimpleMessage;

import org.apache.log4j.Logger;

/**
 * REST服务基类
 */
public abstract class GenericRest {

	private static Logger logger = Logger.getLogger(GenericRest.class);

	protected SimpleMessage<?> error(Exception e) {
		logger.error(getClass().getName(), e);
		return SimpleMessage.error(e.getMessage());
	}
}
