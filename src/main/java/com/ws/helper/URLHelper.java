/*
 * Sends a POST to a URL with spaces in both the address and the body replaced by %20, optionally
 * carrying a cookie. It returns the response body as CRLF-terminated lines. The name=value part of
 * any Set-Cookie response header is stored in SessionMsg, so a caller can pass getSessionMsg()
 * into the next sendUrl call to continue a session.
 */
package com.ws.helper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URL;

public class URLHelper {
	/**
	 * Set only when a response carries Set-Cookie; otherwise it keeps its previous value, which is
	 * null before any such response.
	 */
	private String SessionMsg;

	public String getSessionMsg() {
		return this.SessionMsg;
	}

	public String sendUrl(String urlAddr, String postStr, String SessionMsg)
			throws IOException {
		int startIndex = 0;
		String URLval = new String();
		// 将地址中的空格替换为%20
		while (startIndex < urlAddr.length()) {
			int spaceIndex = urlAddr.indexOf(" ", startIndex);
			if (spaceIndex != -1) {
				URLval = URLval.concat(urlAddr.substring(startIndex,
						spaceIndex).concat("%20"));
				startIndex = spaceIndex + 1;
				if (startIndex < urlAddr.length())
					continue;
				urlAddr = URLval;
			} else {
				if (spaceIndex != -1)
					continue;
				if (startIndex != 0) {
					if (startIndex >= urlAddr.length())
						continue;
					urlAddr = URLval.concat(urlAddr.substring(startIndex,
							urlAddr.length()));
				}
			}
			break;
		}
		// 将提交内容中的空格替换为%20
		String postVal = "";
		startIndex = 0;
		while (startIndex < postStr.length()) {
			int spaceIndex = postStr.indexOf(" ", startIndex);
			if (spaceIndex != -1) {
				postVal = postVal.concat(postStr.substring(startIndex,
						spaceIndex).concat("%20"));
				startIndex = spaceIndex + 1;
				if (startIndex < postStr.length())
					continue;
				postStr = postVal;
			} else {
				if (spaceIndex != -1)
					continue;
				if (startIndex != 0) {
					if (startIndex >= postStr.length())
						continue;
					postStr = postVal.concat(postStr.substring(startIndex,
							postStr.length()));
				}
			}
			break;
		}
		URL url = new URL(urlAddr);
		HttpURLConnection httpUrlConn = (HttpURLConnection) url
				.openConnection();
		if (SessionMsg != null)
			httpUrlConn.setRequestProperty("Cookie", SessionMsg);
		httpUrlConn.setRequestMethod("POST");
		httpUrlConn.setDoOutput(true);
		// PrintWriter encodes the body with the platform default charset.
		PrintWriter writer = new PrintWriter(httpUrlConn.getOutputStream());
		writer.print(postStr);
		writer.close();
		System.out.println("XMLHTTP.getResponseCode()="
				+ httpUrlConn.getResponseCode());
		// Any status other than 200 disconnects and throws with the server's response message.
		if (httpUrlConn.getResponseCode() != 200) {
			httpUrlConn.disconnect();
			throw new IOException(httpUrlConn.getResponseMessage());
		}
		String singleCookie = httpUrlConn.getHeaderField("Set-Cookie");
		if (singleCookie != null) {
			// Keeps only the text before the first ';', e.g. "sid=abc; Path=/" stores "sid=abc".
			int semicolonIndex = singleCookie.indexOf(';');
			this.SessionMsg = semicolonIndex == -1 ? singleCookie
					: singleCookie.substring(0, semicolonIndex);
		}
		// An unknown length is -1, which still reads the body; only a declared length of 0 throws.
		int totalBytes = httpUrlConn.getContentLength();
		StringBuffer sb = new StringBuffer();
		if (totalBytes != 0) {
			BufferedReader br = null;
			try {
				br = new BufferedReader(new InputStreamReader(httpUrlConn
						.getInputStream()));
				String aLine = "";
				while ((aLine = br.readLine()) != null)
					sb.append(aLine).append("\r\n");
			} finally {
				if (br != null)
					br.close();
				httpUrlConn.disconnect();
			}
			return sb.toString();
		}
		httpUrlConn.disconnect();
		throw new IOException("远程服务器返回空页面");
	}
}
