package com.motorola.personalize.app.lockscreen.widget

import android.content.Context
import android.net.Uri
import android.util.Log
import java.util.TimeZone

/**
 * Reads the first world-clock city from the desk clock app (com.motorola.cn.deskclock, which the
 * world-clock widget opens) for the world-clock widget.
 */
object ClockDataHelper {
    private const val TAG = "ClockDataHelper"
    private val CITIES_URI: Uri = Uri.parse("content://com.motorola.cn.deskclock.worldclock/cities")
    private const val COLUMN_CITY_NAME = "city_name"
    private const val COLUMN_TIME_ZONE = "timezone_id"

    /** Null when the desk clock has no city or cannot be asked. */
    @JvmStatic
    fun getData(context: Context): ClockObject? = runCatching {
        context.contentResolver.query(
            CITIES_URI, arrayOf(COLUMN_CITY_NAME, COLUMN_TIME_ZONE), null, null, null
        )?.use { cursor ->
            if (cursor.moveToFirst()) {
                ClockObject(cursor.getString(0), TimeZone.getTimeZone(cursor.getString(1)))
            } else null
        }
    }.onFailure { Log.e(TAG, "getData failed: $it") }.getOrNull()
}
