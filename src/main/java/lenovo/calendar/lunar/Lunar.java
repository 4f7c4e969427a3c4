/*
 * Holds a lunar date as public year, month, day and a month-type flag, and prints it; LEAP_MONTH
 * (0) marks a leap month, and any other type counts as normal.
 */
package lenovo.calendar.lunar;

/**
 * 阴历日期
 * 
 */
public class Lunar {

	public int lunarYear;

	public int lunarMonth;

	public static final int NORMAL_MONTH = 1;

	public static final int LEAP_MONTH = 0;

	public int lunarDay;

	public int lunarMonthType;

	public Lunar() {
		this(2000, 1, 1, NORMAL_MONTH);
	}

	public Lunar(int year, int month, int day) {
		this(year, month, day, NORMAL_MONTH);
	}

	public Lunar(int year, int month, int day, int monthType) {
		this.lunarYear = year;
		this.lunarMonth = month;
		this.lunarDay = day;
		this.lunarMonthType = monthType;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("LunarDate[").append(lunarYear)
				.append('-');
		// For example, year 2023, month 2, day 1 with LEAP_MONTH prints LunarDate[2023-RUN2-1].
		if (this.lunarMonthType == Lunar.LEAP_MONTH)
			sb.append("RUN");
		sb.append(lunarMonth).append('-').append(lunarDay).append(']');
		return sb.toString();
	}

}
