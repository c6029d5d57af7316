/*
 * Load-test task that logs in, opens a card query page and runs a card query over HTTP in one
 * session. It records a success in the shared Stat, or a failure on any exception.
 */
package com.ws.test;

import com.ws.helper.URLHelper;

public class Press implements TestableIntf,Runnable {
	/**
	 * Must be set before run, since both outcome paths call it.
	 */
	Stat stat;

	public void setStat(Stat stat) {
		this.stat = stat;
	}

	public Stat getStat() {
		return stat;
	}
	public void run() {
		try {
			// The base URL can be overridden with the press.url system property.
			String url_pre = System.getProperty("press.url", "http://203.0.113.10:8080");
			URLHelper urlHelper = new URLHelper();
			String loginResult = urlHelper.sendUrl(url_pre
					+ "/unionpay/LoginAction.do",
					"method=login&user_id=1&password=password", urlHelper
							.getSessionMsg());
			System.out.println(loginResult);
			loginResult = urlHelper.sendUrl(url_pre
					+ "/unionpay/card/form/CardInfoQuery.jsp", "menu_id=KZTGL",
					urlHelper.getSessionMsg());
			System.out.println(loginResult);
			loginResult = urlHelper.sendUrl(url_pre
					+ "/unionpay/card/action/CardAction.do",
					"method=queryCardInfo&card_no=950800200080000019", urlHelper
							.getSessionMsg());
			System.out.println(loginResult);
			stat.addCnt_suc();
		} catch (Exception e) {
			e.printStackTrace();
			stat.addCnt_fail();
		}
	}

}
