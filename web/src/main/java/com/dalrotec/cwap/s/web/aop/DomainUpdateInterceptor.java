/*
 * After-advice methods run whenever save*, update or delete* on HibernateGenericDAO or
 * HibernateGenericDAO2 finish, whether normally or by exception, and each one reads the call's
 * first argument. Save and update pass that argument to doEvent, which tests it for BaseEntity;
 * the delete advice only reads it.
 */
package com.dalrotec.cwap.s.web.aop;

import com.dalrotec.cwap.s.domain.BaseEntity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.annotation.After;

public class DomainUpdateInterceptor {

	@After("execution(* com.dalrotec.cwap.s.domain.HibernateGenericDAO.save*(..)) || execution(* com.dalrotec.cwap.s.domain.HibernateGenericDAO.update(..))")
	public void afterSaveOrUpdate(JoinPoint jp) throws Exception {
		// 获取save的对象
		Object[] args = jp.getArgs();
		// The null and length checks let DAO calls that take no arguments pass through without
		// error.
		if (null != args && args.length > 0) {
			Object p1 = args[0];

			doEvent(p1);
		}
	}

	@After("execution(* com.dalrotec.cwap.s.domain.HibernateGenericDAO2.save*(..)) || execution(* com.dalrotec.cwap.s.domain.HibernateGenericDAO2.update(..))")
	public void afterSaveOrUpdate2(JoinPoint jp) throws Exception {
		// 获取save的对象
		Object[] args = jp.getArgs();
		if (null != args && args.length > 0) {
			Object p1 = args[0];

			doEvent(p1);
		}
	}

	@After("execution(* com.dalrotec.cwap.s.domain.HibernateGenericDAO.delete*(..)) || execution(* com.dalrotec.cwap.s.domain.HibernateGenericDAO2.delete*(..))")
	public void afterDelete(JoinPoint jp) throws Exception {
		// 获取delete的对象
		Object[] args = jp.getArgs();
		if (null != args && args.length > 0) {
			Object p1 = args[0];

		}
	}

	private void doEvent(Object o) {

		if (o instanceof BaseEntity) {

		}
	}

}
