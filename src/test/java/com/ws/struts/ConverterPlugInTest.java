/*
 * Checks that ConverterPlugIn.init registers BeanUtils converters that turn an empty string into
 * null for java.sql Date and Timestamp, and that destroy removes them so that conversion throws
 * again.
 */
package com.ws.struts;

import static org.junit.Assert.*;

import java.sql.Date;
import java.sql.Timestamp;

import org.apache.commons.beanutils.ConversionException;
import org.apache.commons.beanutils.ConvertUtils;
import org.junit.Test;

public class ConverterPlugInTest {

	@Test
	public void registersNullDefaultsUntilDestroyed() {
		ConverterPlugIn plugIn = new ConverterPlugIn();
		plugIn.init(null, null);
		assertNull(ConvertUtils.convert("", Date.class));
		assertNull(ConvertUtils.convert("", Timestamp.class));
		assertEquals(Date.valueOf("2026-12-10"), ConvertUtils.convert("2026-12-10", Date.class));
		assertEquals(Timestamp.valueOf("2026-12-10 17:30:00"), ConvertUtils.convert("2026-12-10 17:30:00", Timestamp.class));

		// ConvertUtils holds global state, so without destroy these converters would carry over
		// into later tests.
		plugIn.destroy();
		try {
			ConvertUtils.convert("", Date.class);
			fail();
		} catch (ConversionException e) {
		}
	}
}
