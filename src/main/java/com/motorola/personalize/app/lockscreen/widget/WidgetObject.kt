package com.motorola.personalize.app.lockscreen.widget

/**
 * name and icon are resource ids, and 0 means none.
 */
class WidgetObject(
    val id: WidgetId = WidgetId.CURRENT_TEMP,
    val name: Int = 0,
    val icon: Int = 0,
    val width: Int = 1,
    val content: Int = 0,
    val background: Int = 0
)
