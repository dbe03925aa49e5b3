/*
 * Drives the web app's controllers end to end through MockMvc, posting every request with one
 * shared mock session so that login state carries from call to call within a test. The call helper
 * builds the POST, model also checks that the rendered view matches the URL and pulls out one
 * model attribute, and loginError pairs a rejected logon with a following read of the login page.
 * Tests cover login and logout, login errors, the simple login provider, and the paged and plain
 * admin listings. One test swaps the login provider in the shared cwap properties, then in finally
 * sets cwapExtResourceLoginProvider and removes the added password.
 */
package com.dalrotec.cwap.s.webapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import com.dalrotec.cwap.s.spi.SpiConfig;
import com.dalrotec.cwap.s.spi.bean.ErrorInfo;
import com.dalrotec.cwap.s.spi.bean.SessionAccount;
import com.dalrotec.cwap.s.spi.paging.PagingParam;
import com.dalrotec.cwap.s.spi.resource.IComponent;
import com.dalrotec.cwap.s.spi.resource.Resource;
import com.dalrotec.cwap.s.web.listener.CwapScanListener;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;
import org.springframework.test.context.web.WebAppConfiguration;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.MvcResult;
import org.springframework.test.web.servlet.setup.MockMvcBuilders;
import org.springframework.web.context.WebApplicationContext;

/**
 * The pages of the web app through its own Spring XML (a copy of src/main/webapp in target/test-webapp).
 */
@RunWith(SpringJUnit4ClassRunner.class)
@WebAppConfiguration("target/test-webapp")
@ContextConfiguration("file:target/test-webapp/WEB-INF/cwap-spring.xml")
public class WebAppTest {

	@Autowired
	private WebApplicationContext wac;

	private MockMvc mvc;

	/**
	 * JUnit 4 makes a new instance per test method, so each test starts with a fresh session.
	 */
	private MockHttpSession session = new MockHttpSession();

	@Before
	public void setUp() {
		// Rebuilt before each test on the shared application context.
		mvc = MockMvcBuilders.webAppContextSetup(wac).build();
	}

	/**
	 * Params are name/value pairs; an odd count throws at params[i + 1]. For example
	 * call("login1.do", "username", "bob") sends one parameter, username=bob.
	 */
	private MvcResult call(String url, String... params) throws Exception {
		org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder b = post("/cwap-s-web/" + url).session(session);
		for (int i = 0; i < params.length; i += 2) {
			b.param(params[i], params[i + 1]);
		}
		return mvc.perform(b).andReturn();
	}

	private Object model(String url, String name, String... params) throws Exception {
		MvcResult r = call(url, params);
		// For "props.do" the view must be "/cwap-s-web/props"; a redirect has no view to check, so
		// use call for those.
		assertEquals("/cwap-s-web/" + url.replace(".do", ""), r.getModelAndView().getViewName());
		return r.getModelAndView().getModel().get(name);
	}

	/**
	 * Returns null when the login page shows no error.
	 */
	private String loginError(String user, String password) throws Exception {
		assertEquals("login.do", call("logon.do", "username", user, "password", password).getResponse().getRedirectedUrl());
		// Read on a second, separate request to login.do, after the logon redirect.
		ErrorInfo error = (ErrorInfo) model("login.do", "error");
		// Whatever the failure, the login page model is expected to carry pattern "0".
		assertEquals("0", model("login.do", "pattern"));
		return error == null ? null : error.getMessage();
	}

	@Test
	public void loginThroughTheConfiguredProviderAndOut() throws Exception {
		String sid = session.getId();
		MvcResult r = call("logon.do", "username", "bob", "password", "bob123");
		assertEquals("main.do", r.getResponse().getRedirectedUrl());
		// the session gets a new id at login
		assertNotEquals(sid, session.getId());
		SessionAccount sa = (SessionAccount) session.getAttribute("cwap.account");
		assertEquals("bob", sa.getAccount());
		assertEquals("[ROLE.SYS.COMMON, ROLE.SYS.ADMIN]", java.util.Arrays.toString(sa.getRoles()));

		// The menu item answer prefixes "../" to the url and keeps the bare url in the session.
		assertEquals("../cwap-s-web/urls.do", call("menuitem.do", "url", "cwap-s-web/urls.do").getResponse().getRedirectedUrl());
		assertEquals("cwap-s-web/urls.do", session.getAttribute("cwap.menuitem.url"));
		assertEquals("main.do", call("logout.do").getResponse().getRedirectedUrl());
		assertNull(session.getAttribute("cwap.account"));
		// Once logged out, login1.do renders the index view.
		assertEquals("/cwap-s-web/index", call("login1.do", "username", "bob").getModelAndView().getViewName());
	}

	@Test
	public void loginErrorsComeBackToTheLoginPage() throws Exception {
		assertEquals("用户或密码不正确!", loginError("bob", "wrong"));
		assertEquals("用户不存在!", loginError("", ""));
		assertNull(session.getAttribute("cwap.account"));
		// the built-in globe account is checked against cwap.app.globe.pwd whatever the provider
		assertEquals("用户名和密码不正确!", loginError("globe", "bob123"));
		// The right globe password logs in and stores the shared GLOBE account itself.
		assertEquals("main.do", call("logon.do", "username", "globe", "password", "globe").getResponse().getRedirectedUrl());
		assertEquals(SessionAccount.GLOBE, session.getAttribute("cwap.account"));
	}

	@Test
	public void simpleLoginProviderTakesThePasswordOfItsSetting() throws Exception {
		// The provider is switched at runtime through the shared properties, so the calls below
		// see the change without a context restart.
		SpiConfig.getCwapProperties().setProperty("cwap.login.provider", "cwapSimpleLoginProvider");
		SpiConfig.getCwapProperties().setProperty("cwap.app.carol.pwd", "carol123");
		try {
			assertEquals("main.do", call("logon.do", "username", "carol", "password", "carol123").getResponse().getRedirectedUrl());
			assertEquals("carol", ((SessionAccount) session.getAttribute("cwap.account")).getAccount());
			assertEquals("用户名和密码不正确!", loginError("carol", "bob123"));
			// the user name is no password
			assertEquals("用户名和密码不正确!", loginError("carol", "carol"));
			assertEquals("用户名和密码不正确!", loginError("admin", "admin"));
			// The provider accepts globe when called directly as well as through logon.do.
			assertTrue(SpiConfig.getLoginProvider().doLogin("globe", "globe").isSuccess());
			assertFalse(SpiConfig.getLoginProvider().doLogin("globe", "bob123").isSuccess());
		} finally {
			SpiConfig.getCwapProperties().setProperty("cwap.login.provider", "cwapExtResourceLoginProvider");
			SpiConfig.getCwapProperties().remove("cwap.app.carol.pwd");
		}
	}

	/**
	 * The unchecked cast lets each caller pick List or Collection; a wrong model type fails only
	 * at the assignment.
	 */
	@SuppressWarnings("unchecked")
	private <T extends Collection<Resource>> T items(String url, String... params) throws Exception {
		return (T) model(url, "items", params);
	}

	/**
	 * A null value matches any entry with the key.
	 */
	private static boolean has(Collection<Resource> items, String key, String value) {
		for (Resource r : items) {
			if (key.equals(r.getKey()) && (value == null || value.equals(r.getValue())))
				return true;
		}
		return false;
	}

	@Test
	public void pagedAdminPages() throws Exception {
		List<Resource> props = items("props.do");
		PagingParam p = (PagingParam) model("props.do", "paging");
		// The first page holds 10 rows, while total counts every cwap property.
		assertEquals(10, props.size());
		assertEquals(SpiConfig.getCwapProperties().size(), p.getTotal());
		assertEquals("/cwap-s-web/props.do", p.getLink());
		// Page 2 with size 3 gives 3 rows, and the paging model echoes index 2.
		List<Resource> page2 = items("props.do", "index", "2", "size", "3");
		assertEquals(3, page2.size());
		assertEquals(2, ((PagingParam) model("props.do", "paging", "index", "2", "size", "3")).getIndex());

		List<Resource> urls = items("urls.do");
		// These counts come from the copied webapp's configuration.
		assertEquals(7, urls.size());
		assertTrue(has(urls, "cwap-s-web.sys", "cwap-s-web/sys.do"));
		List<Resource> jobs = items("extjobs.do");
		assertEquals(3, jobs.size());
		assertEquals("cwapRedisRepository.clear", jobs.get(0).getOperation());
	}

	@Test
	public void otherAdminPages() throws Exception {
		Iterator<?> components = (Iterator<?>) model("components.do", "items");
		boolean web = false;
		while (components.hasNext()) {
			web |= "cwap-s-web".equals(((IComponent) components.next()).getPluginId());
		}
		assertTrue(web);

		// Run by hand with a null context so rests.do has scanned REST mappings to list.
		new CwapScanListener().contextInitialized(null);
		Collection<Resource> rests = items("rests.do");
		assertTrue(has(rests, "devauthor", "/cwap-s-web/demo/get"));
		assertTrue(has(rests, "", "/cwap-s-web/logon/{username}"));

		List<Resource> dicts = items("extdicts.do");
		assertEquals(4, dicts.size());
		assertEquals("YESNO", dicts.get(0).getType());
		assertTrue(has(items("sys.do"), "java.version", System.getProperty("java.version")));
		// Set straight on the session, so the session page is shown listing the live session's
		// attributes.
		session.setAttribute("probe", "42");
		assertTrue(has(items("session.do"), "probe", "42"));
	}
}
