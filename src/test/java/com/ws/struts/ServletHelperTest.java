/*
 * Tests ServletHelper with Spring mock objects and the struts-config.xml under src/main/webapp,
 * using one servlet initialised for the whole class. A request with no user_id session attribute
 * is redirected to the login page, except LoginAction.do. Requests that are let through reach
 * Struts, which fails because no action is configured for these paths.
 */
package com.ws.struts;

import static org.junit.Assert.*;

import javax.servlet.ServletException;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.core.io.FileSystemResourceLoader;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.mock.web.MockServletConfig;
import org.springframework.mock.web.MockServletContext;

public class ServletHelperTest {

	static ServletHelper servlet = new ServletHelper();

	@BeforeClass
	public static void init() throws Exception {
		// 与 web.xml 相同的配置
		MockServletConfig config = new MockServletConfig(
				new MockServletContext("src/main/webapp", new FileSystemResourceLoader()), "action");
		config.addInitParameter("config", "/WEB-INF/struts-config.xml");
		servlet.init(config);
	}

	@AfterClass
	public static void destroy() {
		servlet.destroy();
	}

	private MockHttpServletResponse process(String path, MockHttpSession session) throws Exception {
		// The context path /ws appears in both the request URI and the expected redirect target.
		MockHttpServletRequest request = new MockHttpServletRequest("POST", "/ws" + path);
		request.setContextPath("/ws");
		request.setServletPath(path);
		// A null session means the request has none.
		request.setSession(session);
		MockHttpServletResponse response = new MockHttpServletResponse();
		servlet.process(request, response);
		return response;
	}

	@Test
	public void redirectsToLoginWithoutUser() throws Exception {
		assertEquals("/ws/login/login.jsp", process("/x.do", null).getRedirectedUrl());
		// An empty session is treated the same as no session.
		assertEquals("/ws/login/login.jsp", process("/x.do", new MockHttpSession()).getRedirectedUrl());
	}

	private void assertReachesStruts(String path, MockHttpSession session) throws Exception {
		try {
			process(path, session);
			// Reaching Struts shows that the login check let the request through.
			fail();
		} catch (ServletException e) {
			// 没有配置 action, 由 struts 自己报错
			assertTrue(e.getMessage().contains("No action config found"));
		}
	}

	@Test
	public void loginActionAndLoggedInUserGoToStruts() throws Exception {
		assertReachesStruts("/LoginAction.do", null);
		MockHttpSession session = new MockHttpSession();
		session.setAttribute("user_id", "1");
		assertReachesStruts("/x.do", session);
	}
}
