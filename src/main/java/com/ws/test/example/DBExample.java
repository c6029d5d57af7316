/*
 * Runs DBTestCase once against the DBHelper bean looked up through BeanHelper, and checks nothing
 * about the result.
 */
package com.ws.test.example;

import com.ws.db.DBHelper;
import com.ws.db.test.DBTestCase;
import com.ws.spring.BeanHelper;
import com.ws.spring.BeanNameHelper;

public class DBExample {
	public static void main(String args[]) throws Exception {
		DBTestCase testCase = new DBTestCase();
		testCase.setDbHelper((DBHelper) BeanHelper.getBean(BeanNameHelper.DBHELPER));
		testCase.test();
	}
}
