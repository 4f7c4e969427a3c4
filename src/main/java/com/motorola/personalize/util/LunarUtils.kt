/*
 * Turns a lunar date into display text built from string resources and skips the year.
 * getCurrentLuna converts the current Calendar to a Lunar through the SDK's converter and passes
 * it to getLunarDateStringNoYear. That method first calls initIfNeeded, which fills the three
 * cached resource fields.
 */
package com.motorola.personalize.util

import android.content.Context
import android.util.Log
import com.motorola.personalize.R
import java.util.Calendar
import lenovo.calendar.lunar.Lunar

object LunarUtils {

    private const val TAG = "LunarUtils"
    /**
     * All three fields are set together on the first call, from the first caller's resources, and
     * are kept for the life of the object.
     */
    private lateinit var monthTextArray: Array<String>
    private lateinit var dayTextArray: Array<String>
    private lateinit var lunarTextLeap: String

    private fun initIfNeeded(context: Context) {
        // Checking only monthTextArray is enough, because all three fields are assigned in the
        // same block.
        if (!this::monthTextArray.isInitialized) {
            monthTextArray = context.resources.getStringArray(R.array.lunar_month_array)
            dayTextArray = context.resources.getStringArray(R.array.lunar_day_array)
            lunarTextLeap = context.resources.getString(R.string.lunar_leap)
        }
    }


    fun getCurrentLuna(context: Context): String {
        var currentLunaStr = ""
        // Any Throwable, including one from a null lunar, is logged, and the result stays the
        // empty string it started as.
        try {
            val calendar = Calendar.getInstance()
            val lunar = lenovo.calendar.lunar.LunarUtils.calendarToLunar(calendar)
            if (lunar == null) {
                Log.e(TAG, "getCurrentLuna: lunar is null, check SDK")
            }
            currentLunaStr = getLunarDateStringNoYear(context, lunar)
        } catch (e: Throwable) {
            Log.e(TAG, "getCurrentLuna: get lunar exception, msg is ${e.message}")
        }
        return currentLunaStr
    }

    /**
     * not show year
     */
    fun getLunarDateStringNoYear(context: Context, lunar: Lunar): String {
        initIfNeeded(context)
        // A lunarMonthType of 0 puts the leap text in front of the month.
        val lunarMonthTypeStr = if (lunar.lunarMonthType == 0) lunarTextLeap else ""
        // Month and day are 1-based. For example, lunarMonth 1 and lunarDay 15 read
        // monthTextArray[0] and dayTextArray[14].
        val lunarMonthStr = monthTextArray[lunar.lunarMonth - 1]
        val lunarDayStr = dayTextArray[lunar.lunarDay - 1]
        return lunarMonthTypeStr + lunarMonthStr + lunarDayStr
    }
}
