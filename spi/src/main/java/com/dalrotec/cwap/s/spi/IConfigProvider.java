package com.dalrotec.cwap.s.spi;

/**
 * Looks up a configuration value by group and key; SpiConfig resolves it from
 * cwap.config.provider.
 */
public interface IConfigProvider {
	public String getValue(final String group, final String key);
}
