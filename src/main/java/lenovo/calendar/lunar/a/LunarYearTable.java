package lenovo.calendar.lunar.a;

import com.nlf.calendar.LunarMonth;
import com.nlf.calendar.LunarYear;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The lunar year tables, computed by cn.6tail:lunar's LunarYear and kept per year.
 * A table holds, for each month of the lunar year in order: month (1-12), leap flag (1 = leap)
 * and its day count; {@link #newYearJulianDay(int)} gives the Julian day number of the year's first day.
 */
public class LunarYearTable {

	private static LunarYearTable sInstance;

	private final Map<Integer, int[][]> mMonths = new HashMap<>();

	private final Map<Integer, Integer> mNewYears = new HashMap<>();

	private LunarYearTable() {
	}

	public static synchronized LunarYearTable getInstance() {
		if (sInstance == null) {
			sInstance = new LunarYearTable();
		}
		return sInstance;
	}

	/** The months of lunar year {@code year} (the Gregorian year its first day falls in). */
	public synchronized int[][] months(int year) {
		int[][] months = mMonths.get(year);
		if (months == null) {
			compute(year);
			months = mMonths.get(year);
		}
		return months;
	}

	/** The Julian day number of the first day of lunar year {@code year}. */
	public synchronized int newYearJulianDay(int year) {
		months(year);
		return mNewYears.get(year);
	}

	private void compute(int year) {
		List<LunarMonth> list = LunarYear.fromYear(year).getMonthsInYear();
		mNewYears.put(year, (int) list.get(0).getFirstJulianDay());
		int[][] months = new int[list.size()][];
		for (int i = 0; i < months.length; i++) {
			LunarMonth m = list.get(i);
			months[i] = new int[] { Math.abs(m.getMonth()), m.isLeap() ? 1 : 0, m.getDayCount() };
		}
		mMonths.put(year, months);
	}
}
