/*
 * Checks that two class-path lookups of the DBHelper bean return the same object, so the context
 * is built only once.
 */
package com.ws.spring;

import static org.junit.Assert.*;

import org.junit.Test;

import com.ws.db.DBHelper;

public class BeanHelperTest {

	@Test
	public void beansFromClassPathShareOneContext() {
		Object bean = BeanHelper.getBeansFromClassPath(BeanNameHelper.DBHELPER);
		assertTrue(bean instanceof DBHelper);
		assertSame(bean, BeanHelper.getBeansFromClassPath(BeanNameHelper.DBHELPER));
	}
}
