/*
 * Lists UI mode options as cards and tracks the checked one by index. sync marks the items whose
 * uiMode matches the applied mode and submits them. A click on an unselected card re-syncs fresh
 * copies against that card's mode and passes the listener l to submitList as the callback. Binding
 * styles each card from selectedIndex.
 */
package com.motorola.personalize.view

import android.graphics.Color
import android.view.View
import com.motorola.base.base.BaseBindingRVAdapter
import com.motorola.base.base.BindingViewHolder
import com.motorola.base.base.useBinding
import com.motorola.personalize.R
import com.motorola.personalize.databinding.LayoutItemDarkModeBinding
import com.motorola.personalize.model.UiModeOption
import com.motorola.personalize.util.setupAnimationAndColors

class UiModeOptionAdapter(private val l: (UiModeOption) -> Unit) :
    BaseBindingRVAdapter<LayoutItemDarkModeBinding, UiModeOption>() {
    private var selectedIndex = -1

    /**
     * Items whose uiMode equals applied are checked, and the last match wins. With no match,
     * selectedIndex is -1.
     */
    fun sync(ops: List<UiModeOption>, applied: Int, cb: Runnable? = null) {
        selectedIndex = -1
        ops.forEachIndexed { index, item ->
            item.isChecked = item.uiMode == applied
            if (item.isChecked) selectedIndex = index
        }
        submitList(ops, cb)
    }

    fun getSelectedOption(): UiModeOption? = selectedIndex.takeIf { it !=-1 }?.run { list[this] }

    private fun select(op: UiModeOption) {
        // Copies are synced rather than the shown items. This way the items held in list keep
        // their old isChecked values for areContentsTheSame to compare against.
        sync(getCopied(), op.uiMode, Runnable {  l.invoke(op) })
    }

    override fun performBindViewHolder(holder: BindingViewHolder<out LayoutItemDarkModeBinding>, position: Int) {
        super.performBindViewHolder(holder, position)
        val isSelected = position == selectedIndex
        val item = list[position]
        holder.useBinding {
            themeTitle.setText(item.nameRes)
            carContainer.setCardBackgroundColor(if (isSelected) Color.TRANSPARENT else root.context.getColor(R.color.card_unselected))
            modeLottieView.setupAnimationAndColors(item.animRes)
            modeLottieView.progress = 0f
            selectedBgView.visibility = if (isSelected) View.VISIBLE else View.GONE
            selectedBorderView.visibility = if (isSelected) View.VISIBLE else View.GONE
            // Only the selected card plays the animation; the others replace it with the static
            // icon.
            if (isSelected) {
                modeLottieView.playAnimation()
            } else {
                modeLottieView.setImageResource(item.iconRes)
            }
            root.setOnClickListener {
                // position is captured at bind time, and tapping the card that is already selected
                // does nothing.
                if (selectedIndex == position) return@setOnClickListener
                select(item)
            }
        }
    }

    override fun areItemsTheSame(oldItem: UiModeOption, newItem: UiModeOption): Boolean {
        return oldItem.uiMode == newItem.uiMode
    }

    /**
     * Only isChecked is compared, so a change to any other field of an item with the same uiMode
     * counts as unchanged.
     */
    override fun areContentsTheSame(oldItem: UiModeOption, newItem: UiModeOption): Boolean {
        return oldItem.isChecked == newItem.isChecked
    }

    override fun getCopied(): List<UiModeOption> {
        // isChecked is not copied; sync sets it on the copies.
        return List(list.size) { list[it].run { UiModeOption(uiMode, animRes, nameRes, iconRes) } }
    }

    override fun getLayoutRes() = R.layout.layout_item_dark_mode
}
