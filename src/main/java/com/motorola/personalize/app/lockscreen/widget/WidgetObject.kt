/*
 * Describes one widget by id and width, exposing its resource ids as name, icon, content and
 * background, where 0 means none.
 */
package com.motorola.personalize.app.lockscreen.widget

class WidgetObject(
    val id: WidgetId = WidgetId.CURRENT_TEMP,
    titleRes: Int = 0,
    iconRes: Int = 0,
    val width: Int = 1,
    containerIconRes: Int = 0,
    containerIconBgRes: Int = 0
) {
    val name = titleRes
    val icon = iconRes
    val content = containerIconRes
    val background = containerIconBgRes
}
