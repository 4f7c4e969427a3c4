package lenovo.calendar.lunar.a;

import android.icu.util.ChineseCalendar;
import android.icu.util.TimeZone;

import java.util.HashMap;
import java.util.Map;

/**
 * The lunar year tables, computed by ICU's ChineseCalendar and kept per year.
 * A table holds, for each month of the lunar year in order: month (1-12), leap flag (1 = leap)
 * and its day count; {@link #b(int)} gives the Julian day number of the year's first day.
 */
public class b {

	/** ChineseCalendar's extended year of the lunar year that starts in Gregorian year 0. */
	static final int EXTENDED_YEAR_OFFSET = 2637;

	private static b sInstance;

	private final Map<Integer, int[][]> mMonths = new HashMap<>();

	private final Map<Integer, Integer> mNewYears = new HashMap<>();

	private b() {
	}

	public static synchronized b a() {
		if (sInstance == null) {
			sInstance = new b();
		}
		return sInstance;
	}

	/** A calendar in UTC, so Julian day numbers map to whole days without a zone shift. */
	static ChineseCalendar calendar() {
		return new ChineseCalendar(TimeZone.GMT_ZONE);
	}

	static long millisOfJulianDay(int julianDay) {
		// Noon of the day, away from the day's edges.
		return (julianDay - 2440588L) * 86400000L + 43200000L;
	}

	static int julianDayOfMillis(long millis) {
		return (int) Math.floorDiv(millis, 86400000L) + 2440588;
	}

	/** The months of lunar year {@code year} (the Gregorian year its first day falls in). */
	public synchronized int[][] a(int year) {
		int[][] months = mMonths.get(year);
		if (months == null) {
			compute(year);
			months = mMonths.get(year);
		}
		return months;
	}

	/** The Julian day number of the first day of lunar year {@code year}. */
	public synchronized int b(int year) {
		a(year);
		return mNewYears.get(year);
	}

	private void compute(int year) {
		ChineseCalendar cal = calendar();
		cal.clear();
		cal.set(ChineseCalendar.EXTENDED_YEAR, year + EXTENDED_YEAR_OFFSET);
		cal.set(ChineseCalendar.MONTH, 0);
		cal.set(ChineseCalendar.IS_LEAP_MONTH, 0);
		cal.set(ChineseCalendar.DAY_OF_MONTH, 1);
		cal.set(ChineseCalendar.HOUR_OF_DAY, 12);
		mNewYears.put(year, julianDayOfMillis(cal.getTimeInMillis()));
		int[][] months = new int[13][];
		int count = 0;
		while (cal.get(ChineseCalendar.EXTENDED_YEAR) == year + EXTENDED_YEAR_OFFSET) {
			months[count++] = new int[] { cal.get(ChineseCalendar.MONTH) + 1,
					cal.get(ChineseCalendar.IS_LEAP_MONTH),
					cal.getActualMaximum(ChineseCalendar.DAY_OF_MONTH) };
			cal.add(ChineseCalendar.MONTH, 1);
		}
		int[][] result = new int[count][];
		System.arraycopy(months, 0, result, 0, count);
		mMonths.put(year, result);
	}
}
