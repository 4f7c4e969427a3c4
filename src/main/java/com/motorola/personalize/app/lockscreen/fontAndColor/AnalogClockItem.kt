/*
 * Represents one selectable analog clock option; its id is the construction-time nanoTime, which
 * copyNew keeps, and selection is a mutable flag.
 */
package com.motorola.personalize.app.lockscreen.fontAndColor

data class AnalogClockItem constructor(
    override var name: String,
    var analogClockThumbnailRes: Int,
    var isAnalogClockSelected: Boolean = false,
    val runtimeId: Long = System.nanoTime()
) : Selectable {

    override val id: Long
        get() = runtimeId

    override fun copyNew() = copy() 

    override fun setChecked(checked: Boolean) {
        this.isAnalogClockSelected = checked
    }

    override fun isChecked() = isAnalogClockSelected
    
    override fun toggle() {
        this.isAnalogClockSelected = !this.isAnalogClockSelected
    }

    /**
     * Yields 0 only when id and checked state both match, otherwise -1; it never reports greater.
     */
    override fun compareTo(other: Selectable): Int {
        return if (
            runtimeId == other.id
            && isAnalogClockSelected == other.isChecked()) {
            0
        } else {
            -1
        }
    }
}
