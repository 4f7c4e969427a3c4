/*
 * Derives a lunar date and related values from a Julian day number by building a LunarDay and
 * copying its public results into matching public fields; a static helper forwards solar-term
 * lookups to LunarDay.
 */
package lenovo.calendar.lunar;

import lenovo.calendar.lunar.a.LunarDay;

/**
 * 阴历信息，包括生肖，阴历日期，干支等
 * 
 */
public class LunarInfo {
	public static final int CLNDR_TABLE_END_YEAR = 2050;

	public static final int SILAR_TERM_TABLE_MIN = 1900;

	/**
	 * 阴历日期
	 */
	public Lunar lunarDate;
	/**
	 * 生肖
	 */
	public int shengxiaoYear;
	/**
	 * 阴历年干支，长度为2的数组
	 */
	public int[] ganzhiYear = new int[2];
	/**
	 * 阴历月干支，长度为2的数组
	 */
	public int[] ganzhiMonth = new int[2];
	/**
	 * 阴历日干支，长度为2的数组
	 */
	public int[] ganzhiDay = new int[2];
	/**
	 * 建日
	 */
	public int jianRi;
	/**
	 * 星期
	 */
	public int weekDay;

	public int[] taishenFangwei = new int[3];

	public int jiaziNum;

	public int chongshaGan;

	/**
	 * 构造函数
	 * 
	 * @param julianDay 儒略日
	 */
	public LunarInfo(int julianDay) {
		// The array fields take LunarDay's array references, replacing the arrays created at
		// declaration, so both objects share the same arrays.
		LunarDay cdss = new LunarDay(julianDay);
		this.lunarDate = cdss.lunarDate;
		this.shengxiaoYear = cdss.shengxiaoYear;
		this.ganzhiYear = cdss.ganzhiYear;
		this.ganzhiMonth = cdss.ganzhiMonth;
		this.ganzhiDay = cdss.ganzhiDay;
		this.jianRi = cdss.jianRi;
		this.weekDay = cdss.weekDay;
		this.taishenFangwei = cdss.taishenFangwei;
		this.jiaziNum = cdss.jiaziNum;
		this.chongshaGan = cdss.chongshaGan;
	}

	/**
	 * Returns whatever LunarDay.firstSolarTermDay yields for this year and month.
	 */
	public static int getFestivalDay(int year, int month) {
		return LunarDay.firstSolarTermDay(year, month);
	}

}
