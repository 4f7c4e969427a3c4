package lenovo.calendar.lunar.a;

import com.nlf.calendar.Solar;

import java.util.Calendar;

import lenovo.calendar.lunar.Lunar;

/**
 * Solar and lunar date conversion, and the lunar year's months (cn.6tail:lunar computes them).
 */
public class LunarConverter {

	private static LunarConverter sInstance;

	private LunarConverter() {
	}

	public static synchronized LunarConverter getInstance() {
		if (sInstance == null) {
			sInstance = new LunarConverter();
		}
		return sInstance;
	}

	/** The lunar date of the calendar's date (its year, month and day, in its own zone). */
	public Lunar toLunar(Calendar cal) {
		int jd = JulianDay.toJulianDay(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1,
				cal.get(Calendar.DAY_OF_MONTH));
		return lunarOfJulianDay(jd);
	}

	static Lunar lunarOfJulianDay(int julianDay) {
		com.nlf.calendar.Lunar l = Solar.fromJulianDay(julianDay).getLunar();
		return new Lunar(l.getYear(), Math.abs(l.getMonth()), l.getDay(),
				l.getMonth() < 0 ? Lunar.LEAP_MONTH : Lunar.NORMAL_MONTH);
	}

	/** The solar date {year, month (1-based), day} of a lunar date. */
	public int[] toSolar(Lunar lunar) {
		int month = lunar.lunarMonthType == Lunar.LEAP_MONTH ? -lunar.lunarMonth : lunar.lunarMonth;
		Solar s = com.nlf.calendar.Lunar.fromYmd(lunar.lunarYear, month, lunar.lunarDay).getSolar();
		return new int[] { s.getYear(), s.getMonth(), s.getDay() };
	}

	/** Days of the leap month of lunar year {@code year}, 0 when it has none. */
	public int daysOfLeapMonth(int year) {
		for (int[] month : LunarYearTable.getInstance().months(year)) {
			if (month[1] == 1) {
				return month[2];
			}
		}
		return 0;
	}

	/** Days of lunar year {@code year}. */
	public int daysOfYear(int year) {
		int days = 0;
		for (int[] month : LunarYearTable.getInstance().months(year)) {
			days += month[2];
		}
		return days;
	}

	/** Days from 1 January of {@code year} to the first day of its lunar year. */
	public int daysToNewYear(int year) {
		return LunarYearTable.getInstance().newYearJulianDay(year) - JulianDay.toJulianDay(year, 1, 1);
	}

	/** The leap month (1-12) of lunar year {@code year}, 0 when it has none. */
	public int leapMonth(int year) {
		for (int[] month : LunarYearTable.getInstance().months(year)) {
			if (month[1] == 1) {
				return month[0];
			}
		}
		return 0;
	}

	/** Days of the (not leap) lunar month {@code month} (1-12) of lunar year {@code year}. */
	public int daysOfMonth(int year, int month) {
		for (int[] m : LunarYearTable.getInstance().months(year)) {
			if (m[0] == month && m[1] == 0) {
				return m[2];
			}
		}
		return 0;
	}
}
