/*
 * Process-wide holder of one shared JNDI LDAP context. init stores the configuration and discards
 * any open context. request lazily opens the context, bound as admin or anonymously, with the
 * provider's connection pool enabled. checkLogin verifies a user by opening and closing a separate
 * context. init must run first: until then configuration is null, and request or checkLogin would
 * throw a NullPointerException.
 */
package com.dalrotec.cwap.s.util.ldap;

import com.dalrotec.cwap.s.util.PubString;

import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.NamingException;
import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;

import org.apache.log4j.Logger;

/**
 * 持有一个 JNDI 目录上下文（连接池开启）
 */
public final class LdapPool {

	protected static Logger logger = Logger.getLogger(LdapPool.class);

	/**
	 * Created eagerly when the class loads, so getInstance needs no locking.
	 */
	private static LdapPool instance = new LdapPool();

	private LdapConfiguration configuration;

	private DirContext context;

	private LdapPool() {
	}

	public static LdapPool getInstance() {
		return instance;
	}

	/**
	 * Synchronized with request, so a context cannot be built from the old configuration while
	 * this swaps it.
	 */
	public synchronized void init(LdapConfiguration configuration) {
		this.configuration = configuration;
		if (context != null) {
			try {
				// A failed close is only logged, and the reference is dropped regardless.
				context.close();
			} catch (NamingException e) {
				logger.error(e.getMessage(), e);
			}
		}
		// Forces the next request to build a new context from the new configuration.
		this.context = null;
	}

	public LdapConfiguration getConfiguration() {
		return configuration;
	}

	/**
	 * Every caller gets the same context object until init is called again.
	 */
	public synchronized DirContext request() throws NamingException {
		if (context == null) {
			// 空密码的简单绑定即匿名绑定（Active Directory 亦然）
			boolean bind = configuration.isAuth() && !PubString.isNullOrSpace(configuration.getAdminPwd());
			// Without a bind, the principal is null, so getEnv adds no security settings and the
			// connection is anonymous; the password is then ignored.
			Hashtable<String, String> env = getEnv(bind ? configuration.getAdminDn() : null, configuration.getAdminPwd());
			// Applies only to this context. checkLogin's contexts are built without it.
			env.put("com.sun.jndi.ldap.connect.pool", "true");
			context = new InitialDirContext(env);
		}
		return context;
	}

	/** 以 userRdn,baseDn 与密码绑定，成功返回 true */
	public boolean checkLogin(String userRdn, String password) {
		// Rejected before contacting the server, because a simple bind with an empty password
		// would succeed anonymously.
		if (PubString.isNullOrSpace(password)) {
			return false;
		}
		try {
			// The DN is the RDN joined to the base DN, for example "uid=u1" and "ou=staff" give
			// "uid=u1,ou=staff". Creating the context performs the bind, so reaching close means
			// the credentials were accepted.
			new InitialDirContext(getEnv(userRdn + "," + configuration.getBaseDn(), password)).close();
			return true;
		} catch (Exception e) {
			logger.info("LDAP 登录失败:" + userRdn + "\t" + e.getMessage());
			return false;
		}
	}

	private Hashtable<String, String> getEnv(String principal, String credentials) {
		Hashtable<String, String> env = new Hashtable<String, String>();
		// Uses the JDK's built-in LDAP provider. Security settings are added only when a principal
		// is given.
		env.put(Context.INITIAL_CONTEXT_FACTORY, "com.sun.jndi.ldap.LdapCtxFactory");
		env.put(Context.PROVIDER_URL, configuration.getUrl());
		if (principal != null) {
			env.put(Context.SECURITY_AUTHENTICATION, "simple");
			env.put(Context.SECURITY_PRINCIPAL, principal);
			env.put(Context.SECURITY_CREDENTIALS, credentials);
		}
		return env;
	}
}
