/*
 * Lists the clock face's picked colors behind a leading add-color entry and lets the user add,
 * select and remove colors. A color picker reports its current color through onColorPick, which
 * only stores it. Tapping the add entry then inserts that stored color at index 1 and selects it.
 * Selecting and removing go through the base adapter's select and remove, and removeCallback is
 * told afterwards whether the removed item was the selected one.
 */
package com.motorola.personalize.app.lockscreen.fontAndColor

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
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
import com.motorola.personalize.plugin.LockscreenUtils
import com.motorola.personalize.view.BindingHolder

/**
 * limitColors holds color values that may not be added, on top of those already listed.
 */
class ColorPaletteAdapter(
    private val context: Context,
    private val limitColors: MutableList<Int> = mutableListOf(),
    selectCallback: BaseSelectableAdapter.ISelectCallback<ColorItem>? = null,
    private val removeCallback: (ColorItem, isSelected: Boolean) -> Unit,
) :
    BaseSelectableAdapter<ColorItem>(selectCallback), OnColorPickCallback {
    companion object {
        private const val TAG = "ColorPaletteAdapter"
    }

    /**
     * Created once, added on attach and removed on detach, so reattaching the adapter does not
     * stack a second copy of the gaps.
     */
    private val gapDecor by lazy {
        generateGapDecoration(
            context = context,
            firstItemStartGap = R.dimen.m_15dp,
            lastItemEndGap = R.dimen.m_15dp,
            itemStartGap = R.dimen.m_10dp,
            itemEndGap = R.dimen.m_10dp
        )
    }

    /**
     * Last color reported by the picker; it stays white until onColorPick runs, so tapping add
     * before any pick tries to add white.
     */
    private var touchedColor = Color.WHITE

    init {
        setHasStableIds(true)
        // The add-color item sits at index 0, with stored colors after it in their saved order.
        // Each saved entry is parsed by toInt, and a non-numeric one would throw
        // NumberFormatException.
        submitList(
            mutableListOf(
                ColorItem(
                    colorValue = Color.TRANSPARENT,
                    runtimeFlag = ColorItem.FLAG_USED_FOR_ADD_COLOR,
                )
            ) + LockscreenUtils.getInstance().getCurrentClockFace(context).pickedColors.filter {
                it.isNotEmpty()
            }.map {
                ColorItem(
                    colorValue = it.toInt(),
                )
            }
        )
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingHolder<*> =
        BindingHolder(
            DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.layout_color_item,
                parent,
                false
            )
        )

    @SuppressLint("ClickableViewAccessibility")
    override fun onBindViewHolder(holder: BindingHolder<*>, position: Int) {
        val item = currentList[position]
        val binding = holder.binding as LayoutColorItemBinding
        // Holders are reused, so the remove button and its listener are reset on every bind. Items
        // with any other flag match no branch below and get only this reset.
        binding.removeColor.visibility = View.GONE
        binding.removeColor.setOnClickListener(null)

        when (item.runtimeFlag) {
            ColorItem.FLAG_USED_FOR_ADD_COLOR -> {
                binding.colorView.setInnerDrawable(
                    drawable = ContextCompat.getDrawable(context, R.drawable.ic_pick_color)!!,
                    useOuterBound = true
                )
                binding.colorView.isSelected = false
                binding.colorView.setOnLongClickListener(null)
                binding.colorView.setOnClickListener {
                    // Only add the picked color if it is neither listed nor limited.
                    if (currentList.firstOrNull { touchedColor == it.colorValue } != null || limitColors.contains(
                            touchedColor
                        )
                    ) {
                        // The check compares by value only, so a fully transparent pick matches
                        // the add entry's TRANSPARENT value and is rejected here too.
                        Log.e(
                            TAG,
                            "picked color has already been added, color is $touchedColor"
                        )
                    } else {
                        // Inserted right after the add entry and selected once the submit
                        // completes.
                        val colorItem = ColorItem(touchedColor, fromColorPalette = true)
                        submit(
                            index = 1,
                            item = colorItem
                        ) {
                            select(colorItem.id)
                        }
                    }
                }
            }
            ColorItem.FLAG_NONE -> {
                binding.colorView.setInnerColor(color = item.colorValue)
                binding.colorView.isSelected = item.isColorSelected
                binding.colorView.setOnClickListener {
                    // The view flips at once for feedback, before the adapter's selection logic
                    // runs.
                    it.isSelected = !it.isSelected
                    select(item.id)
                }
                binding.colorView.setOnLongClickListener {
                    TransitionManager.beginDelayedTransition(
                        holder.itemView as ViewGroup,
                        MaterialFade()
                    )
                    // A long press toggles the remove button, faded in or out across the item.
                    binding.removeColor.visibility =
                        if (binding.removeColor.visibility == View.VISIBLE) View.GONE else View.VISIBLE
                    binding.removeColor.setOnClickListener {
                        if (binding.removeColor.visibility == View.VISIBLE) {
                            remove(
                                item = item,
                            ) {
                                // Runs in remove's completion, passing whether this item's id
                                // matches the selection at that point.
                                removeCallback(
                                    item,
                                    selectedItem?.id == item.id
                                )
                            }
                        }
                    }
                    // Returning true consumes the long press so no click follows it.
                    true
                }
            }
        }
    }

    /**
     * Only records the color; nothing is added until the add entry is tapped.
     */
    override fun onColorPick(color: Int) {
        touchedColor = color
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        recyclerView.addItemDecoration(gapDecor)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        recyclerView.removeItemDecoration(gapDecor)
    }
}
