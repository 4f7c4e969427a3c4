package com.motorola.personalize.analysis

import android.content.Context
import android.util.Log

/**
 * The app's usage events. No metrics service exists here, so each event is recorded in the
 * platform log under TAG, as "event: value".
 */
object PersonalizeMetrics {
    private const val TAG = "PersonalizeMetrics"

    private fun record(event: String, value: Any? = null) {
        Log.i(TAG, if (value == null) event else "$event: $value")
    }

    /** A screen or feature was opened; [key] is its event key. */
    @JvmStatic
    fun checkIn(context: Context?, key: String?) = record("checkIn", key)

    /** An item was applied; [key] says which kind. */
    @JvmStatic
    fun apply(context: Context?, key: String?) = record("apply", key)

    /** The kind of colour applied, numbered by the callers. */
    @JvmStatic
    fun setCurrentColor(context: Context?, type: Int) = record("currentColor", type)

    @JvmStatic
    fun setCurrentFont(context: Context?, font: String?) = record("currentFont", font)

    @JvmStatic
    fun setCurrentGrid(context: Context?, row: Int, col: Int) = record("currentGrid", "${row}x$col")

    @JvmStatic
    fun setCurrentGrid(context: Context?, grid: String?) = record("currentGrid", grid)

    @JvmStatic
    fun setCurrentShape(context: Context?, shape: String?) = record("currentShape", shape)

    @JvmStatic
    fun setCurrentUiMode(context: Context?, uiMode: Int) = record("currentUiMode", uiMode)

    @JvmStatic
    fun deleteColor(context: Context?) = record("deleteColor")

    /** [picker]: the colour wheel was used (true) or the photo picker (false). */
    @JvmStatic
    fun useColorPicker(context: Context?, picker: Boolean) = record("useColorPicker", picker)

    @JvmStatic
    fun useEyeButton(context: Context?) = record("useEyeButton")

    @JvmStatic
    fun deleteTheme(context: Context?) = record("deleteTheme")
}
