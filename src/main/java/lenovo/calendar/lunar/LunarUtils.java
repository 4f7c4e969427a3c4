package lenovo.calendar.lunar;

import java.util.Calendar;

import lenovo.calendar.lunar.a.c;

public class LunarUtils {

	private LunarUtils() {
	}

	public static Lunar calendarToLunar(Calendar cal) {
		c cdss = c.a();
		return cdss.a(cal);
	}

	public static Lunar solarToLunar(int year, int month, int day) {
		c cdss = c.a();
		// 公历日期的零点
		Calendar cal = Calendar.getInstance();
		// Month goes straight into Calendar.MONTH, so it is zero-based here (January is 0), unlike
		// JulianDay.toJulianDay.
		cal.set(Calendar.MONTH, month);
		cal.set(Calendar.YEAR, year);
		cal.set(Calendar.DAY_OF_MONTH, day);
		// Zeroing the time fields keeps the current time of day from getInstance out of the
		// conversion.
		cal.set(Calendar.HOUR_OF_DAY, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);
		return cdss.a(cal);
	}

	public static int[] lunarToSolar(Lunar lunar) {
		c cdss = c.a();
		return cdss.a(lunar);
	}

	public static int getLunarAdjustDay(int year) {
		c cdss = c.a();
		return cdss.c(year);
	}

	public static int leapMonth(int year) {
		c cdss = c.a();
		return cdss.d(year);
	}

	public static int daysOfLeapMonthInLunarYear(int year) {
		c cdss = c.a();
		return cdss.a(year);
	}

	public static int daysOfLunarYear(int year) {
		c cdss = c.a();
		return cdss.b(year);
	}

	public static int daysOfLunarMonth(int year, int month) {
		c cdss = c.a();
		return cdss.a(year, month);
	}

}
