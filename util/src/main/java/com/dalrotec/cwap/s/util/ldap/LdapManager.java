/*
 * Read-only directory queries on top of the shared connection pool. Each search takes a context
 * from LdapPool, resolves the search base from a relative name plus the configured base DN, and
 * turns the result enumeration into a list of attribute sets. Failures are logged and come back as
 * an empty list or null rather than being thrown. The configuration must be set by the subclass
 * before any search, since the search base is read from it.
 */
package com.dalrotec.cwap.s.util.ldap;

import com.dalrotec.cwap.s.util.PubString;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.naming.NamingEnumeration;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.SearchResult;

import org.apache.log4j.Logger;

/**
 * Only read ! Not update entry.
 */
public abstract class LdapManager {

	protected static Logger logger = Logger.getLogger(LdapManager.class);

	/**
	 * Scope codes read by LdapFactory.getSearchScope; any other value gives an object-level
	 * search.
	 */
	public static int SCOPE_ONELEVEL = 1;

	public static int SCOPE_SUBTREE = 2;

	protected LdapConfiguration configuration;

	public List<Attributes> searchPersons(String searchRdn, int scope) {
		return search(searchRdn, scope, LdapFactory.getFilterObjectPerson());
	}

	/**
	 * Searches the whole subtree under the base DN for person entries.
	 */
	public List<Attributes> searchPersonsBaseAll() {
		return search("", SCOPE_SUBTREE, LdapFactory.getFilterObjectPerson());
	}

	public Attributes searchOne(Attributes attrs) {
		return searchOne("", attrs);
	}

	/**
	 * Matches entries whose attributes equal the given ones under the resolved base and keeps only
	 * the first hit. Returns null when nothing matches or the search fails.
	 */
	public Attributes searchOne(String searchRdn, Attributes attrs) {
		Attributes result = null;
		try {
			DirContext context = LdapPool.getInstance().request();
			NamingEnumeration<SearchResult> searchResults = context.search(
					getSearchDn(searchRdn), attrs);
			List<Attributes> list = change(searchResults);
			if (list.size() >= 1) {
				result = list.get(0);
			}
		} catch (Exception e) {
			e.printStackTrace();
			logger.error("查找条目失败" + e.getMessage());
		}
		return result;
	}

	public Attributes searchOne(String searchRdn, Map<String, Object> params) {
		Attributes attrs = new BasicAttributes();
		Set<Map.Entry<String, Object>> set = params.entrySet();
		for (Map.Entry<String, Object> entry : set) {
			attrs.put(entry.getKey(), entry.getValue());
		}
		return searchOne(searchRdn, attrs);
	}

	/** 获取 searchDn */
	private String getSearchDn(String searchRdn) {
		// For rdn uid=x and base ou=a,dc=b the result is uid=x,ou=a,dc=b. When
		// PubString.isNullOrSpace accepts the rdn, the base alone is used.
		String searchDn = searchRdn + "," + configuration.getBaseDn();
		if (PubString.isNullOrSpace(searchRdn))
			searchDn = configuration.getBaseDn();
		logger.debug("searchDn:\t" + searchDn);
		return searchDn;
	}

	public List<Attributes> search(Attributes attrs) {
		List<Attributes> list = new ArrayList<Attributes>();
		try {
			DirContext context = LdapPool.getInstance().request();
			NamingEnumeration<SearchResult> searchResults = context.search(
					getSearchDn(""), attrs);
			list = change(searchResults);
		} catch (Exception e) {
			e.printStackTrace();
			logger.error("查找条目失败" + e.getMessage());
		}
		return list;
	}

	/**
	 * Filter-string search with the given scope code; a failure yields an empty list.
	 */
	public List<Attributes> search(String searchRdn, int scope, String filters) {
		List<Attributes> list = new ArrayList<Attributes>();
		try {
			DirContext context = LdapPool.getInstance().request();
			NamingEnumeration<SearchResult> en = context.search(
					getSearchDn(searchRdn), filters,
					LdapFactory.getSearchScope(scope));
			list = change(en);
		} catch (Exception e) {
			logger.error("查找条目失败" + e.getMessage());
		}
		return list;
	}

	/**
	 * Collects each result's attributes in order. If enumeration fails partway, the entries read
	 * so far are kept.
	 */
	private List<Attributes> change(NamingEnumeration<SearchResult> en) {
		List<Attributes> list = new ArrayList<Attributes>();
		try {
			while (en.hasMoreElements()) {
				SearchResult sr = en.next();
				list.add(sr.getAttributes());
			}
		} catch (Exception e) {
			logger.error(e.getMessage());
		}
		return list;
	}

	/**
	 * Delegates the credential check to the pool.
	 */
	public boolean isExist(String userRdn, String password) {
		return LdapPool.getInstance().checkLogin(userRdn, password);
	}

}
