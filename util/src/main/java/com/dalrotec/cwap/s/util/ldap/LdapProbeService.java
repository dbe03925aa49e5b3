/*
 * Spring component named cwapLdapProbeService that holds an LDAP configuration supplied through
 * its setter. Its post-construct init does nothing.
 */
package com.dalrotec.cwap.s.util.ldap;

import javax.annotation.PostConstruct;

import org.springframework.stereotype.Component;

@Component("cwapLdapProbeService")
public class LdapProbeService {
	/** 当前系统 LDAP 配置参数 */
	private LdapConfiguration cwapLdapConfiguration;

	@PostConstruct
	public void init() {
	}

	public LdapConfiguration getCwapLdapConfiguration() {
		return cwapLdapConfiguration;
	}

	public void setCwapLdapConfiguration(LdapConfiguration cwapLdapConfiguration) {
		this.cwapLdapConfiguration = cwapLdapConfiguration;
	}

}
