/*
 * Builds date and time strings from the system clock or from a given Calendar, zero-padding month,
 * day and clock fields to two digits. It also converts between yyyy-MM-dd strings, Date, Calendar
 * and Timestamp. Methods without a Calendar argument read the clock through Calendar.getInstance,
 * so each such call takes its own snapshot. The Calendar-taking overloads only read the fields of
 * the object passed in.
 */
package com.ws.helper;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期操作帮助类
 */
public class DateHelper {
	/**
	 * 获得年份
	 */
	public static String getYearStr() {
		return Integer.toString(getYearInt());
	}
	
	/**
	 * 获得去年的年份
	 */
	public static String getLastYearStr() {
		return Integer.toString(getYearInt() - 1);
	}
	
	/**
	 * 获得年份
	 */
	public static int getYearInt() {
		return Calendar.getInstance().get(Calendar.YEAR);
	}

	/**
	 * 获得当前月日
	 * 
	 * @return 格式:-mm-dd
	 */
	public static String getMD() {
		// Builds the month-day suffix from separate getMonthStr and getDayStr calls, e.g. March 7
		// gives "-03-07".
		StringBuffer md = new StringBuffer("-");

		md.append(getMonthStr());
		md.append("-");
		md.append(getDayStr());

		return md.toString();
	}

	/**
	 * 获得月份
	 */
	public static int getMonth() {
		// Calendar.MONTH counts from 0, so January reads 0 and the +1 gives 1 to 12.
		return Calendar.getInstance().get(Calendar.MONTH) + 1;
	}

	/**
	 * 获得月份
	 */
	public static String getMonthStr() {
		// Months below 10 get a leading zero: 3 becomes "03", while 11 stays "11".
		int m = getMonth();
		if (m < 10)
			return new StringBuffer().append("0").append(m).toString();
		return Integer.toString(m);
	}

	/**
	 * 获得今天日期
	 */
	public static int getDay() {
		return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
	}

	/**
	 * 获得今天日期
	 */
	public static String getDayStr() {
		int d = getDay();
		if (d < 10)
			return new StringBuffer().append("0").append(d).toString();
		return Integer.toString(d);
	}

	/**
	 * 获得给定年的年月日
	 * 
	 * @param year
	 */
	public static String getDate(String year) {
		// The year is used as given and is not validated, e.g. "2020" with today March 7 gives
		// "2020-03-07".
		return new StringBuffer().append(year).append(getMD()).toString();
	}

	/**
	 * 获得给定年的年月日
	 * 
	 * @param year
	 */
	public static String getDate(int year) {
		return new StringBuffer().append(year).append(getMD()).toString();
	}

	/**
	 * 获取日期
	 * 
	 * @return 格式:yyyy-mm-dd(2001-01-01)
	 */
	public static String getDate() {
		// Reads year, month and day from one Calendar instance, so all three fields come from the
		// same moment.
		Calendar now = Calendar.getInstance();
		StringBuffer sb = new StringBuffer();
		
		int y = now.get(Calendar.YEAR);// 年
		int m = now.get(Calendar.MONTH) + 1;// 月
		int d = now.get(Calendar.DAY_OF_MONTH);// 日

		sb.append(y).append("-");
		if (m < 10)
			sb.append("0");
		sb.append(m).append("-");
		if (d < 10)
			sb.append("0");
		sb.append(d);

		return sb.toString();
	}

	/**
	 * 获取日期
	 * 
	 * @return 格式:yyyy-mm-dd(2001-01-01)
	 */
	public static String getDate(Calendar now) {
		StringBuffer sb = new StringBuffer();

		int y = now.get(Calendar.YEAR);// 年
		int m = now.get(Calendar.MONTH) + 1;// 月
		int d = now.get(Calendar.DAY_OF_MONTH);// 日

		sb.append(y).append("-");
		if (m < 10)
			sb.append("0");
		sb.append(m).append("-");
		if (d < 10)
			sb.append("0");
		sb.append(d);

		return sb.toString();
	}

	/**
	 * 获取当前系统时间
	 * 
	 * @return 格式: yyyy-mm-dd hh:mm:ss(2001-01-01 00:00:00)
	 */
	public static String getSysTime() {
		return getSysTime(Calendar.getInstance());
	}

	/**
	 * 获取当前系统时间
	 * 
	 * @param now
	 *            系统时间日期表示对象
	 * @return 格式: yyyy-mm-dd hh:mm:ss(2001-01-01 00:00:00)
	 */
	public static String getSysTime(Calendar now) {

		StringBuffer sb = new StringBuffer();

		int y = now.get(Calendar.YEAR);// 年
		int m = now.get(Calendar.MONTH) + 1;// 月
		int d = now.get(Calendar.DAY_OF_MONTH);// 日
		// HOUR_OF_DAY is the 24-hour field (0 to 23), so 3 pm prints as "15".
		int hr = now.get(Calendar.HOUR_OF_DAY);// 时
		int min = now.get(Calendar.MINUTE);// 分
		int ss = now.get(Calendar.SECOND);// 秒

		sb.append(y).append("-");
		if (m < 10)
			sb.append("0");
		sb.append(m).append("-");
		if (d < 10)
			sb.append("0");
		sb.append(d).append(" ");
		if (hr < 10)
			sb.append("0");
		sb.append(hr).append(":");
		if (min < 10)
			sb.append("0");
		sb.append(min).append(":");
		if (ss < 10)
			sb.append("0");
		sb.append(ss);// 组装时间串

		return sb.toString();
	}

	/**
	 * 获取当前系统日期
	 * 
	 * @return 数据库日期类对象
	 */
	public static Timestamp getSysDate() {
		return getSysDate(Calendar.getInstance());
	}

	/**
	 * 获取当前系统日期
	 * 
	 * @param now
	 *            系统时间日期表示对象
	 * @return 数据库日期类对象
	 */
	public static Timestamp getSysDate(Calendar now) {

		// The Timestamp carries the Calendar's full millisecond instant, not just the date part.
		return new Timestamp(now.getTimeInMillis());
	}

	/**
	 * 判断是否是闰年的2月
	 * 
	 * @param year
	 */
	public static boolean checkFebDay(String year) {
		return checkFebDay(Integer.parseInt(year));
	}

	/**
	 * 判断是否是闰年的2月
	 * 
	 * @param year
	 */
	public static boolean checkFebDay(int year) {
		// Century years are leap only when divisible by 400, other years when divisible by 4: 1900
		// gives false, 2000 true, 2024 true, 2023 false.
		if ((year % 100) == 0)
			return (year % 400) == 0;// 除百年
		else {
			if ((year % 4) == 0)
				return true;
		}
		return false;
	}

	/**
	 * 获得指定的日期
	 * 
	 * @param date
	 *            固定日期格式(yyyy-MM-dd)
	 * @return Calendar类型的日期
	 * @throws ParseException 
	 */
	public static Calendar specifyDate(String date) throws ParseException {
		// A new SimpleDateFormat is created per call and parsing is lenient by default, so
		// "2021-02-30" rolls over to 2021-03-02; text that does not match throws ParseException.
		return specifyDate(new SimpleDateFormat("yyyy-MM-dd").parse(date));
	}
	
	/**
	 * 获得指定的日期
	 * 
	 * @param date
	 *            java.util.Date类型的日期
	 * @return Calendar类型的日期
	 */
	public static Calendar specifyDate(Date date) {
		Calendar cale = Calendar.getInstance();
		cale.setTime(date);
		return cale;
	}

	/**
	 * 日期字符增减
	 * @param date 需要增减的日期字符串
	 * @param field 日历字段(如 Calendar.YEAR)
	 * @param offset 增减值
	 * @return 格式:yyyy-MM-dd
	 * @throws ParseException 
	 */
	public static String add(String date, int field, int offset) throws ParseException {
		Calendar cale = specifyDate(date);
		// Calendar.add carries into larger fields and clamps the day, e.g. add("2021-01-31",
		// Calendar.MONTH, 1) returns "2021-02-28".
		cale.add(field, offset);
		return new SimpleDateFormat("yyyy-MM-dd").format(cale.getTime());
	}
	
	/**
	 * java.sql.Date转化为字符日期
	 * @param date
	 */
	public static String  date2dateStr(java.sql.Date date) {
		// java.sql.Date extends java.util.Date, so it goes through specifyDate(Date) and comes
		// back as yyyy-MM-dd.
		Calendar cal = DateHelper.specifyDate(date);
		return DateHelper.getDate(cal);
	}
}
