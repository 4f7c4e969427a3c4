package lenovo.calendar.lunar.a;

import com.nlf.calendar.Solar;

import java.util.Calendar;

import lenovo.calendar.lunar.Lunar;

/**
 * Solar and lunar date conversion, and the lunar year's months (cn.6tail:lunar computes them).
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
		com.nlf.calendar.Lunar l = Solar.fromJulianDay(julianDay).getLunar();
		return new Lunar(l.getYear(), Math.abs(l.getMonth()), l.getDay(),
				l.getMonth() < 0 ? Lunar.LEAP_MONTH : Lunar.NORMAL_MONTH);
	}

	/** The solar date {year, month (1-based), day} of a lunar date. */
	public int[] a(Lunar lunar) {
		int month = lunar.lunarMonthType == Lunar.LEAP_MONTH ? -lunar.lunarMonth : lunar.lunarMonth;
		Solar s = com.nlf.calendar.Lunar.fromYmd(lunar.lunarYear, month, lunar.lunarDay).getSolar();
		return new int[] { s.getYear(), s.getMonth(), s.getDay() };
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
