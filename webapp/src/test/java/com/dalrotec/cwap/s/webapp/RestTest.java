/*
 * Drives the REST endpoints through MockMvc on the app's full Spring context, with its Redis and
 * memcached repositories. Each test starts with a fresh MockHttpSession that every request
 * carries, so session state such as locale, captcha and duplicate-submit tokens builds up across
 * calls within the test. Helpers send requests, optionally behind a freshly initialized
 * CwapRestFilter, and read the head and data parts of the JSON reply. The tests check token issue,
 * IP filter modes, cache hits and expiry, error and locale messages, resource events, and the
 * duplicate-submit interceptor and tag.
 */
package com.dalrotec.cwap.s.webapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import com.dalrotec.cwap.s.cache.IRepository;
import com.dalrotec.cwap.s.spi.SpiConfig;
import com.dalrotec.cwap.s.spi.bean.SessionAccount;
import com.dalrotec.cwap.s.spi.resource.ResourceEvent;
import com.dalrotec.cwap.s.stp.MessageUnit;
import com.dalrotec.cwap.s.web.aop.DupSubmitInterceptor;
import com.dalrotec.cwap.s.web.filter.CwapRestFilter;
import com.dalrotec.cwap.s.web.listener.CwapScanListener;
import com.dalrotec.cwap.s.web.rest.CwapRest;
import com.dalrotec.cwap.s.web.rest.token.TokenManager;
import com.dalrotec.cwap.s.web.tld.DupSubmitTag;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.aspectj.lang.ProceedingJoinPoint;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.aop.framework.Advised;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationListener;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.mock.web.MockPageContext;
import org.springframework.mock.web.MockServletContext;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;
import org.springframework.test.context.web.WebAppConfiguration;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import org.springframework.test.web.servlet.setup.MockMvcBuilders;
import org.springframework.web.context.WebApplicationContext;

/**
 * The REST services, CwapRestFilter and the REST aspects through the app's Spring XML (Redis and memcached up).
 */
@RunWith(SpringJUnit4ClassRunner.class)
@WebAppConfiguration("target/test-webapp")
@ContextConfiguration("file:target/test-webapp/WEB-INF/cwap-spring.xml")
public class RestTest {

	/**
	 * Prefix of the cache keys: the REST class name plus the method name, followed by argument
	 * text where there is any, as in demoGet.a=<value>.
	 */
	private static final String REST = "com.dalrotec.cwap.s.web.rest.CwapRest.";

	@Autowired
	private WebApplicationContext wac;

	private MockMvc mvc;

	/**
	 * A new test instance per test method gives each test its own session.
	 */
	private MockHttpSession session = new MockHttpSession();

	@Before
	public void setUp() throws Exception {
		mvc = MockMvcBuilders.webAppContextSetup(wac).build();
		// The static flag makes only the first test in the JVM wait for the cache clients.
		if (!started) {
			Thread.sleep(1000); // the cache clients connect in a thread of their own
			started = true;
		}
	}

	private static boolean started;

	/**
	 * When a filter is given it is initialized and MockMvc is rebuilt with it on every path; the
	 * rebuilt MockMvc stays in use for later sends in the same test.
	 */
	private MockHttpServletResponse send(CwapRestFilter filter, MockHttpServletRequestBuilder b) throws Exception {
		if (filter != null) {
			filter.init(null);
			mvc = MockMvcBuilders.webAppContextSetup(wac).addFilter(filter, "/*").build();
		}
		return mvc.perform(b.session(session)).andReturn().getResponse();
	}

	private JsonObject call(MockHttpServletRequestBuilder b) throws Exception {
		return JsonParser.parseString(send(null, b).getContentAsString()).getAsJsonObject();
	}

	private JsonObject rest(String url) throws Exception {
		return call(get("/cwap-s-web/" + url));
	}

	private static String head(JsonObject sm, String field) {
		// Throws if the head lacks the field, since get returns null.
		return sm.getAsJsonObject("head").get(field).getAsString();
	}

	private static String data(JsonObject sm) {
		// The data part as compact JSON text, compared as a string by the tests.
		return sm.get("data").toString();
	}

	private IRepository repo(String name) {
		return (IRepository) wac.getBean(name);
	}

	@Test
	public void services() throws Exception {
		JsonObject sm = call(post("/cwap-s-web/demo/post").content("{\"a\":\"x\",\"n\":2}"));
		// The number 2 comes back as 2.0 after passing through the service.
		assertEquals("{\"a\":\"x\",\"n\":2.0}", data(sm));
		session.setAttribute("cwap.captcha", "1234");
		call(post("/cwap-s-web/captcha/remove"));
		assertNull(session.getAttribute("cwap.captcha"));

		// Consecutive calls on one session return en-US and then zh-CN, so these two lines depend
		// on their order.
		assertEquals("{\"i18n\":\"en-US\"}", data(rest("i18n")));
		assertEquals("{\"i18n\":\"zh-CN\"}", data(rest("i18n")));

		// Drops the cached resRest result so that the results of rerunning the scan are read
		// instead of an older cached value.
		repo("cwapRedisRepository").remove(REST + "resRest");
		new CwapScanListener().contextInitialized(null);
		assertTrue(rest("res/rest").get("records").toString().contains("\"value\":\"/cwap-s-web/apply/{appid}\""));
		assertTrue(rest("res/component").get("records").toString().contains("\"key\":\"cwap-s-web\""));
		String beans = rest("res/bean").get("records").toString();
		assertTrue(beans.contains("\"label\":\"cwap_log\",\"type\":\"CWAP_BO\""));
		assertTrue(beans.contains("\"value\":\"com.dalrotec.cwap.s.spi.bean.MenuItem\",\"label\":\"MenuItem\",\"type\":\"APP_BO\""));
		assertEquals(3, rest("ext/job").getAsJsonArray("records").size());
		assertEquals(4, rest("ext/dict").getAsJsonArray("records").size());

		final List<Object> bodies = new ArrayList<Object>();
		// A queue name unique to this run, so only messages published here match.
		String queue = "q" + System.nanoTime();
		((ConfigurableApplicationContext) wac).addApplicationListener(new ApplicationListener<ResourceEvent>() {
			public void onApplicationEvent(ResourceEvent e) {
				bodies.add(e.getKey() + ":" + ((MessageUnit) e.getSource()).getBody());
			}
		});
		// Publishing 2 produces msg-0 and msg-1; the next line checks the bodies with no wait, so
		// the events have to reach the listener before the REST call returns.
		assertEquals("{\"count\":2,\"queue\":\"" + queue + "\"}", data(rest("publish/" + queue + "/2")));
		assertEquals("[" + queue + ":msg-0, " + queue + ":msg-1]", bodies.toString());
	}

	private String token(String url, String name, String value) throws Exception {
		// Posts one parameter and returns data.token, which a refused request returns as an empty
		// string.
		return call(post("/cwap-s-web/" + url).param(name, value)).getAsJsonObject("data").get("token").getAsString();
	}

	@Test
	public void tokens() throws Exception {
		String token = token("logon/bob", "password", "bob123");
		assertTrue(token, token.startsWith("token."));
		// The token manager's cache maps an issued token to the account or app id.
		assertEquals("bob", TokenManager.get().getCache(token));
		assertEquals("", token("logon/bob", "password", "wrong"));
		// the password no longer goes in the path
		assertEquals(404, send(null, get("/cwap-s-web/logon/bob/bob123")).getStatus());
		token = token("apply/app1", "secret", "s3cret");
		assertEquals("app1", TokenManager.get().getCache(token));
		// the secret must be the app's cwap.app.<appid>.secret
		assertEquals("", token("apply/app1", "secret", "secret1"));
		assertEquals("", token("apply/app2", "secret", "s3cret"));
		// tokens built within the same millisecond differ
		Set<String> tokens = new HashSet<String>();
		// Builds tokens in a tight loop so many fall in the same millisecond, yet all 100 must be
		// distinct.
		for (int i = 0; i < 100; i++)
			tokens.add(TokenManager.get().getPolicy().build());
		assertEquals(100, tokens.size());
	}

	/**
	 * Sets the IP filter mode and list, sends one request through a new CwapRestFilter with the
	 * client address in X-Forwarded-For, and returns rep_code, a space, then rep_message when
	 * present; a request let through gives " ". The finally block restores mode IGNORE and the
	 * loopback list for the other tests.
	 */
	private String filtered(String mode, String ips, String clientIp) throws Exception {
		SpiConfig.getCwapProperties().setProperty("cwap.filter.rest.ips.mode", mode);
		SpiConfig.getCwapProperties().setProperty("cwap.filter.rest.ips", ips);
		try {
			MockHttpServletResponse r = send(new CwapRestFilter(), get("/cwap-s-web/ext/dict").header("X-Forwarded-For", clientIp));
			// The CORS header is present on refused replies as well as on accepted ones.
			assertEquals("*", r.getHeader("Access-Control-Allow-Origin"));
			JsonObject sm = JsonParser.parseString(r.getContentAsString()).getAsJsonObject();
			return head(sm, "rep_code") + " " + (sm.getAsJsonObject("head").has("rep_message") ? head(sm, "rep_message") : "");
		} finally {
			SpiConfig.getCwapProperties().setProperty("cwap.filter.rest.ips.mode", "IGNORE");
			SpiConfig.getCwapProperties().setProperty("cwap.filter.rest.ips", "127.0.0.1,0:0:0:0:0:0:0:1");
		}
	}

	@Test
	public void filterModes() throws Exception {
		assertEquals(" ", filtered("RED", "127.0.0.1,10.1.*", "10.1.2.3"));
		assertEquals("403 Access Forbidden!10.2.0.1 is not in the RED list", filtered("RED", "127.0.0.1,10.1.*", "10.2.0.1"));
		assertEquals("403 Access Forbidden!10.1.2.3 is in the BLACK list", filtered("BLACK", "10.1.*", "10.1.2.3"));
		assertEquals(" ", filtered("BLACK", "10.1.*", "10.2.0.1"));
		assertEquals(" ", filtered("IGNORE", "10.1.*", "10.2.0.1"));
	}

	@Test
	public void redisCacheHitAndExpiry() throws Exception {
		// Starting with no cached value ensures the first call below fills the cache.
		repo("cwapRedisRepository").remove(REST + "resUrl");
		String ts = head(rest("res/url"), "timestamp");
		// An identical timestamp shows the second reply came from the cache.
		assertEquals(ts, head(rest("res/url"), "timestamp"));
		assertTrue(repo("cwapRedisRepository").getValue(REST + "resUrl") != null);
		// 10.5 seconds outlasts the 10-second cache duration, so the entry must be gone.
		Thread.sleep(10500); // @Cache(duration = 10, type = "REDIS")
		assertNull(repo("cwapRedisRepository").getValue(REST + "resUrl"));
		assertNotEquals(ts, head(rest("res/url"), "timestamp"));
	}

	@Test
	public void memcachedCacheHit() throws Exception {
		String v = "v" + System.nanoTime();
		JsonObject first = rest("demo/get?a=" + v);
		assertEquals("{\"a\":[\"" + v + "\"]}", data(first));
		assertEquals(head(first, "timestamp"), head(rest("demo/get?a=" + v), "timestamp"));
		// A different parameter name misses the cache, since the key includes both the parameter
		// name and its value.
		assertEquals("{\"b\":[\"" + v + "\"]}", data(rest("demo/get?b=" + v)));
		assertTrue(repo("cwapMcRepository").getValue(REST + "demoGet.a=" + v) != null);
		// This entry goes to memcached only, not to Redis.
		assertNull(repo("cwapRedisRepository").getValue(REST + "demoGet.a=" + v));
		// CacheInterceptor's pointcut names com.dalrotec.*.u.*.rest packages: it advises nothing of cwap.s
		String advisors = java.util.Arrays.toString(((Advised) wac.getBean(CwapRest.class)).getAdvisors());
		assertTrue(advisors.contains("RestCacheInterceptor"));
		assertFalse(advisors.contains("web.aop.CacheInterceptor"));
	}

	@Test
	public void errorsAndI18n() throws Exception {
		JsonObject sm = call(post("/cwap-s-web/demo/post").content("not json"));
		assertEquals("500", head(sm, "rep_code"));
		// A body that is not JSON gives code 500 with a message containing null.
		assertTrue(head(sm, "rep_message").contains("null"));
		assertEquals("\u9519\u8bef", head(call(get("/probe/code/500")), "rep_message"));
		session.setAttribute("cwap.locale", "en-US");
		// Setting cwap.locale in the session switches the message language on the next call.
		assertEquals("Error", head(call(get("/probe/code/500")), "rep_message"));
		assertEquals("Forbidden", head(call(get("/probe/code/403")), "rep_message"));
	}

	@Test
	public void duplicateSubmitIsSentBack() throws Exception {
		session.setAttribute("cwap.account", SessionAccount.ADMIN);
		// Showing the form with an account in the session forwards to the form page.
		assertEquals("/WEB-INF/jsp/cwap-s-web/dup.jsp", send(null, get("/probe/form.do").servletPath("/probe/form.do")).getForwardedUrl());
		// The first save redirects to the relative form.do; each repeat is sent back to
		// /probe/form.do.
		assertEquals("form.do", send(null, post("/probe/save.do").servletPath("/probe/save.do")).getRedirectedUrl());
		assertEquals("/probe/form.do", send(null, post("/probe/save.do").servletPath("/probe/save.do")).getRedirectedUrl());
		assertEquals("/probe/form.do", send(null, post("/probe/save.do").servletPath("/probe/save.do")).getRedirectedUrl());

		MockHttpServletRequest req = new MockHttpServletRequest();
		req.setSession(session);
		MockHttpServletResponse rep = new MockHttpServletResponse();
		rep.setCharacterEncoding("UTF-8");
		MockPageContext pc = new MockPageContext(new MockServletContext(), req, rep);
		DupSubmitTag tag = new DupSubmitTag();
		tag.setPageContext(pc);
		tag.doStartTag();
		pc.getOut().flush();
		// After the repeats, the tag renders the duplicate-submit notice from the same session.
		assertTrue(rep.getContentAsString().contains("<strong>重复提交：</strong>重复提交表单数据</div>"));
	}

	@Test
	public void duplicateSubmitWithoutTokenAccountOrResult() throws Throwable {
		// a session that never showed the form, and has no account
		assertEquals("form.do", send(null, post("/probe/save.do").servletPath("/probe/save.do")).getRedirectedUrl());
		send(null, get("/probe/form.do").servletPath("/probe/form.do"));
		assertEquals("form.do", send(null, post("/probe/save.do").servletPath("/probe/save.do")).getRedirectedUrl());
		// Once the form has been shown, a repeated save is sent back as it is with an account.
		assertEquals("/probe/form.do", send(null, post("/probe/save.do").servletPath("/probe/save.do")).getRedirectedUrl());

		// the advised method's error comes back to the caller
		final MockHttpServletRequest req = new MockHttpServletRequest();
		ProceedingJoinPoint jp = (ProceedingJoinPoint) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { ProceedingJoinPoint.class }, (proxy, m, args) -> {
					if (m.getName().equals("getArgs"))
						return new Object[] { req };
					if (m.getName().equals("getTarget"))
						return this;
					throw new IllegalStateException("not saved");
				});
		try {
			// aroundDS must let the join point's exception propagate unchanged, which the catch
			// below checks by type and message.
			new DupSubmitInterceptor().aroundDS(jp);
			fail();
		} catch (IllegalStateException e) {
			assertEquals("not saved", e.getMessage());
		}
	}
}
