/*
 * Starts an in-memory directory server from the test classpath LDIF and checks LdapFactory and
 * LdapManager against it. The tests share LdapFactory's static state and run in name order: the
 * first test points KS_URL at the server, and the later tests call getManager relying on that. The
 * first test also captures LdapTest.main's console output to check that the demo configuration
 * finds the admin entry.
 */
package com.dalrotec.cwap.s.util.ldap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Collections;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import com.dalrotec.cwap.s.util.CwapRuntimeException;
import com.unboundid.ldap.listener.InMemoryDirectoryServer;
import com.unboundid.ldap.listener.InMemoryDirectoryServerConfig;

/**
 * Name order makes a_ run first, so its KS_URL assignment is in place before b_, c_ and d_ ask
 * LdapFactory for a manager.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class LdapManagerTest {

	/**
	 * Shared by all tests and torn down once in stop(), so every test talks to the same directory
	 * contents.
	 */
	static InMemoryDirectoryServer server;

	@BeforeClass
	public static void start() throws Exception {
		InMemoryDirectoryServerConfig config = new InMemoryDirectoryServerConfig("DC=internal,DC=example,DC=corp");
		// A null schema turns off schema checking, so the LDIF entries load whatever object
		// classes and attributes they use.
		config.setSchema(null);
		server = new InMemoryDirectoryServer(config);
		// The true argument clears any existing entries before the import; the LDIF is found as a
		// classpath resource and passed as a file path.
		server.importFromLDIF(true, LdapManagerTest.class.getResource("/ldap-demo.ldif").getPath());
		server.startListening();
	}

	@AfterClass
	public static void stop() {
		server.shutDown(true);
	}

	@Test
	public void a_ldapTestFindsAdminWithDemoConfiguration() {
		// Before KS_URL is set, getManager must fail with CwapRuntimeException; assertTrue(false)
		// is reached only if it does not.
		try {
			LdapFactory.getManager();
			assertTrue(false);
		} catch (CwapRuntimeException e) {
		}
		LdapFactory.KS_URL = "ldap://127.0.0.1:" + server.getListenPort() + "/";
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// System.out is swapped for a buffer so LdapTest's printout can be searched, and restored
		// in finally so a failing main does not leave later output captured.
		PrintStream old = System.out;
		System.setOut(new PrintStream(out));
		try {
			LdapTest.main(new String[0]);
		} finally {
			System.setOut(old);
		}
		assertTrue(out.toString().contains("sAMAccountName: admin.user"));
	}

	@Test
	public void b_searchPersons() {
		LdapManager m = LdapFactory.getManager();
		// An empty base with subtree scope finds all three person entries in the LDIF, while one
		// level under OU=dev finds one.
		assertEquals(3, m.searchPersons("", LdapManager.SCOPE_SUBTREE).size());
		assertEquals(1, m.searchPersons("OU=dev", LdapManager.SCOPE_ONELEVEL).size());
		assertEquals(1, m.search(LdapFactory.getAttributes(Collections.<String, Object> singletonMap("sn", "Zhang"))).size());
	}

	@Test
	public void c_searchOne() {
		LdapManager m = LdapFactory.getManager();
		assertEquals("Zhang San", LdapFactory.getAttrValue(m.searchOne(LdapFactory.getKsAccount("zhang.san")), "cn"));
		// searchOne returns null when the account matches no entry.
		assertNull(m.searchOne(LdapFactory.getKsAccount("nobody")));
	}

	@Test
	public void d_isExist() {
		LdapManager m = LdapFactory.getManager();
		assertTrue(m.isExist("CN=Zhang San", "secret"));
		assertFalse(m.isExist("CN=Zhang San", "bad"));
		// An empty password must not count as a match, just as a wrong one does not.
		assertFalse(m.isExist("CN=Zhang San", ""));
	}
}
