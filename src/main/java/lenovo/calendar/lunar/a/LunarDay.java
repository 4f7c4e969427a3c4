package lenovo.calendar.lunar.a;

import com.nlf.calendar.Solar;

import lenovo.calendar.lunar.Lunar;

/**
 * The lunar information of one day (Julian day number): lunar date, zodiac year, the stem and branch
 * (gan, zhi; 0 = jia / zi) of year, month and day, jian ri, week day (0 = Sunday), the sexagenary
 * day number and the stem of the day in conflict.
 */
public class LunarDay {

	public Lunar lunarDate;

	public int shengxiaoYear;

	public int[] ganzhiYear = new int[2];

	public int[] ganzhiMonth = new int[2];

	public int[] ganzhiDay = new int[2];

	public int jianRi;

	public int weekDay;

	/** Tai shen direction: no table for it here, left at zero. */
	public int[] taishenFangwei = new int[3];

	public int jiaziNum;

	public int chongshaGan;

	public LunarDay(int julianDay) {
		LunarYearTable.getInstance();
		lunarDate = LunarConverter.lunarOfJulianDay(julianDay);
		com.nlf.calendar.Lunar lunar = Solar.fromJulianDay(julianDay).getLunar();
		ganzhiYear[0] = lunar.getYearGanIndex();
		ganzhiYear[1] = lunar.getYearZhiIndex();
		this.shengxiaoYear = ganzhiYear[1];

		int[] ymd = gregorian(julianDay);
		int termMonth = ymd[1];
		int termYear = ymd[0];
		if (ymd[2] < firstSolarTermDay(ymd[0], ymd[1])) {
			termMonth--;
			if (termMonth == 0) {
				termMonth = 12;
				termYear--;
			}
		}
		int solarYear = termMonth >= 2 ? termYear : termYear - 1;
		int yearGan = Math.floorMod(solarYear - 4, 10);
		ganzhiMonth[1] = termMonth % 12;
		ganzhiMonth[0] = ((yearGan % 5) * 2 + 2 + (ganzhiMonth[1] + 10) % 12) % 10;

		jiaziNum = Math.floorMod(julianDay + 49, 60);
		ganzhiDay[0] = jiaziNum % 10;
		ganzhiDay[1] = jiaziNum % 12;
		jianRi = (ganzhiDay[1] - ganzhiMonth[1] + 12) % 12;
		weekDay = Math.floorMod(julianDay + 1, 7);
		chongshaGan = (ganzhiDay[0] + 6) % 10;
	}

	/**
	 * The day of month (China time) of the first solar term (jie qi) in Gregorian {@code month}
	 * (1-12) of {@code year}: the day the sun's longitude reaches 285 + 30 * (month - 1) degrees.
	 */
	public static int firstSolarTermDay(int year, int month) {
		double target = (285 + 30 * (month - 1)) % 360;
		int first = JulianDay.toJulianDay(year, month, 1);
		// Julian date of 00:00 China time (UTC+8) of the first day.
		double start = first - 0.5 - 8.0 / 24;
		for (int day = 0; day < 31; day++) {
			if (angle(sunLongitude(start + day) - target) < 0
					&& angle(sunLongitude(start + day + 1) - target) >= 0) {
				return day + 1;
			}
		}
		return 0;
	}

	/** The sun's apparent longitude in degrees (low-precision solar formula). */
	private static double sunLongitude(double jd) {
		double n = jd - 2451545.0;
		double l = 280.460 + 0.9856474 * n;
		double g = Math.toRadians(357.528 + 0.9856003 * n);
		double omega = Math.toRadians(125.04 - 0.052954 * n);
		return l + 1.915 * Math.sin(g) + 0.020 * Math.sin(2 * g) - 0.00569 - 0.00478 * Math.sin(omega);
	}

	private static double angle(double degrees) {
		double a = degrees % 360;
		if (a > 180) a -= 360;
		if (a <= -180) a += 360;
		return a;
	}

	private static int[] gregorian(int julianDay) {
		int n = julianDay + 32044;
		int g = (n * 4 + 3) / 146097;
		int f = n - (g * 146097) / 4;
		int e = (f * 4 + 3) / 1461;
		int i = f - (e * 1461) / 4;
		int m = (i * 5 + 2) / 153;
		int day = i - (m * 153 + 2) / 5 + 1;
		int year = e + g * 100 - 4800 + m / 10;
		return new int[] { year, m + 3 - 12 * (m / 10), day };
	}
}
