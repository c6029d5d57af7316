/*
 * Tests URLHelper.sendUrl against local HTTP servers: a UnionpayServer started once on a free port
 * and, in one test, a JDK HttpServer with three handlers. sendUrl sends the parameter string in
 * the request body and returns the response text with each line ended by CRLF. It keeps the
 * JSESSIONID cookie readable through getSessionMsg, and it throws IOException on a failed status
 * or an empty body.
 */
package com.ws.helper;

import static org.junit.Assert.*;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;

import org.junit.BeforeClass;
import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

import unionpay.UnionpayServer;

public class URLHelperTest {

	static String base;

	@BeforeClass
	public static void startStandIn() throws Exception {
		// Binding to port 0 picks a free port, and the socket is closed so that the server can
		// bind that port.
		ServerSocket socket = new ServerSocket(0);
		int port = socket.getLocalPort();
		socket.close();
		UnionpayServer.main(new String[] { Integer.toString(port) });
		base = "http://127.0.0.1:" + port;
	}

	@Test
	public void loginThenQueryWithSessionCookie() throws Exception {
		URLHelper helper = new URLHelper();
		String body = helper.sendUrl(base + "/unionpay/LoginAction.do", "method=login&user_id=1&password=p", null);
		assertEquals("login ok, user_id=1\r\n", body);
		// The session value from the login is passed back so that the card request counts as
		// logged in.
		assertTrue(helper.getSessionMsg().startsWith("JSESSIONID="));
		assertEquals("card_no=9\r\n",
				helper.sendUrl(base + "/unionpay/card/action/CardAction.do", "card_no=9", helper.getSessionMsg()));
	}

	@Test
	public void noSessionIsNot200() throws Exception {
		try {
			// An unknown session gets a failed reply, and the IOException message is the reply's
			// reason text.
			new URLHelper().sendUrl(base + "/unionpay/card/form/CardInfoQuery.jsp", "menu_id=KZTGL", "JSESSIONID=unknown");
			fail();
		} catch (IOException e) {
			assertEquals("Not Found", e.getMessage());
		}
	}

	@Test
	public void spacesGoAs20AndEmptyBodyThrows() throws Exception {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/echo", ex -> {
			byte[] b = (ex.getRequestURI().getRawQuery() + "|" + new String(ex.getRequestBody().readAllBytes())).getBytes();
			ex.sendResponseHeaders(200, b.length);
			ex.getResponseBody().write(b);
			ex.close();
		});
		server.createContext("/empty", ex -> {
			// A length of -1 sends no body at all, which sendUrl reports as an empty page.
			ex.sendResponseHeaders(200, -1);
			ex.close();
		});
		server.createContext("/chunked", ex -> {
			// A length of 0 means chunked transfer, so the reader can't rely on a content length.
			ex.sendResponseHeaders(200, 0);
			ex.getResponseBody().write("hello".getBytes());
			ex.close();
		});
		server.start();
		String url = "http://127.0.0.1:" + server.getAddress().getPort();
		try {
			// Spaces in both the URL query and the body are sent as %20.
			assertEquals("q=a%20b|x=c%20d%20e\r\n", new URLHelper().sendUrl(url + "/echo?q=a b", "x=c d e", null));
			assertEquals("hello\r\n", new URLHelper().sendUrl(url + "/chunked", "a=1", null));
			try {
				new URLHelper().sendUrl(url + "/empty", "a=1", null);
				fail();
			} catch (IOException e) {
				assertEquals("远程服务器返回空页面", e.getMessage());
			}
		} finally {
			server.stop(0);
		}
	}
}
