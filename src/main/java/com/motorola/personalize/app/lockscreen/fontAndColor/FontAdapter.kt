/*
 * Builds a selectable list of clock styles, either font choices or analog clock faces, and shows
 * each one in a shared card layout. At construction it reads the font names and the current clock
 * face from LockscreenUtils, marks the entry that matches the saved face, reports it through
 * onItemSelected, and submits the list once. Binding styles each card by item kind and sends
 * clicks to select with the item's id. The gap decoration is added when the adapter is attached to
 * a RecyclerView and removed when it is detached.
 */
package com.motorola.personalize.app.lockscreen.fontAndColor

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.motorola.base.ext.Logger
import com.motorola.personalize.R
import com.motorola.personalize.databinding.LayoutFontItemBinding
import com.motorola.personalize.plugin.LockscreenUtils
import com.motorola.personalize.view.BindingHolder

class FontAdapter(
    private val context: Context,
    selectCallback: BaseSelectableAdapter.ISelectCallback<Selectable>,
) : BaseSelectableAdapter<Selectable>(selectCallback) {

    /**
     * The decoration is lazy and held in one field, so the instance added on attach is the same
     * one removed on detach; removeItemDecoration would not find a new instance.
     */
    private val itemGapDecor: RecyclerView.ItemDecoration by lazy {
        generateGapDecoration(
            context,
            R.dimen.m_15dp,
            R.dimen.m_15dp,
            R.dimen.m_5dp,
            R.dimen.m_5dp
        )
    }

    init {
        // This runs before submitList and before any RecyclerView attaches, because RecyclerView
        // refuses to change stable-id mode while observers are registered.
        setHasStableIds(true)
        val preSetFontNames = ArrayList<String>()
        val fontItems = ArrayList<FontItem>()
        preSetFontNames.addAll(LockscreenUtils.getInstance().fontNames)
        Log.e(com.motorola.base.ext.Logger.tag, "valid font names: $preSetFontNames")
        for (fontName in preSetFontNames) {
            fontItems.add(FontItem(fontName))
        }
        val currentClockFace = LockscreenUtils.getInstance().getCurrentClockFace(context)
        val analogClocks = ArrayList<AnalogClockItem>()
        // Analog clock entries are built only for a face whose cfId is 1; for any other face this
        // list stays empty, so the analog branch below cannot find a match.
        if (currentClockFace.cfId == 1) {
            analogClocks.add(
                AnalogClockItem(
                    "simple_analog_clock",
                    R.drawable.ic_analog_clock_simple
                )
            )
            analogClocks.add(
                AnalogClockItem(
                    "simple_analog_scale",
                    R.drawable.ic_analog_clock_scale
                )
            )
        }
        if (com.motorola.base.ext.Logger.DEBUG) {
            Log.d(
                TAG,
                "fontName: " + currentClockFace.fontName +
                    ", useAnalogClock=" + currentClockFace.useAnalogClock +
                    ", analogClockName=" + currentClockFace.analogClockName
            )
        }
        // The saved face is matched either by its font name or by its analog clock name, depending
        // on useAnalogClock, and only that one entry is pre-selected.
        if (!currentClockFace.useAnalogClock) {
            val lastSelectedItem = fontItems.find { fontItem ->
                fontItem.name == currentClockFace.fontName
            }
            if (lastSelectedItem != null) {
                if (com.motorola.base.ext.Logger.DEBUG) {
                    Log.d(TAG, "last selected font is $lastSelectedItem")
                }
                lastSelectedItem.isFontSelected = true
                onItemSelected(lastSelectedItem)
            } else {
                Log.e(
                    TAG, "Can not find clock face default font, preSetFontNames = $fontItems"
                )
                // Falls back to the first font: for example, if the saved name is missing from
                // three preset fonts, index 0 is selected. With no fonts, nothing is selected.
                if (fontItems.isNotEmpty()) {
                    fontItems[0].isFontSelected = true
                    onItemSelected(fontItems[0])
                }
            }
        } else {
            // the last analog clock is restored only when the name check passes
            if (LockscreenUtils.isAnalogClockNameValid(currentClockFace.analogClockName)) {
                // A valid name that matches neither analog entry leaves every item unselected,
                // with no fallback like the one in the font branch.
                val lastSelectedAnalog = analogClocks.find { analogClock ->
                    analogClock.name == currentClockFace.analogClockName
                }
                if (lastSelectedAnalog != null) {
                    lastSelectedAnalog.isAnalogClockSelected = true
                    onItemSelected(lastSelectedAnalog)
                }
            } else {
                Log.e(
                    TAG,
                    "current clock face analog clock name[" + currentClockFace.analogClockName + "] " +
                        "is invalid, use default replaced"
                )
            }
        }

        // A face whose cfId is 1 shows only the two analog entries, simple_analog_clock and
        // simple_analog_scale. Any other face shows only the fonts, since analogClocks is empty
        // then. A font pre-selected above for cfId 1 is therefore not in the submitted list.
        val mergedFontLists: List<Selectable> = if (currentClockFace.cfId == 1)
            emptyList()
         else fontItems

        submitList(mergedFontLists + analogClocks)
    }

    /**
     * Both view types inflate the same layout, and onBindViewHolder switches the card's contents
     * by item kind.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingHolder<*> {
        val viewBinding = DataBindingUtil.inflate<LayoutFontItemBinding>(
            LayoutInflater.from(parent.context),
            R.layout.layout_font_item,
            parent,
            false
        )
        return BindingHolder(viewBinding)
    }

    override fun onBindViewHolder(holder: BindingHolder<*>, position: Int) {
        val item = currentList[position]
        val isFontItem = item is FontItem
        if (isFontItem) {
            val binding = holder.binding as LayoutFontItemBinding
            binding.analogClockIv.visibility = View.GONE
            binding.fontTv.visibility = View.VISIBLE
            binding.fontCardView.radius = context.resources.getDimension(R.dimen.m_100dp)
            // The label is rendered with the typeface resolved from the item's font name.
            binding.fontTv.applyTextViewTypeface(item.name)
            Log.d(TAG, "onBindViewHolder: FontItem is $item, selectedItem is $selectedItem")
            // only the checked item that is also the adapter's current selection gets a stroke
            val currentSelected = selectedItem
            // A stroke color of 0 clears the stroke, so a recycled card drops any earlier
            // highlight.
            binding.fontCardView.strokeColor =
                if ((item as FontItem).isFontSelected && currentSelected != null && item.id == currentSelected.id)
                    context.getColor(R.color.ls_font_item_selected_stroke_color) else 0
            binding.fontCardView.setOnClickListener {
                select(item.id)
            }
        }
        val isAnalogClock = item is AnalogClockItem
        if (isAnalogClock) {
            val binding = holder.binding as LayoutFontItemBinding
            binding.analogClockIv.visibility = View.VISIBLE
            binding.fontTv.visibility = View.GONE
            binding.fontCardView.radius = context.resources.getDimension(R.dimen.m_10dp)
            val clockItem = item as AnalogClockItem
            binding.analogClockIv.setImageResource(clockItem.analogClockThumbnailRes)
            // Analog cards use the checked state alone, without the comparison against
            // selectedItem that font cards make.
            binding.fontCardView.strokeColor = if (clockItem.isChecked)
                context.getColor(R.color.ls_font_item_selected_stroke_color) else 0
            binding.fontCardView.setOnClickListener {
                select(item.id)
            }
        }

        val binding = holder.binding as LayoutFontItemBinding

        val fontCard = binding.fontCardView
        // Only analog cards have their start and end margins set, 12dp each.
        if (isAnalogClock) {
            val params = fontCard.layoutParams as ViewGroup.MarginLayoutParams
            params.marginStart = fontCard.resources.getDimensionPixelSize(R.dimen.m_12dp)
            params.marginEnd = fontCard.resources.getDimensionPixelSize(R.dimen.m_12dp)
            fontCard.layoutParams = params
        }

        // The else branch casts to AnalogClockItem, so the list must hold only FontItem and
        // AnalogClockItem entries; any other Selectable throws ClassCastException here.
        val selected = if (isFontItem) {
            (item as FontItem).isFontSelected
        } else {
            (item as AnalogClockItem).isAnalogClockSelected
        }
        // Selected cards get a transparent background (0), and unselected cards get the unselected
        // color.
        fontCard.setCardBackgroundColor(
            if (selected) 0
            else fontCard.resources.getColor(R.color.color_font_unselected_background)
        )
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        recyclerView.addItemDecoration(itemGapDecor)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        recyclerView.removeItemDecoration(itemGapDecor)
    }

    /**
     * Any item that is not a FontItem is reported as the analog type.
     */
    override fun getItemViewType(position: Int): Int {
        val item = currentList[position]
        return if (item is FontItem) VIEW_TYPE_FONT else VIEW_TYPE_ANALOG
    }

    companion object {
        private const val TAG = "FontAdapter"

        private const val VIEW_TYPE_FONT = 0
        private const val VIEW_TYPE_ANALOG = 1
    }
}
