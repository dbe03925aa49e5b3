/*
 * Checks that RpcMessage survives XML and JSON serialization and that RpcUtil.call fetches and
 * parses a message over HTTP GET. message() builds one fixed message that both tests use; the HTTP
 * test runs a local JDK HttpServer whose handler echoes the request's query into the reply, so the
 * test can see exactly what the client sent and in which format it asked for the answer.
 */
package com.dalrotec.cwap.s.util.rpc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

import com.dalrotec.cwap.s.util.CwapRuntimeException;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

public class RpcTest {

	/**
	 * Builds the message every check expects: API code api-1, author me, data entry k=v and a
	 * single item a=1.
	 */
	private static RpcMessage message() {
		RpcMessage msg = new RpcMessage("api-1");
		msg.getHead().setApi_author("me");
		msg.set("k", "v");
		Map<String, String> item = new HashMap<String, String>();
		item.put("a", "1");
		return msg.add(item);
	}

	@Test
	public void xmlAndJsonRoundTrip() {
		RpcMessage xml = RpcMessage.bindXml(message().toXml());
		RpcMessage json = RpcMessage.bindJson(message().toJson());
		for (RpcMessage m : new RpcMessage[] { xml, json }) {
			assertEquals("api-1", m.getHead().getApi_code());
			assertEquals("me", m.getHead().getApi_author());
			assertEquals("v", m.getData("k"));
			// A key that was never set reads back as an empty string, not null.
			assertEquals("", m.getData("none"));
			assertEquals("1", m.getItems().get(0).get("a"));
		}
		// bindJson returns null instead of throwing when the text is not JSON.
		assertNull(RpcMessage.bindJson("not json"));
	}

	@Test
	public void callFetchesMessageOverHttpGet() throws Exception {
		// Port 0 lets the system pick a free port, read back later through getAddress().
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/rpc", new HttpHandler() {
			public void handle(HttpExchange ex) {
				try {
					RpcMessage m = message();
					m.set("query", ex.getRequestURI().getQuery());
					// The reply format follows the query: JSON when it contains json, otherwise
					// XML, so a client asking for the wrong format would fail to parse it.
					boolean json = ex.getRequestURI().getQuery().contains("json");
					byte[] body = (json ? m.toJson() : m.toXml()).getBytes("UTF-8");
					// The exact body length is sent as Content-Length before the body is written.
					ex.sendResponseHeaders(200, body.length);
					OutputStream os = ex.getResponseBody();
					os.write(body);
					os.close();
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			}
		});
		server.start();
		try {
			String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/rpc?f=";
			// Without a format argument, call parses the reply as XML; f=xml coming back in the
			// query field proves the URL reached the handler unchanged.
			assertEquals("f=xml", RpcUtil.call(url + "xml").getData("query"));
			assertEquals("f=json", RpcUtil.call(url + "json", RpcUtil.FORMAT_JSON).getData("query"));
			// An unknown format code such as 9 throws the shared NOT_IMPLEMENTED instance itself,
			// which assertSame checks.
			assertSame(CwapRuntimeException.NOT_IMPLEMENTED, assertThrows(CwapRuntimeException.class, () -> RpcUtil.call(url + "xml", 9)));
			// A path with no context gets an error status from the server, which call turns into
			// CwapRuntimeException.
			assertThrows(CwapRuntimeException.class, () -> RpcUtil.call("http://127.0.0.1:" + server.getAddress().getPort() + "/missing"));
		} finally {
			server.stop(0);
		}
	}
}
