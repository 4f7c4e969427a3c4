/*
 * Shows the color choices in a grid RecyclerView: section titles that span a whole row, a
 * color-picker entry and color swatches, each bound with one of two layouts picked by
 * ColorOption.type. initializeColorOptions fills the list and marks the applied color. Taps,
 * insertions and deletions each take a fresh copy from getCopied, reset isChecked and
 * selectedIndex on it, then call submitList with the listener call as its completion callback.
 * selectedIndex is the state shared between selection and binding, and it is set before submitList
 * so that rebinding after the diff shows the new check and source icons.
 */
package com.motorola.personalize.app.color

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Paint
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import com.motorola.base.base.BaseMultiBindingRVAdapter
import com.motorola.base.base.BindingViewHolder
import com.motorola.personalize.R
import com.motorola.personalize.databinding.ItemColorOptionTitleBinding
import com.motorola.personalize.databinding.ItemColorOptionV3Binding
import com.motorola.personalize.extensions.Logger
import com.motorola.personalize.extensions.isDarkModeEnabled
import com.motorola.personalize.model.ColorOption
import com.motorola.personalize.model.ColorOptionsProvider
import com.motorola.personalize.util.Utilities

/**
 * context supplies resources, the dark-mode check and the delete dialog, and impl receives every
 * selection, picker and delete event.
 */
class ColorAdapter(private val context: Context, private val impl: OnColorOptionClickListener) : BaseMultiBindingRVAdapter<ColorOption>() {

    /**
     * onDeleteColorOption gets a non-null next option only when the deleted entry was the checked
     * one; otherwise it gets null.
     */
    interface OnColorOptionClickListener {
        fun onClickColorOption(colorOption: ColorOption)
        fun onClickColorPicker()
        fun onDeleteColorOption(colorOption: ColorOption, nextAppliedColorOption: ColorOption?)
    }

    /**
     * Position in list of the checked entry, or NO_POSITION (-1) when nothing is checked; only
     * this class can write it.
     */
    var selectedIndex = RecyclerView.NO_POSITION
        private set

    private var selectedColorOption: ColorOption? = null

    /**
     * Guards against both NO_POSITION and a stale index: with selectedIndex 7 and a list of 6
     * entries it returns null instead of throwing.
     */
    fun getSelectedColorOption(): ColorOption? {
        if (selectedIndex != RecyclerView.NO_POSITION && selectedIndex in list.indices) {
            return list[selectedIndex]
        }
        return null
    }

    // Pill-shaped "remove" badge with a horizontal bar drawn in its center
    private val removeIconDrawable: MaterialShapeDrawable by lazy {
        // Created lazily once and then shared as the image of every delete icon this adapter
        // binds.
        object : MaterialShapeDrawable(
            ShapeAppearanceModel.builder().setAllCornerSizes(ShapeAppearanceModel.PILL)
                .build()
        ) {
            private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                style = Paint.Style.FILL
                color = context.resources.getColor(R.color.bn_1_900, null)
            }

            private val indicatorWidth = context.resources.getDimension(R.dimen.m_10dp)
            private val indicatorHeight = context.resources.getDimension(R.dimen.m_2dp)

            /**
             * super.draw paints the tinted pill and its shadow, then a bar is centered on it; with
             * bounds 40px wide and a 10px indicator width the bar spans x 15 to 25.
             */
            override fun draw(canvas: Canvas) {
                super.draw(canvas)

                canvas.drawRect(
                    bounds.centerX() - indicatorWidth / 2,
                    bounds.centerY() - indicatorHeight / 2,
                    bounds.centerX() + indicatorWidth / 2,
                    bounds.centerY() + indicatorHeight / 2,
                    paint
                )
            }
        }.apply {
            // The tint colors the pill body; SHADOW_COMPAT_MODE_ALWAYS makes the drawable paint
            // its own shadow, sized by elevation and drawn in opaque black.
            setTint(context.resources.getColor(R.color.n_1_20, null))
            setShadowCompatibilityMode(MaterialShapeDrawable.SHADOW_COMPAT_MODE_ALWAYS)
            elevation = context.resources.getDimension(R.dimen.m_2dp)
            setShadowColor(0xFF000000.toInt())
        }
    }

    /**
     * Mutates the caller's list: the basic title goes in at index 0, so every given entry moves
     * down one place. The wallpaper title is added only when the provider enables it and a type 1
     * entry exists, right after that entry. The first entry whose value equals appliedColor
     * becomes selected; with no match selectedIndex is -1 and nothing is checked. Example: [A,
     * picker, W1] becomes [basicTitle, A, picker, wallpaperTitle, W1], and applying W1's value
     * gives selectedIndex 4.
     */
    fun initializeColorOptions(colors: MutableList<ColorOption>, appliedColor: String) {
        colors.add(0, ColorOption(R.string.color_source_basic))
        // Position of the color picker entry (type 1)
        var colorSourceBasicIndex = -1
        for ((index, color) in colors.withIndex()) {
            if (color.type == 1) {
                colorSourceBasicIndex = index
                break
            }
        }
        if (ColorOptionsProvider.isWallpaperColorEnable(context) && colorSourceBasicIndex != -1) {
            colors.add(colorSourceBasicIndex + 1, ColorOption(R.string.color_source_wallpaper))
        }
        var selected = -1
        for ((index, it) in colors.withIndex()) {
            if (it.value == appliedColor) {
                selected = index
                break
            }
        }
        selectedIndex = selected
        for ((index, it) in colors.withIndex()) {
            it.isChecked = index == selectedIndex
        }
        if (Logger.DEBUG) {
            Log.d(TAG, "initializeColorOptions | selectedIndex = " + selectedIndex + ", appliedColor = " + appliedColor
                    + ", colors = " + colors)
        }
        submitList(colors)
    }

    // Type 5 entries are section titles spanning the whole row
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<ViewDataBinding> {
        // viewType comes from getItemViewType, which is the entry's type, so the picker and all
        // swatch types share the v3 layout.
        return if (viewType == 5) {
            generateViewDataBinding(R.layout.item_color_option_title, parent, false)
        } else {
            generateViewDataBinding(R.layout.item_color_option_v3, parent, false)
        }
    }

    override fun getItemViewType(position: Int): Int = list[position].type

    /**
     * A title takes 4 spans and every other entry takes 1, so in a 4-column grid a title fills its
     * own row.
     */
    private fun getItemSpanSize(position: Int): Int =
        when (list[position].type) {
            5 -> 4
            else -> 1
        }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        (recyclerView.layoutManager as GridLayoutManager).spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int = getItemSpanSize(position)
        }

        // An add duration of zero makes inserted entries appear at once, while other changes keep
        // the default animations.
        recyclerView.itemAnimator = object : DefaultItemAnimator() {
            override fun getAddDuration(): Long = 0L
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onBindViewHolder(holder: BindingViewHolder<*>, position: Int) {
        val cop = list[position]
        if (cop.type == 5) {
            val binding = (holder.binding as ItemColorOptionTitleBinding).apply {
                title.setText(cop.mColorSourceTitleResId)
            }
        } else {
            val binding = (holder.binding as ItemColorOptionV3Binding).apply {
                // Selection is read from selectedIndex at bind time, so a rebind is needed for the
                // check icon to follow a change.
                val selected = position == selectedIndex
                root.setOnClickListener {
                    // The picker entry only notifies the listener and leaves the selection
                    // unchanged.
                    if (cop.type == 1) {
                        impl.onClickColorPicker()
                    }
                    else {
                        val copyList = getCopied()
                        // Every option whose value equals the tapped one is checked; if several
                        // share that value, selectedIndex ends at the last of them.
                        for ((i, option) in copyList.withIndex()) {
                            option.isChecked = option.value.equals(cop.value)
                            if (option.isChecked) {
                                selectedIndex = i
                            }
                        }

                        submitList(copyList) {
                            impl.onClickColorOption(cop)
                        }
                    }
                }

                val type = cop.type
                val isAppNight = isDarkModeEnabled(context)

                // Turning off clipping on the delete icon's parent lets the badge and its shadow
                // draw past that parent's bounds.
                val parent: ViewParent? = deleteIcon.getParent()
                val grandParent: ViewGroup? = parent as? ViewGroup
                grandParent?.setClipChildren(false)

                deleteIcon.setImageDrawable(removeIconDrawable)

                checkIcon.visibility = if (selected) View.VISIBLE else View.GONE
                if (selected) {
                    checkIcon.setImageResource(R.drawable.ic_color_select)
                }

                // Type 1 shows the picker image untinted, and type 4 is tinted with getLightColor
                // in both modes. Types 0, 2 and 3 use the dark or light showing color for the
                // current mode when both are non-zero, and getLightColor otherwise.
                if (type == 1) {
                    colorIcon.setImageResource(R.mipmap.ic_color_picker_round)
                    colorIcon.setImageTintList(null)
                } else if (type == 4) {
                    colorIcon.setImageResource(R.drawable.color_round_icon)
                    colorIcon.setImageTintList(ColorStateList.valueOf(cop.getLightColor()))
                } else if (type == 0 || type == 2
                    || type == 3) {
                    colorIcon.setImageResource(R.drawable.color_round_icon)
                    if (cop.mShowingDarkColor != 0 && cop.mShowingLightColor != 0) {
                        colorIcon.setImageTintList(ColorStateList.valueOf(if (isAppNight) cop.mShowingDarkColor else cop.mShowingLightColor))
                    } else {
                        colorIcon.setImageTintList(ColorStateList.valueOf(cop.getLightColor()))
                    }
                }

                var pantoneShow = false
                if (type == 4 && cop.shouldShowPantone()) {
                    pantoneShow = true
                }
                // Unless type 4 and shouldShowPantone() both hold, the title is INVISIBLE rather
                // than GONE, so it still takes its space and the swatches stay aligned.
                if (pantoneShow) {
                    colorTitle.visibility = View.VISIBLE
                    colorTitle.setText(R.string.pantone_title)
                } else {
                    colorTitle.visibility = View.INVISIBLE
                    colorTitle.text = ""
                }

                val wallpaperSourceLight = R.color.wallpaper_source_light
                val wallpaperSourceDark = R.color.wallpaper_source_dark
                // For an unselected type 2 entry the icon shows the home or lock source. Its tint
                // is the light or dark source color, picked by Utilities.shouldWallpaperIconLight
                // from the same color the swatch shows in the current mode.
                if (type == 2) {
                    if (selected) {
                        sourceIcon.visibility = View.GONE
                    } else {
                        sourceIcon.visibility = View.VISIBLE
                        if (cop.isHomeSource()) {
                            sourceIcon.setImageResource(R.drawable.ic_color_home_page)
                        } else {
                            sourceIcon.setImageResource(R.drawable.ic_color_lock_page)
                        }

                        val isHomeIconLight = Utilities.shouldWallpaperIconLight(
                            if (isAppNight) cop.mShowingDarkColor else cop.mShowingLightColor
                        )
                        sourceIcon.setImageTintList(
                            ColorStateList.valueOf(
                                context.getColor(
                                    if (isHomeIconLight) wallpaperSourceLight
                                    else wallpaperSourceDark
                                )
                            )
                        )
                    }
                } else if (type == 4) {
                    // Selected entries hide the source icon, and only the check icon marks them.
                    if (selected) {
                        sourceIcon.visibility = View.GONE
                    } else if (cop.shouldShowPantone()) {
                        sourceIcon.visibility = View.VISIBLE
                        sourceIcon.setImageResource(R.drawable.ic_pantone)

                        val isPantoIconLight = Utilities.shouldWallpaperIconLight(cop.getLightColor())
                        sourceIcon.setImageTintList(
                            ColorStateList.valueOf(
                                context.getColor(
                                    if (isPantoIconLight) wallpaperSourceLight
                                    else wallpaperSourceDark
                                )
                            )
                        )
                    } else {
                        sourceIcon.visibility = View.GONE
                    }
                } else {
                    sourceIcon.visibility = View.GONE
                }

                // Only type 3 entries can be deleted
                if (type == 3) {
                    deleteIcon.visibility = View.VISIBLE
                    deleteIcon.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View) {
                            // Returns early when Utilities.isDoubleClick() reports a repeated tap,
                            // so a quick second tap does not open the dialog again.
                            if (Utilities.isDoubleClick()) {
                                return
                            }
                            onDeleteColorOption(cop)
                        }
                    })
                } else {
                    deleteIcon.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Builds a new list holding one ColorOption(list[it]) per current entry in the same order, so
     * callers edit new objects in a new list before submitList compares it with the current one.
     */
    override fun getCopied(): MutableList<ColorOption> {
        return ArrayList<ColorOption>(list.size).apply {
            list.indices.forEach {
                add(ColorOption(list[it]))
            }
        }
    }

    /**
     * If no type 1 entry exists the option is not added, but the value search still runs. It then
     * selects an existing entry with an equal value, or none (-1), and the listener is called
     * either way. Example: inserting B into [title, A, picker] gives [title, A, B, picker] and
     * selectedIndex 2.
     */
    fun insertColor(option: ColorOption) {
        val copyList = getCopied()
        // New colors go right before the color picker entry (type 1)
        var colorSourceReWallpaperIndex = -1
        for ((index, color) in copyList.withIndex()) {
            if (color.type == 1) {
                colorSourceReWallpaperIndex = index
                break
            }
        }

        if (colorSourceReWallpaperIndex != -1) {
            copyList.add(colorSourceReWallpaperIndex, option)
        }

        var inputIndex = -1
        for ((index, it) in copyList.withIndex()) {
            // The first entry with an equal value wins, so an older duplicate placed before the
            // picker is selected instead of the new one.
            if (it.value.equals(option.value)) {
                inputIndex = index
                break
            }
        }

        selectedIndex = inputIndex
        for ((index, it) in copyList.withIndex()) {
            it.isChecked = index == selectedIndex
        }

        submitList(copyList) {
            impl.onClickColorOption(option)
        }
    }

    /**
     * Entries match by name. Contents compare only isChecked, so a change of color under the same
     * name and check state does not trigger a rebind.
     */
    override fun areItemsTheSame(oldItem: ColorOption, newItem: ColorOption): Boolean {
        return oldItem.name == newItem.name
    }

    override fun areContentsTheSame(oldItem: ColorOption, newItem: ColorOption): Boolean {
        return oldItem.isChecked == newItem.isChecked
    }

    /**
     * Shows a confirmation dialog that changes nothing until its positive button is pressed; the
     * checked and unchecked cases use different texts and follow-ups.
     */
    @Suppress("DEPRECATION")
    private fun onDeleteColorOption(cop: ColorOption) {
        Log.d(TAG, "onDeleteColorOption(" + cop.isChecked + "): delete cop : " + cop + " | selectedIndex : "
                + selectedIndex + " | selectedColorOption : " + getSelectedColorOption())
        val builder = AlertDialog.Builder(context, R.style.DialogTheme)
        if (cop.isChecked) {
            builder.setTitle(R.string.delete_color_msg).setMessage(R.string.delete_select_color_msg)
                .setPositiveButton(R.string.btn_text_delete_color) { dialog, which ->
                    val copyList = getCopied()
                    // Select the entry right after the first section title
                    val index = list.indexOfFirst { it.type == 5 } + 1
                    for ((i, option) in copyList.withIndex()) {
                        option.isChecked = i == index
                    }
                    selectedIndex = index
                    // Removes every entry with an equal value. If none is found, nothing is
                    // submitted and the listener is not called, although the check flags and
                    // selectedIndex above are already set.
                    val isRemoved = copyList.removeIf { it.value.equals(cop.value) }
                    if (isRemoved) {
                        submitList(copyList) {
                            // Read inside the callback, so the next option is looked up at
                            // selectedIndex in the newly submitted list.
                            impl.onDeleteColorOption(cop, getSelectedColorOption())
                        }
                    }
                }
                .setNegativeButton(android.R.string.cancel) { dialog, which ->
                    dialog.dismiss()
                }
        } else {
            // An unchecked entry leaves the selection alone, and the listener gets null as the
            // next applied option.
            builder.setMessage(R.string.delete_color_msg)
                .setPositiveButton(R.string.btn_text_yes) { dialog, which ->
                    val copyList = getCopied()
                    val isRemoved = copyList.removeIf { it.value.equals(cop.value) }
                    if (isRemoved) {
                        submitList(copyList) {
                            impl.onDeleteColorOption(cop, null)
                        }
                    }
                }
                .setNegativeButton(R.string.btn_text_no) { dialog, which ->
                    dialog.dismiss()
                }
        }
        builder.create().show()
    }

    companion object {
        /**
         * Tag for every Log call in this adapter.
         */
        private const val TAG = "ColorAdapter"
        private const val DEBUG_MODE = false
    }

}
