/*
 * Calls CwapCaServlet and CwapLodopServlet directly on mock requests backed by the app's servlet
 * context, and drives CwapSessionListener with a mock session that forwards attribute changes as a
 * container would. The CA test runs handshake step 1 and feeds its key into step 2; the print test
 * runs a local HTTP stub as the app, which the servlet reaches through the request's local port;
 * the session test logs on and off through MockMvc and reads the result from SimpleSessionManager.
 */
package com.dalrotec.cwap.s.webapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import com.dalrotec.cwap.s.web.listener.CwapSessionListener;
import com.dalrotec.cwap.s.web.servlet.CwapCaServlet;
import com.dalrotec.cwap.s.web.servlet.CwapLodopServlet;
import com.dalrotec.cwap.s.web.spi.SimpleSessionManager;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;

import javax.servlet.http.HttpSessionBindingEvent;
import javax.servlet.http.HttpSessionEvent;

import net.sf.json.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;
import org.springframework.test.context.web.WebAppConfiguration;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.setup.MockMvcBuilders;
import org.springframework.web.context.WebApplicationContext;

/**
 * CwapCaServlet's handshake (certificate placeholders under target/test-webapp/plugins/cwap-s-web/), CwapLodopServlet's
 * print wrapper, and CwapSessionListener handing logon.do/logout.do and a session's end to the session manager.
 */
@RunWith(SpringJUnit4ClassRunner.class)
@WebAppConfiguration("target/test-webapp")
@ContextConfiguration("file:target/test-webapp/WEB-INF/cwap-spring.xml")
public class ServletsTest {

	@Autowired
	private WebApplicationContext wac;

	/**
	 * Sends one handshake request with a fixed certificate, random key and signature, where only
	 * the step, UUID and encrypted key vary, and parses the BaseJson reply.
	 */
	private JSONObject ca(String requestType, String uuid, String key) throws Exception {
		MockHttpServletRequest req = new MockHttpServletRequest(wac.getServletContext());
		req.setParameter("requestType", requestType);
		req.setParameter("chrmChrUUID", uuid);
		req.setParameter("arrEncrypedRandonKey", key);
		req.setParameter("arrChrCertificate", "CLIENT-CERT");
		req.setParameter("chrRandomKey", "abc123");
		req.setParameter("signature", "SIG");
		MockHttpServletResponse rep = new MockHttpServletResponse();
		new CwapCaServlet().doPost(req, rep);
		return JSONObject.fromObject(rep.getContentAsString());
	}

	@Test
	public void caStep2AcceptsOnlyTheKeyStep1Issued() throws Exception {
		JSONObject step1 = ca("1", "u-1", "");
		assertEquals("0", step1.getString("retcode"));
		String key = step1.getJSONObject("obj").getString("arrEncrypedRandonKey");
		// Step 2 succeeds only with the key step 1 issued for the same UUID: any other key, or the
		// same key under an unknown UUID, gives E-0103.
		assertEquals("0", ca("2", "u-1", key).getString("retcode"));
		assertEquals("E-0103", ca("2", "u-1", "b3RoZXI=").getString("retcode"));
		assertEquals("E-0103", ca("2", "u-never", key).getString("retcode"));
		// step 1 refused by the CA library: its code comes back
		assertEquals("2", ca("1", "", "").getString("retcode"));
	}

	/**
	 * Set before print() is called, so each mock request names the stub server's port as its local
	 * port.
	 */
	private int appPort;

	private String print(String fileName) throws Exception {
		MockHttpServletRequest req = new MockHttpServletRequest("GET", "/lodop");
		req.setLocalPort(appPort);
		req.setParameter("fileName", fileName);
		MockHttpServletResponse rep = new MockHttpServletResponse();
		new CwapLodopServlet().doGet(req, rep);
		assertEquals("text/html;charset=UTF-8", rep.getContentType());
		return rep.getContentAsString();
	}

	@Test
	public void printWrapperOnAPageAndOnNone() throws Exception {
		// the app, as the servlet reaches it on the request's local address and port
		final byte[] page = "<html><head><title>urls</title></head><body><a href=\"main.do\">main</a>\n<p>x</p>\n</body></html>\n".getBytes("UTF-8");
		HttpServer app = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		// The stub returns the same page for every path and closes the exchange after writing.
		app.createContext("/", ex -> {
			ex.sendResponseHeaders(200, page.length);
			ex.getResponseBody().write(page);
			ex.close();
		});
		app.start();
		appPort = app.getAddress().getPort();
		String html;
		try {
			html = print("http://127.0.0.1:" + appPort + "/cwap-s-web/urls.do");
			// only the path of fileName is taken, from the app: a local file is not read
			File file = File.createTempFile("page", ".html");
			file.deleteOnExit();
			Files.write(file.toPath(), "<html><head><title>file</title></head><body>\n</body></html>\n".getBytes("UTF-8"));
			// The temporary file has a different title, so equal output proves the page came from
			// the stub and not from the file.
			assertEquals(html, print(file.toURI().toString()));
		} finally {
			app.stop(0);
		}
		assertTrue(html.startsWith("<?xml version=\"1.0\" encoding=\"UTF-8\"?><!DOCTYPE html><html><head><title>urls</title>"
				+ "<script src=\"http://localhost:80/xhtml/js/jquery-1.7.2.js\""));
		assertTrue(html.contains("function printReport(){"));
		assertTrue(html.contains("</script><br></head><body><div style=\"text-align:center;\"><input class=\"hCmdBtn\""));
		assertTrue(html.contains("onclick=\"printReport();\" style=\"width:80px;margin-left:10px;\" type=\"button\" value=\"打印(Print)\" />"));
		// The body is wrapped in a centered report div and its newlines are gone.
		assertTrue(html.endsWith("<div  id=\"report\" style=\"text-align:center;\"><a href=\"main.do\">main</a><p>x</p></div></body></html>"));
		// The page's own title appears exactly once in the output.
		assertEquals(html.indexOf("<title>"), html.lastIndexOf("<title>"));

		// With no fileName the servlet still answers, with an empty html element after a
		// transitional doctype.
		assertTrue(print(null).endsWith("transitional.dtd\"><html></html>"));
	}

	@Test
	public void sessionManagerSeesLoginLogoutAndSessionEnd() throws Exception {
		final CwapSessionListener listener = new CwapSessionListener();
		// the container's part: attribute events of the session go to the listener
		MockHttpSession session = new MockHttpSession(wac.getServletContext()) {
			@Override
			public void setAttribute(String name, Object value) {
				super.setAttribute(name, value);
				if (value != null)
					listener.attributeAdded(new HttpSessionBindingEvent(this, name, value));
			}

			@Override
			public void removeAttribute(String name) {
				// The value is read before removal so the removal event can carry it.
				Object value = getAttribute(name);
				super.removeAttribute(name);
				if (value != null)
					listener.attributeRemoved(new HttpSessionBindingEvent(this, name, value));
			}
		};
		SimpleSessionManager manager = (SimpleSessionManager) listener.getSessionManager();
		MockMvc mvc = MockMvcBuilders.webAppContextSetup(wac).build();
		// Creating the session is reported by hand, as a container would.
		listener.sessionCreated(new HttpSessionEvent(session));
		assertTrue(manager.getSessions().contains(session));

		// Logging on through logon.do records the account under this session; logout.do clears it.
		mvc.perform(post("/cwap-s-web/logon.do").session(session).param("username", "bob").param("password", "bob123"));
		assertEquals("bob", manager.getAccount(session));
		mvc.perform(post("/cwap-s-web/logout.do").session(session));
		assertNull(manager.getAccount(session));

		mvc.perform(post("/cwap-s-web/logon.do").session(session).param("username", "globe").param("password", "globe"));
		assertEquals("globe", manager.getAccount(session));
		// Ending the session removes both the session and its account.
		listener.sessionDestroyed(new HttpSessionEvent(session));
		assertFalse(manager.getSessions().contains(session));
		assertNull(manager.getAccount(session));
	}
}
