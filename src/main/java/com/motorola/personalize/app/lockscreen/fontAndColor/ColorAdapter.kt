/*
 * Shows lockscreen font colors as swatches, with a color-picker entry first. The constructor
 * builds the list once from preset colors and the user's earlier picks stored on the current clock
 * face. It then checks the swatch matching the face's font color and submits the list. Binding
 * branches on runtimeFlag: the picker hands itself to a callback, and swatches select on tap.
 * Swatches that came from the palette can also be removed after a long press, and both selection
 * and removal copy and resubmit the list through the base class.
 */
package com.motorola.personalize.app.lockscreen.fontAndColor

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.TransitionManager
import com.google.android.material.transition.MaterialFade
import com.motorola.personalize.R
import com.motorola.personalize.databinding.LayoutColorItemBinding
import com.motorola.personalize.extensions.Logger
import com.motorola.personalize.plugin.LockscreenUtils
import com.motorola.personalize.view.BindingHolder

/**
 * showColorPlateViewCallback receives the picker entry when tapped; removeCallback runs after a
 * removal is applied and learns whether the removed swatch was the selected one.
 */
class ColorAdapter constructor(
    private val context: Context,
    selectCallback: ISelectCallback<ColorItem>? = null,
    private val showColorPlateViewCallback: ((ColorItem) -> Unit)? = null,
    private val removeCallback: ((data: ColorItem, isRemovedSelected: Boolean) -> Unit)
) : BaseSelectableAdapter<ColorItem>(selectCallback) {

    companion object {
        private const val TAG = "ColorAdapter"
    }

    /**
     * Lazy, so the same instance added on attach is the one removeItemDecoration finds on detach.
     */
    private val gapDecor by lazy {
        generateGapDecoration(
            context,
            R.dimen.m_21dp,
            R.dimen.m_21dp,
            R.dimen.m_7dp,
            R.dimen.m_7dp
        )
    }

    init {
        // getItemId returns each item's id; RecyclerView refuses this change once observers are
        // registered, so it is set in init.
        setHasStableIds(true)

        val colors = mutableSetOf<ColorItem>()
        LockscreenUtils.getPreSetColors(context).forEach {
            ColorItem(colorValue = it.x).apply {
                fromColorPalette = false
                colors.add(this)
            }
        }

        val userColors = mutableListOf<ColorItem>()
        val lockscreenClockFace = LockscreenUtils.getInstance().getCurrentClockFace(context)

        if (Logger.DEBUG) {
            Log.d(
                TAG,
                "current clock face is : $lockscreenClockFace, picked colors = ${lockscreenClockFace.pickedColors}"
            )
        }
        // Empty entries are skipped; the rest are parsed as decimal Int colors and flagged as
        // palette colors, the only kind that can be removed.
        lockscreenClockFace.pickedColors.forEach { colorString ->
            if (colorString.isNotEmpty()) {
                ColorItem(colorValue = colorString.toInt()).apply {
                    fromColorPalette = true
                    userColors.add(this)
                }
            }
        }

        // Presets come first, then user colors; Set.plus keeps that order and drops any user item
        // equal to a preset by equals.
        ArrayList(colors.plus(userColors)).apply {
            // Only the first match is checked; onItemSelected stores it as selectedItem so the
            // base attach hook can scroll to it, and the elvis logs only on no match since let
            // yields Unit.
            find { it.colorValue == lockscreenClockFace.fontColor }?.let { foundColorItem ->
                if (Logger.DEBUG) {
                    Log.d(TAG, "User last selected color : $foundColorItem")
                }
                foundColorItem.isColorSelected = true
                onItemSelected(foundColorItem)
            } ?: Log.e(TAG, "Can not find default font color, colors = $this")

            // Color 0 is never drawn for this entry; onBindViewHolder recognises it by runtimeFlag
            // -1.
            val pickColor = ColorItem(colorValue = 0).apply {
                // add this as the flag, that we would know this is the
                // color picker when we onBindViewHolder
                runtimeFlag = -1
            }
            // show the pick color in the first place
            val finalList = mutableListOf(pickColor).plus(this).toList()
            // Being the adapter's first list, it is applied without diffing.
            submitList(finalList)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingHolder<*> {
        return BindingHolder<LayoutColorItemBinding>(
            DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.layout_color_item,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: BindingHolder<*>, position: Int) {
        val item = currentList[position]
        val binding = holder.binding as LayoutColorItemBinding
        // Holders are recycled, so a remove button revealed on another swatch is hidden again on
        // every bind.
        binding.removeColor.visibility = View.GONE

        when (item.runtimeFlag) {
            // color picker
            -1 -> {
                binding.colorView.setInnerDrawable(
                    ContextCompat.getDrawable(context, R.mipmap.ic_color_picker_round)!!
                )
                binding.colorView.isSelected = false
                // Drops a long-click listener a recycled swatch holder may still carry, so the
                // picker cannot reveal removal.
                binding.colorView.setOnLongClickListener(null)
                binding.colorView.setOnClickListener {
                    // launch the color-picker panel
                    showColorPlateViewCallback?.invoke(item)
                }
            }
            // common color view
            -3 -> {
                binding.colorView.setInnerColor(item.colorValue)
                binding.colorView.isSelected = item.isColorSelected
                binding.colorView.setOnClickListener {
                    // select ignores an id that is already checked; otherwise it checks only this
                    // id in a copied list and notifies selectCallback after the new list is
                    // applied.
                    select(item.id)
                }
                // Returns fromColorPalette, so the long press is consumed only for palette colors;
                // presets just log.
                binding.colorView.setOnLongClickListener {
                    if (item.fromColorPalette) {
                        TransitionManager.beginDelayedTransition(holder.itemView as ViewGroup, MaterialFade())
                        binding.removeColor.apply {
                            // toggle the visibility of the "-" button
                            visibility = if (visibility == View.VISIBLE) {
                                View.GONE
                            } else {
                                View.VISIBLE
                            }
                        }
                        binding.removeColor.setOnClickListener {
                            if (binding.removeColor.visibility == View.VISIBLE) {
                                // The callback runs after the shorter list is applied; remove
                                // leaves selectedItem unchanged, so removing the selected swatch
                                // reports true.
                                remove(item) {
                                    // notify once the item has been removed from the list
                                    removeCallback.invoke(item, selectedItem?.id == item.id)
                                }
                            }
                        }
                    } else {
                        Log.e(Logger.tag, "Pre-set color can not be removed")
                    }
                    item.fromColorPalette
                }
            }
        }
    }

    /**
     * Called by RecyclerView when it starts observing this Adapter.
     *
     * @param recyclerView The RecyclerView instance which started observing this adapter.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Paired with removal on detach so reattaching never stacks a second gap decoration.
        recyclerView.addItemDecoration(gapDecor)
    }

    /**
     * Called by RecyclerView when it stops observing this Adapter.
     *
     * @param recyclerView The RecyclerView instance which stopped observing this adapter.
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        recyclerView.removeItemDecoration(gapDecor)
    }
}
