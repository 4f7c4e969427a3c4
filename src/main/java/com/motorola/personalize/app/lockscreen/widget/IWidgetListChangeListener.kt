package com.motorola.personalize.app.lockscreen.widget

/**
 * Told when the widget preview's list changes. position indexes the widget panel's list; a
 * negative position means the whole list changed.
 */
interface IWidgetListChangeListener {
    fun onChange(position: Int)
}
