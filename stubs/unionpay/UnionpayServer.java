/*
 * 替代品(stand-in): PressTestRun 压力测试的 "unionpay" Web 应用, 不属于本项目.
 * 基于 JDK 的 com.sun.net.httpserver, 只监听 127.0.0.1, 端口由 main 的参数给出.
 * 登录后发放 JSESSIONID, 查询页面只对已发放的 session 返回 200, 否则 302 到登录页;
 * 其它路径(包括登录页本身)由 HttpServer 回答 404. 返回内容原样列出提交的值.
 */
package unionpay;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

public class UnionpayServer implements HttpHandler {

	// 已发放的 session id
	private Set sessions = Collections.synchronizedSet(new HashSet());

	public static void main(String args[]) throws IOException {
		int port = Integer.parseInt(args[0]);
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		UnionpayServer handler = new UnionpayServer();
		server.createContext("/unionpay/LoginAction.do", handler);
		server.createContext("/unionpay/card/form/CardInfoQuery.jsp", handler);
		server.createContext("/unionpay/card/action/CardAction.do", handler);
		server.start();
		System.out.println("unionpay stand-in listening on 127.0.0.1:" + port);
	}

	public void handle(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		Map params = parse(ex.getRequestBody());
		if (path.equals("/unionpay/LoginAction.do") && "login".equals(params.get("method"))
				&& params.get("user_id") != null && params.get("password") != null) {
			String id = UUID.randomUUID().toString().replaceAll("-", "");
			sessions.add(id);
			ex.getResponseHeaders().add("Set-Cookie", "JSESSIONID=" + id + "; Path=/unionpay");
			reply(ex, "login ok, user_id=" + params.get("user_id"));
		} else if (!path.equals("/unionpay/LoginAction.do") && sessions.contains(session(ex))) {
			if (params.get("card_no") != null)
				reply(ex, "card_no=" + params.get("card_no"));
			else
				reply(ex, "menu_id=" + params.get("menu_id"));
		} else {
			ex.getResponseHeaders().add("Location", "/unionpay/login/login.jsp");
			ex.sendResponseHeaders(302, -1);
			ex.close();
		}
	}

	private static String session(HttpExchange ex) {
		String cookie = ex.getRequestHeaders().getFirst("Cookie");
		if (cookie == null)
			return null;
		String[] parts = cookie.split(";");
		for (int i = 0; i < parts.length; i++) {
			String part = parts[i].trim();
			if (part.startsWith("JSESSIONID="))
				return part.substring("JSESSIONID=".length());
		}
		return null;
	}

	private static Map parse(InputStream in) throws IOException {
		Map map = new HashMap();
		String[] pairs = new String(in.readAllBytes(), "UTF-8").split("&");
		for (int i = 0; i < pairs.length; i++) {
			int eq = pairs[i].indexOf('=');
			if (eq > 0)
				map.put(pairs[i].substring(0, eq), pairs[i].substring(eq + 1));
		}
		return map;
	}

	private static void reply(HttpExchange ex, String body) throws IOException {
		byte[] bytes = body.getBytes("UTF-8");
		ex.getResponseHeaders().add("Content-Type", "text/plain; charset=UTF-8");
		ex.sendResponseHeaders(200, bytes.length);
		OutputStream os = ex.getResponseBody();
		os.write(bytes);
		os.close();
	}
}
