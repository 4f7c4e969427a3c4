/*
 * Shows grid options in a data-bound list where at most one row is highlighted as selected. A tap
 * on an unselected row first asks the OnGridSelectListener. Only when the listener returns true
 * does check copy the current list, mark the tapped option's value as checked and submit the copy,
 * which also moves selectedIndex. Outside code can call sync with any list and applied grid value
 * to get the same result. Binding styles each row from selectedIndex, and setLayoutTitle fills the
 * title text from the option's name.
 */
package com.motorola.personalize.app.grid

import android.content.res.ColorStateList
import android.graphics.Color
import android.util.Log
import android.widget.TextView
import androidx.databinding.BindingAdapter
import com.android.wallpaper.BR
import com.motorola.base.base.BaseBindingRVAdapter
import com.motorola.base.base.BindingViewHolder
import com.motorola.base.base.context
import com.motorola.base.base.useBinding
import com.motorola.personalize.R
import com.motorola.personalize.databinding.ItemGridOptionV3Binding
import com.motorola.personalize.util.Utilities
import com.motorola.styles.model.GridOption
import com.motorola.styles.model.Option

class GridAdapter(
    private val osl: OnGridSelectListener,
) : BaseBindingRVAdapter<ItemGridOptionV3Binding, GridOption>() {

    companion object {
        private const val TAG = "GridAdapter"

        private val SELECTED_STYLE = R.style.grid_option_select
        private val UNSELECTED_STYLE = R.style.grid_option_unselect
    }

    /**
     * Stays -1 when no option matches the applied grid; otherwise sync sets it to the last index
     * whose value matches.
     */
    var selectedIndex = -1
    var selectedGridOption: GridOption? = null
        get() = if (selectedIndex == -1) null else list[selectedIndex]
        private set

    // Data binding variable id of the item layout
    override fun getVariableId(): Int {
        return BR.option
    }

    override fun areItemsTheSame(oldItem: GridOption, newItem: GridOption): Boolean {
        // Rows are matched by grid value, so only a change in the checked flag counts as a content
        // change.
        return oldItem.value == newItem.value
    }

    override fun areContentsTheSame(oldItem: GridOption, newItem: GridOption): Boolean {
        return oldItem.isChecked == newItem.isChecked
    }

    private fun check(gridOption: GridOption, cb: Runnable? = null) {
        // Works on fresh copies so the isChecked flags that sync sets never touch the items
        // currently shown.
        val copiedList = getCopied()
        sync(copiedList, gridOption.value, cb)
    }

    /**
     * Mutates the given options in place. Example: values 4x4 and 5x5 with appliedGrid 5x5 give
     * selectedIndex 1, with the first option unchecked and the second checked; with no match
     * everything is unchecked.
     */
    fun sync(gos: List<GridOption>, appliedGrid: String, cb: Runnable? = null) {
        selectedIndex = -1
        gos.forEachIndexed { index, option ->
            if (option.value == appliedGrid) {
                selectedIndex = index
                option.isChecked = true
            } else {
                option.isChecked = false
            }
        }
        submitList(gos, cb)
    }

    override fun getCopied(): List<GridOption> {
        // Builds new GridOption objects from value, col, row and gridDrawableId only; sync then
        // sets isChecked on each one.
        return list.map { GridOption(it.value, it.col, it.row, it.gridDrawableId) }
    }

    override fun getLayoutRes(): Int {
        return R.layout.item_grid_option_v3
    }

    override fun performBindViewHolder(holder: BindingViewHolder<out ItemGridOptionV3Binding>, position: Int) {
        super.performBindViewHolder(holder, position)

        // The highlight follows selectedIndex, not the item's own isChecked flag.
        val isChecked = position == selectedIndex
        val gridOption = list[position]
        holder.useBinding {
            gridTitle.setTextAppearance(if (isChecked) SELECTED_STYLE else UNSELECTED_STYLE)
            gridTitle.backgroundTintList = ColorStateList.valueOf(
                if (isChecked) holder.context().getColor(R.color.sensi_primary) else Color.TRANSPARENT
            )

            root.setOnClickListener {
                // Drops rapid repeat taps as judged by Utilities.isDoubleClick.
                if (Utilities.isDoubleClick()) return@setOnClickListener
                // position is captured when the row is bound.
                if (selectedIndex != position) {
                    // Only mark the option as checked when the listener accepts the selection
                    if (osl.onGridSelect(gridOption)) {
                        check(gridOption)
                    }
                } else {
                    Log.i(TAG, "Re-select applied grid, do nothing...")
                }
            }
        }
    }

    interface OnGridSelectListener {

        fun onGridSelect(gridOption: GridOption): Boolean
    }
}

@BindingAdapter("layoutTitle")
fun setLayoutTitle(textView: TextView, option: Option) {
    // The cast throws ClassCastException if the bound option is not a GridOption.
    val gridOption = option as GridOption
    textView.text = gridOption.getName(textView.context)
}
