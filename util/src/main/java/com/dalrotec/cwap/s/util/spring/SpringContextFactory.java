/*
 * Lets code outside Spring look up beans. Spring calls setApplicationContext once when it creates
 * this component, and the static lookups read that stored context from then on. Every lookup
 * returns null instead of throwing when there is no context yet, no name, or no matching bean.
 */
package com.dalrotec.cwap.s.util.spring;

import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.stereotype.Component;

/**
 * Spring 上下文：由 Spring 交给本类，按名称或类型取 bean，没有时返回 null
 */
@Component
public class SpringContextFactory implements ApplicationContextAware {

	/**
	 * Static so the static getters can reach it. It stays null until Spring has built this
	 * component, and each newly created context that includes this class replaces it.
	 */
	private static ApplicationContext context;

	@Override
	public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {
		context = applicationContext;
	}

	public static Object getSpringBean(String name) {
		return getSpringBean(name, Object.class);
	}

	/**
	 * containsBean is checked first, so an unknown or null name gives null instead of a Spring
	 * lookup exception. A bean that exists but is not of the given type is still left to getBean.
	 */
	public static <T> T getSpringBean(String name, Class<T> type) {
		if (context == null || name == null || !context.containsBean(name))
			return null;
		return context.getBean(name, type);
	}

	/**
	 * When several beans match the type, the first name Spring reports is used, so the result
	 * depends on registration order rather than failing on ambiguity.
	 */
	public static <T> T getSpringBean(Class<T> type) {
		if (context == null)
			return null;
		String[] names = context.getBeanNamesForType(type);
		return names.length == 0 ? null : context.getBean(names[0], type);
	}
}
