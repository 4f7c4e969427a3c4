/*
 * Converts between Gregorian year-month-day and integer Julian day numbers, counting months from
 * March so the leap day falls at the end of the counted year.
 */
package lenovo.calendar.lunar.a;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * julian day operation
 */
public class JulianDay {

	public static int toJulianDay(int year, int month, int day) {
		LunarYearTable.getInstance();
		int first, second;
		// first is 1 for January and February and 0 otherwise; e.g. 2000-01-01 gives first=1,
		// second=6799, month=10, first=307, second=2483283, result 2451545.
		first = (14 - month) / 12;
		second = year + 4800 - first;
		// 以3月1日开始
		month = month + 12 * first - 3;
		first = day + (153 * month + 2) / 5;
		second = second * 365 + second / 4 - second / 100 + second / 400;
		first = first + second - 32045;
		return first;
	}

	/**
	 * 儒略日转为默认时区的日历，超出范围时返回null
	 */
	public static Calendar fromJulianDay(int julianDayNumber, String tzStr) {
		LunarYearTable.getInstance();
		TimeZone tz = TimeZone.getDefault();
		Calendar cc = null;
		if (julianDayNumber >= 2415749 && julianDayNumber <= 2465427) {
			int N, F, E, G, I, D, M, Y;
			N = julianDayNumber + 32044;
			G = (N * 4 + 3) / 146097;
			F = N - (G * 146097) / 4;
			E = (F * 4 + 3) / 1461;
			I = F - (E * 1461) / 4;
			M = (I * 5 + 2) / 153;
			D = I - (M * 153 + 2) / 5 + 1; // 加一补齐了差的一天
			// Shifted months 10 and 11 are January and February of the next year, so M/10 adds one
			// to the year; the next line maps M back to a 0-based month for Calendar.
			Y = E + G * 100 - 4800 + (M / 10);
			M = M + 3 - 12 * (M / 10) - 1;
			cc = Calendar.getInstance(tz);
			cc.set(Y, M, D);
		}

		return cc;
	}
}
