package com.motorola.personalize.app.lockscreen.fontAndColor

import android.widget.Checkable

/**
 * Adds ordering to Checkable state so options can be sorted.
 */
interface Selectable : Checkable, Comparable<Selectable> {
    /**
     * @return the locally unique id of Selectable
     */
    val id: Long

    /**
     * the name describing of Selectable
     */
    var name: String

    /**
     * @return the deep clone Selectable instance of the origin one
     */
    fun copyNew(): Selectable
}
