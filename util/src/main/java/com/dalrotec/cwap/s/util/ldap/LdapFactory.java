/*
 * Static helpers for LDAP lookups. They build attribute sets used as match criteria, read single
 * attribute values, map scope codes to search controls, and supply preset connection
 * configurations. The two directory URLs can be overridden through system properties. getManager
 * hands out one shared manager built from the pool's configuration, so the pool must be
 * initialised with a configuration before the first call.
 */
package com.dalrotec.cwap.s.util.ldap;

import com.dalrotec.cwap.s.util.CwapRuntimeException;
import com.dalrotec.cwap.s.util.PubString;

import java.util.Map;
import java.util.Set;

import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.SearchControls;

import org.apache.log4j.Logger;

/**
 * LDAP 静态工厂
 * 
 * 1、configuration 参数设置<br>
 * 2、逻辑结构体操作<br>
 * 3、Attributes
 */
public final class LdapFactory {

	protected static Logger logger = Logger.getLogger(LdapFactory.class);

	/**
	 * Match criteria selecting an entry by its sAMAccountName.
	 */
	public static Attributes getKsAccount(String account) {
		Attributes attrs = new BasicAttributes();
		attrs.put("sAMAccountName", account);
		return attrs;
	}

	/**
	 * Copies every map entry into a new attribute set; an empty map gives an empty set.
	 */
	public static Attributes getAttributes(Map<String, Object> params) {
		Attributes attrs = new BasicAttributes();
		Set<Map.Entry<String, Object>> set = params.entrySet();
		for (Map.Entry<String, Object> entry : set) {
			attrs.put(entry.getKey(), entry.getValue());
		}
		return attrs;
	}

	/**
	 * Returns the attribute's first value as a string. It returns the empty string when the
	 * attribute is absent or reading fails, because every exception is swallowed.
	 */
	public static String getAttrValue(Attributes attrs, String key) {
		String v = "";
		try {
			Object value = attrs.get(key).get();
			v=PubString.get(value);
		} catch (Exception e) {

		}
		return v;
	}

	/**
	 * Match criteria selecting an entry by employeeID.
	 */
	public static Attributes getKsID(String id) {
		Attributes attrs = new BasicAttributes();
		attrs.put("employeeID", id);
		return attrs;
	}

	/** KS 用户目录 */
	public static String KS_URL = System.getProperty("cwap.ldap.ks.url", "ldap://203.0.113.10:389/");
	public static String KS_DN = "OU=Shanghai,OU=Asia Pacific,DC=internal,DC=example,DC=corp";
	public static String KS_USER_DN = "OU=users,OU=Shanghai,OU=Asia Pacific,DC=internal,DC=example,DC=corp";

	/** CWAP 中的 KS 用户目录 */
	public static String CWAP_URL = System.getProperty("cwap.ldap.cwap.url", "ldap://203.0.113.20:10389/");
	public static String CWAP_KS_DN = "ou=vendor,dc=example,dc=com";

	public static String CWAP_DN = "ou=cwap,dc=example,dc=com";

	public static String getFilterObjectPerson() {
		return "objectClass=person";
	}

	/**
	 * Scope 1 maps to one-level, 2 to subtree, and any other value to an object search of the base
	 * entry alone.
	 */
	public static SearchControls getSearchScope(int scope) {
		SearchControls constraints = new SearchControls();
		if (scope == LdapManager.SCOPE_ONELEVEL) {
			constraints.setSearchScope(SearchControls.ONELEVEL_SCOPE);
		} else if (scope == LdapManager.SCOPE_SUBTREE) {
			constraints.setSearchScope(SearchControls.SUBTREE_SCOPE);
		} else {
			constraints.setSearchScope(SearchControls.OBJECT_SCOPE);
		}
		return constraints;
	}

	public static LdapConfiguration getCwapConfig() {
		return new LdapConfiguration(CWAP_URL, CWAP_KS_DN, false);
	}

	/**
	 * Configuration for the user base with authentication switched on and an admin account set.
	 */
	public static LdapConfiguration getDemoConfig() {
		LdapConfiguration config = new LdapConfiguration(KS_URL, KS_USER_DN, true);
		config.setAuth(true);
		config.setAdminDn("admin.user@corp.example");
		config.setAdminPwd("");
		return config;
	}

	private static LdapManager manager = null;

	/**
	 * The configuration check runs on every call. The manager is created once, from the
	 * configuration present at the first call, and later calls return that same instance.
	 */
	public static LdapManager getManager() {
		if (getPool().getConfiguration() == null) {
			throw new CwapRuntimeException(
					"LdapConfiguration配置参数未初始化...");
		}
		if (manager == null) {
			manager = new LdapManagerImpl(getPool().getConfiguration());
		}
		return manager;
	}

	public static LdapPool getPool() {
		return LdapPool.getInstance();
	}

}
