/*
 * Checks DateUtils. formatTime shows epoch milliseconds as MM-dd HH:mm in the default time zone.
 * parseDateToMillis reads the 年月日 form to that day's local midnight. getCurrentDate writes today
 * in that same form with two-digit month and day.
 */
package com.example.baojia.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;
import java.util.GregorianCalendar;

import org.junit.Test;

/** Dates as the lists show them (add_time in epoch milliseconds) and the 年月日 form. */
public class DateUtilsTest {

	@Test
	public void addTimeIsShownAsMonthDayHourMinute() {
		long addTime = new GregorianCalendar(2023, Calendar.MARCH, 8, 9, 5).getTimeInMillis();
		assertEquals("03-08 09:05", DateUtils.formatTime(Long.parseLong("" + addTime)));
	}

	@Test
	public void theChineseDateParsesToItsMidnightTodayFormatsAndABadDateGivesNow() {
		assertEquals(new GregorianCalendar(2015, Calendar.MARCH, 8).getTimeInMillis(),
				DateUtils.parseDateToMillis("2015年03月08日"));
		Calendar today = Calendar.getInstance();
		assertEquals(String.format("%d年%02d月%02d日", today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1,
				today.get(Calendar.DAY_OF_MONTH)), DateUtils.getCurrentDate());

		long before = System.currentTimeMillis();
		// A date not in the 年月日 form falls back to the current time, so the result is bracketed
		// between two clock reads.
		long parsed = DateUtils.parseDateToMillis("2015-03-08");
		assertTrue(parsed >= before && parsed <= System.currentTimeMillis());
	}
}
