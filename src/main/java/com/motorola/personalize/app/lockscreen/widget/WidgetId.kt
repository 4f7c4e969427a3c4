/*
 * Identifiers for each kind of lock-screen widget, with four EMPTY_SIZE entries listed before the
 * content widgets.
 */
package com.motorola.personalize.app.lockscreen.widget

enum class WidgetId {
    EMPTY_SIZE1,
    EMPTY_SIZE2,
    EMPTY_SIZE3,
    EMPTY_SIZE4,
    CURRENT_TEMP,
    REAL_FEEL_TEMP,
    HUMIDITY,
    AQI,
    UV,
    TEMP_RANGE,
    BATTERY,
    HEADSET,
    SUNRISE_SUNSET,
    ALARM,
    CALENDAR,
    FESTIVAL,
    WORLD_CLOCK,
    COMMUTE_SUGGESTION,
    SCREEN_TIME,
    DND,
    FOCUS_MODE
}
