/*
 * Holds a log4j logger and one JoinPoint-taking method whose body is empty.
 */
package com.dalrotec.cwap.s.web.aop;

import org.apache.log4j.Logger;
import org.aspectj.lang.JoinPoint;

public class DomainFilterInterceptor {

	private static Logger logger = Logger.getLogger(DomainFilterInterceptor.class);

	public void beforeFindByFilter(JoinPoint jp) throws Exception {
	}
}
