package lenovo.calendar.lunar.a;

import android.icu.util.ChineseCalendar;

import java.util.Calendar;

import lenovo.calendar.lunar.Lunar;

/**
 * Solar and lunar date conversion, and the lunar year's months (ICU's ChineseCalendar computes them).
 */
public class c {

	private static c sInstance;

	private c() {
	}

	public static synchronized c a() {
		if (sInstance == null) {
			sInstance = new c();
		}
		return sInstance;
	}

	/** The lunar date of the calendar's date (its year, month and day, in its own zone). */
	public Lunar a(Calendar cal) {
		int jd = JulianDay.toJulianDay(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1,
				cal.get(Calendar.DAY_OF_MONTH));
		return lunarOfJulianDay(jd);
	}

	static Lunar lunarOfJulianDay(int julianDay) {
		ChineseCalendar cc = b.calendar();
		cc.setTimeInMillis(b.millisOfJulianDay(julianDay));
		return new Lunar(cc.get(ChineseCalendar.EXTENDED_YEAR) - b.EXTENDED_YEAR_OFFSET,
				cc.get(ChineseCalendar.MONTH) + 1, cc.get(ChineseCalendar.DAY_OF_MONTH),
				cc.get(ChineseCalendar.IS_LEAP_MONTH) == 1 ? Lunar.LEAP_MONTH : Lunar.NORMAL_MONTH);
	}

	/** The solar date {year, month (1-based), day} of a lunar date. */
	public int[] a(Lunar lunar) {
		ChineseCalendar cc = b.calendar();
		cc.clear();
		cc.set(ChineseCalendar.EXTENDED_YEAR, lunar.lunarYear + b.EXTENDED_YEAR_OFFSET);
		cc.set(ChineseCalendar.MONTH, lunar.lunarMonth - 1);
		cc.set(ChineseCalendar.IS_LEAP_MONTH, lunar.lunarMonthType == Lunar.LEAP_MONTH ? 1 : 0);
		cc.set(ChineseCalendar.DAY_OF_MONTH, lunar.lunarDay);
		cc.set(ChineseCalendar.HOUR_OF_DAY, 12);
		java.util.Calendar g = java.util.Calendar.getInstance(java.util.TimeZone.getTimeZone("GMT"));
		g.setTimeInMillis(cc.getTimeInMillis());
		return new int[] { g.get(Calendar.YEAR), g.get(Calendar.MONTH) + 1, g.get(Calendar.DAY_OF_MONTH) };
	}

	/** Days of the leap month of lunar year {@code year}, 0 when it has none. */
	public int a(int year) {
		for (int[] month : b.a().a(year)) {
			if (month[1] == 1) {
				return month[2];
			}
		}
		return 0;
	}

	/** Days of lunar year {@code year}. */
	public int b(int year) {
		int days = 0;
		for (int[] month : b.a().a(year)) {
			days += month[2];
		}
		return days;
	}

	/** Days from 1 January of {@code year} to the first day of its lunar year. */
	public int c(int year) {
		return b.a().b(year) - JulianDay.toJulianDay(year, 1, 1);
	}

	/** The leap month (1-12) of lunar year {@code year}, 0 when it has none. */
	public int d(int year) {
		for (int[] month : b.a().a(year)) {
			if (month[1] == 1) {
				return month[0];
			}
		}
		return 0;
	}

	/** Days of the (not leap) lunar month {@code month} (1-12) of lunar year {@code year}. */
	public int a(int year, int month) {
		for (int[] m : b.a().a(year)) {
			if (m[0] == month && m[1] == 0) {
				return m[2];
			}
		}
		return 0;
	}
}
