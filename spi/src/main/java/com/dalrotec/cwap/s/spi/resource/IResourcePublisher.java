/*
 * Declares event publishing, and KEY_SPRING names the publisher bean in the Spring context for
 * lookups.
 */
package com.dalrotec.cwap.s.spi.resource;

public interface IResourcePublisher
{
	/**
	 * 在Spring配置文件中，配置的信息发布器key，其他地方引用的时候，以此key为准，为了规范管理key，可以像下面这样引用。
	 * this.applicationContext.getBean(IResourcePublisher.KEY_SPRING);
	 */
	public static String KEY_SPRING = "cwapResourcePublisher"; //NOSONAR
	
	
	void publish(ResourceEvent evt);
}
