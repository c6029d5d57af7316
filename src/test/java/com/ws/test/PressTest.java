package com.ws.test;

import static org.junit.Assert.*;

import java.net.ServerSocket;

import org.junit.After;
import org.junit.Test;

import com.ws.helper.TestHelper;

import unionpay.UnionpayServer;

public class PressTest {

	/**
	 * Binding to port 0 lets the OS pick a free port, which is closed again so a server can bind
	 * it.
	 */
	private int freePort() throws Exception {
		ServerSocket socket = new ServerSocket(0);
		int port = socket.getLocalPort();
		socket.close();
		return port;
	}

	private Stat run(int port) {
		System.setProperty("press.url", "http://127.0.0.1:" + port);
		TestParam param = new TestParam();
		param.setExecTime(1);
		param.setExecTimeInterval(1);
		param.setThreadQuantity(3);
		Press press = new Press();
		TestHelper.runTest(param, press);
		return press.getStat();
	}

	@After
	public void clear() {
		// Clearing the property keeps one test's URL from leaking into the next test in the same
		// JVM.
		System.clearProperty("press.url");
	}

	@Test
	public void everyRunSucceedsAgainstStandIn() throws Exception {
		int port = freePort();
		// main returns once HttpServer has started on its own threads, so the run below can reach
		// it.
		UnionpayServer.main(new String[] { Integer.toString(port) });
		Stat stat = run(port);
		assertEquals(3, stat.getCnt_suc());
		assertEquals(0, stat.getCnt_fail());
	}

	@Test
	public void nothingListeningCountsFailures() throws Exception {
		// The port from freePort was closed again, so nothing listens on it.
		Stat stat = run(freePort());
		assertEquals(0, stat.getCnt_suc());
		assertEquals(3, stat.getCnt_fail());
	}
}
