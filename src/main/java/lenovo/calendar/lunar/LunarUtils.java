/*
 * Static entry points for solar/lunar conversion and lunar-year queries; each call gets a
 * LunarConverter from getInstance and delegates to it, adding only Calendar setup when the input
 * is a plain year, month and day.
 */
package lenovo.calendar.lunar;

import java.util.Calendar;

import lenovo.calendar.lunar.a.LunarConverter;

public class LunarUtils {

	/**
	 * Private, so the class is used only through its static methods.
	 */
	private LunarUtils() {
	}

	public static Lunar calendarToLunar(Calendar cal) {
		LunarConverter cdss = LunarConverter.getInstance();
		return cdss.toLunar(cal);
	}

	public static Lunar solarToLunar(int year, int month, int day) {
		LunarConverter cdss = LunarConverter.getInstance();
		// 公历日期的零点
		Calendar cal = Calendar.getInstance();
		cal.set(Calendar.MONTH, month);
		cal.set(Calendar.YEAR, year);
		cal.set(Calendar.DAY_OF_MONTH, day);
		cal.set(Calendar.HOUR_OF_DAY, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);
		return cdss.toLunar(cal);
	}

	public static int[] lunarToSolar(Lunar lunar) {
		LunarConverter cdss = LunarConverter.getInstance();
		return cdss.toSolar(lunar);
	}

	public static int getLunarAdjustDay(int year) {
		LunarConverter cdss = LunarConverter.getInstance();
		return cdss.daysToNewYear(year);
	}

	public static int leapMonth(int year) {
		LunarConverter cdss = LunarConverter.getInstance();
		return cdss.leapMonth(year);
	}

	public static int daysOfLeapMonthInLunarYear(int year) {
		LunarConverter cdss = LunarConverter.getInstance();
		return cdss.daysOfLeapMonth(year);
	}

	public static int daysOfLunarYear(int year) {
		LunarConverter cdss = LunarConverter.getInstance();
		return cdss.daysOfYear(year);
	}

	public static int daysOfLunarMonth(int year, int month) {
		LunarConverter cdss = LunarConverter.getInstance();
		return cdss.daysOfMonth(year, month);
	}

}
