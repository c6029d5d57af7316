/*
 * Checks DateHelper's date and time formatting, its leap-year test, date-string arithmetic and
 * rejection of a badly formatted date.
 */
package com.ws.helper;

import static org.junit.Assert.*;

import java.text.ParseException;
import java.util.Calendar;
import java.util.GregorianCalendar;

import org.junit.Test;

public class DateHelperTest {

	@Test
	public void formatsWithZeroPadding() {
		Calendar c = new GregorianCalendar(2026, Calendar.JANUARY, 5, 7, 8, 9);
		// Month, day and time parts are padded to two digits, and the month is shown 1-based
		// although Calendar.JANUARY is 0.
		assertEquals("2026-01-05", DateHelper.getDate(c));
		assertEquals("2026-01-05 07:08:09", DateHelper.getSysTime(c));
	}

	@Test
	public void leapYears() {
		// 1900 divides by 100 but not by 400, so it is not a leap year; 2000 divides by 400, so it
		// is.
		assertFalse(DateHelper.checkFebDay(1900));
		assertTrue(DateHelper.checkFebDay(2000));
		assertTrue(DateHelper.checkFebDay("2024"));
		assertFalse(DateHelper.checkFebDay(2023));
	}

	@Test
	public void addAcrossMonthAndYearEnd() throws Exception {
		// 2024 is a leap year, so two days after Feb 28 is Mar 1.
		assertEquals("2024-03-01", DateHelper.add("2024-02-28", Calendar.DAY_OF_MONTH, 2));
		assertEquals("2027-01-02", DateHelper.add("2026-12-31", Calendar.DAY_OF_MONTH, 2));
		assertEquals("2025-12-31", DateHelper.add("2026-12-31", Calendar.YEAR, -1));
	}

	@Test(expected = ParseException.class)
	public void malformedDate() throws Exception {
		// Slashes in day/month/year order are not accepted.
		DateHelper.specifyDate("10/12/2026");
	}
}
