/*
 * Initialises the pool with the demo configuration, looks up one account by sAMAccountName, and
 * prints its attributes.
 */
package com.dalrotec.cwap.s.util.ldap;

import javax.naming.directory.Attributes;

public class LdapTest {

	public static void main(String[] args) {
		LdapPool.getInstance().init(LdapFactory.getDemoConfig());
		LdapManager manager = LdapFactory.getManager();
		Attributes attrs = manager.searchOne(LdapFactory.getKsAccount("admin.user"));
		System.out.println(attrs);
	}

}
