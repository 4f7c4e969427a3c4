/*
 * Backs a grid of icon shape choices and draws each one as a tinted shape preview, keeping at most
 * one option checked. The current choice lives in selectedIndex, and sync recomputes it every time
 * a list is submitted. A click copies the displayed items through getCopied, re-runs sync with the
 * clicked value, and tells the listener only after the new list has been handed to submitList. Row
 * binding reads selectedIndex, so the index and the submitted list must always be set together.
 */
package com.motorola.personalize.app.shape

import android.content.Context
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.ShapeDrawable
import android.util.Log
import android.view.View
import com.motorola.base.base.BaseBindingRVAdapter
import com.motorola.base.base.BindingViewHolder
import com.motorola.base.base.useBinding
import com.motorola.personalize.R
import com.motorola.personalize.databinding.ItemShapeOptionV3Binding
import com.motorola.personalize.extensions.Logger
import com.motorola.styles.model.ShapeOption

class IconShapeAdapter(
    private val context: Context,
    private val onShapeOptionSelectListener: IconShapeAdapter.OnShapeOptionSelectListener
) : BaseBindingRVAdapter<ItemShapeOptionV3Binding, ShapeOption>() {

    interface OnShapeOptionSelectListener {

        fun onShapeOptionSelect(shapeOption: ShapeOption)

    }

    /**
     * -1 means no option matched the applied shape; any other value is a position in the current
     * list.
     */
    var selectedIndex = -1 // index at the list
        private set

    private val shapeSize: Int by lazy {
        context.resources.getDimensionPixelSize(R.dimen.m_40dp)
    }

    val selectedShapeOption: ShapeOption?
        get() = if (selectedIndex == -1) null else list[selectedIndex]

    /**
     * Marks the option whose value equals appliedShape as checked. If several match, the last
     * index wins. If none matches, selectedIndex is -1.
     */
    fun sync(sps: List<ShapeOption>, appliedShape: String, cb: Runnable? = null) {
        // Duplicates are removed first, so selectedIndex indexes the submitted list.
        val options = sps.toSet().toList()
        selectedIndex = -1
        options.forEachIndexed { index, sp ->
            sp.isChecked = sp.value == appliedShape
            if (sp.isChecked) {
                selectedIndex = index
            }
        }

        if (Logger.DEBUG) {
            Log.d(TAG, "sync | all = $sps")
        }

        submitList(options, cb)
    }

    /**
     * Re-syncs from copies rather than from the displayed items, so only new objects get their
     * checked flags changed.
     */
    private fun check(shapeOption: ShapeOption, cb: Runnable? = null) {
        sync(getCopied(), shapeOption.value, cb)
    }

    /**
     * Builds fresh ShapeOption instances from value, name, path and shape and leaves the displayed
     * items untouched. Because sync sets isChecked on these copies, old and new items can still
     * differ when they are compared.
     */
    override fun getCopied(): List<ShapeOption> {
        return ArrayList<ShapeOption>().apply {
            (0 until list.size).forEach { index ->
                list[index].let {
                    add(
                        ShapeOption(
                            it.value,
                            it.name,
                            it.path,
                            it.shape
                        )
                    )
                }
            }
        }
    }

    override fun areItemsTheSame(oldItem: ShapeOption, newItem: ShapeOption) =
        oldItem.value == newItem.value

    /**
     * Checked state is the only content compared, so two items with the same value count as
     * changed only when their checked flags differ.
     */
    override fun areContentsTheSame(oldItem: ShapeOption, newItem: ShapeOption) =
        oldItem.isChecked == newItem.isChecked

    override fun performBindViewHolder(
        holder: BindingViewHolder<out ItemShapeOptionV3Binding>,
        position: Int
    ) {
        super.performBindViewHolder(holder, position)

        val item = list[position]

        holder.useBinding {
            val resources = context.resources
            val theme = context.theme

            // Captured at bind time; the click handler below relies on this snapshot.
            val isSelected = selectedIndex == position

            // Draws on a mutated new drawable, so tinting and resizing do not touch the shape
            // drawable held by the option.
            val icon = item.shape.constantState!!.newDrawable().mutate() as LayerDrawable

            icon.setBounds(0, 0, shapeSize, shapeSize)

            // The layer drawable must hold the shape at layer 0 and the mark at layer 1; any other
            // layout fails these casts.
            val shape = icon.getDrawable(0) as ShapeDrawable
            val shapeMark = icon.getDrawable(1) as ShapeDrawable

            // Shrinks the mark to 90 percent of its height (for example, 40 px becomes 36 px) and
            // uses that size for both height and width.
            val markSize = (shapeMark.intrinsicHeight * 0.9f).toInt()

            shapeMark.intrinsicHeight = markSize
            shapeMark.intrinsicWidth = markSize

            val shapeColor = resources.getColor(
                if (isSelected) R.color.sensi_primary else R.color.sensi_surface_continer, theme
            )
            val markColor = resources.getColor(
                if (isSelected) R.color.sensi_primary else R.color.sensi_on_surface, theme
            )

            shapeMark.setTint(shapeColor)
            shape.setTint(markColor)

            shapeIcon.setImageDrawable(icon)

            checkIcon.visibility = if (isSelected) View.VISIBLE else View.GONE

            root.setOnClickListener {
                // Tapping the current choice does nothing, so the listener is not told again.
                if (isSelected) {
                    return@setOnClickListener
                }

                // The listener runs from the submitList callback, after the list with the new
                // checked state has been submitted.
                check(item) {
                    onShapeOptionSelectListener.onShapeOptionSelect(item)
                }
            }
        }
    }

    override fun getLayoutRes() = R.layout.item_shape_option_v3

    companion object {
        private const val TAG = "IconShapeAdapter"
    }

}
