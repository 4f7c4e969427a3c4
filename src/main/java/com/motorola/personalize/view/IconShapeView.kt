/*
 * Shows a row of icon shape choices and tints the selected one. setAllIconShapes stores the
 * options and gives each ImageView the background of the option at its index, then
 * refreshAllShapes colors the row. setIconShape records the selection and refreshes only once a
 * non-empty option list has been set, so either call may come first. Errors such as a
 * non-ImageView child or fewer options than children are caught silently, which leaves the
 * remaining children unchanged.
 */
package com.motorola.personalize.view

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import com.motorola.personalize.R
import com.motorola.personalize.extensions.Logger
import com.motorola.styles.model.ShapeOption

class IconShapeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * True only after a non-empty option list has been set; it lets setIconShape trigger a
     * refresh.
     */
    private var isShapesInit = false
    private val allShapeOptions = mutableListOf<ShapeOption>()
    private var currentShapeOption: ShapeOption? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.icon_pack_view, this)
    }

    private val container: ViewGroup = findViewById(R.id.icon_pack_container)

    fun setIconShape(option: ShapeOption) {
        if (Logger.DEBUG) Log.d(Logger.tag, "setIconShape : $option")

        this.currentShapeOption = option
        // If no options exist yet, the selection is kept and later applied by setAllIconShapes.
        if (isShapesInit) refreshAllShapes()
    }

    private fun refreshAllShapes() {
        if (this.currentShapeOption == null) return
        if (Logger.DEBUG) Log.d(Logger.tag, "refreshAllShapes :")

        try {
            for (index in 0 until container.childCount) {
                val child = container.getChildAt(index) as ImageView
                // Options are matched to children by position, so the list order must follow the
                // layout order.
                val item = allShapeOptions[index]

                // The shape whose value matches the current option is tinted as selected
                if (item.value == this.currentShapeOption!!.value) {
                    // Selected
                    child.imageTintList = resources.getColorStateList(R.color.sensi_primary, context.theme)
                } else {
                    // Default
                    child.imageTintList = resources.getColorStateList(R.color.sensi_primary_container, context.theme)
                }
            }
        } catch (ex: Exception) {
        }
    }

    fun setAllIconShapes(options: List<ShapeOption>) {
        if (Logger.DEBUG) Log.d(Logger.tag, "setAllIconShapes : ${options.size}")
        // An empty list stops setIconShape from triggering refreshes.
        this.isShapesInit = options.isNotEmpty()

        // copy list
        allShapeOptions.clear()
        allShapeOptions.addAll(options)

        try {
            for (index in 0 until container.childCount) {
                val child = container.getChildAt(index) as ImageView
                // With fewer options than children, the exception ends the loop, and later
                // children keep their old drawables.
                val shape = options[index]
                child.setImageDrawable(shape.background)
            }
        } catch (ex: Exception) {
        }

        // Applies the tint for any selection made before the options arrived.
        refreshAllShapes()
    }
}
