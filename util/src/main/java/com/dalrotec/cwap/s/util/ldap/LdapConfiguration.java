/*
 * LDAP connection settings. The URL, base DN and directory flag are fixed at construction. The
 * admin-bind switch and its credentials are set afterwards.
 */
package com.dalrotec.cwap.s.util.ldap;

/**
 * LDAP 连接参数
 */
public class LdapConfiguration {

	private String url;
	private String baseDn;
	/** 目录为 Active Directory */
	private boolean activeDirectory;
	/**
	 * Defaults to false. LdapPool binds as admin only when this is true and the admin password is
	 * not blank.
	 */
	private boolean auth;
	private String adminDn;
	private String adminPwd;

	public LdapConfiguration(String url, String baseDn, boolean activeDirectory) {
		this.url = url;
		this.baseDn = baseDn;
		this.activeDirectory = activeDirectory;
	}

	public String getUrl() {
		return url;
	}

	public String getBaseDn() {
		return baseDn;
	}

	public boolean isAuth() {
		return auth;
	}

	public void setAuth(boolean auth) {
		this.auth = auth;
	}

	public String getAdminDn() {
		return adminDn;
	}

	public void setAdminDn(String adminDn) {
		this.adminDn = adminDn;
	}

	public String getAdminPwd() {
		return adminPwd;
	}

	public void setAdminPwd(String adminPwd) {
		this.adminPwd = adminPwd;
	}
}
