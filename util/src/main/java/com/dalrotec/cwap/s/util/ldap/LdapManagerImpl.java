/*
 * Concrete manager that only stores the configuration it is given.
 */
package com.dalrotec.cwap.s.util.ldap;

/**
 * Ldap manager
 * 
 */
class LdapManagerImpl extends LdapManager {

	public LdapManagerImpl(LdapConfiguration configuration) {
		this.configuration = configuration;
	}

}
