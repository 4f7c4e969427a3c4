/*
 * Shows font choices as selectable cards in a RecyclerView and reports taps and delete requests to
 * a listener. sync marks the entry whose value equals the applied font, records its position in
 * selectedIndex and submits the list. A card tap runs select, which resyncs a copy of the list
 * with the tapped value and, after one marquee duration, calls onSelectFont. The delete icon calls
 * uninstall, which stores the value and calls onUninstallFont. Binding draws the checked look only
 * for selectedIndex, and scrollToSelectedPosition scrolls to that card only when it is off screen.
 */
package com.motorola.personalize.app.font

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.core.content.ContextCompat
import androidx.core.view.postOnAnimationDelayed
import androidx.recyclerview.widget.LinearLayoutManager
import com.motorola.base.base.BaseBindingRVAdapter
import com.motorola.base.base.BindingViewHolder
import com.motorola.base.base.useBinding
import com.motorola.base.ext.mainLaunch
import com.motorola.personalize.R
import com.motorola.personalize.databinding.ItemViewHolderFontBinding
import com.motorola.personalize.extensions.Logger
import com.motorola.personalize.util.Utilities
import com.motorola.styles.model.FontOption
import kotlinx.coroutines.delay

open class FontSettingAdapter(private val context: Context) :
    BaseBindingRVAdapter<ItemViewHolderFontBinding, FontOption>() {
    companion object {
        private const val TAG = "FontSettingAdapter"

        /**
         * Used twice: as the wait before scrollToSelectedPosition reads the visible range, and as
         * the start delay of the second background bar.
         */
        private const val SCROLL_DELAY = 300L
        /**
         * Length of each background bar animation, and also how long select waits before notifying
         * the listener.
         */
        private const val ANIM_TEXT_BG_MARQUEE_DURATION = 250L
    }

    /**
     * Both radio drawables get 24dp square bounds in init.
     */
    private val selectDrawable: Drawable?
    private val unSelectDrawable: Drawable?
    private val cardInsideMargin: Int
    /**
     * Corner radius of the item background: the smaller value when the card is checked and inset,
     * the bigger one otherwise.
     */
    private val connerSizeSmall: Int
    private val connerSizeBig: Int

    /**
     * Value of the font last passed to uninstall.
     */
    private var pendingUninstallFont = ""
    /**
     * Last applied value that matched an entry; select passes the value held before its sync as
     * lastSelectedFont.
     */
    private var selectedFont = ""

    /**
     * Receives onSelectFont after a selection settles and onUninstallFont as soon as the delete
     * icon is tapped.
     */
    var onFontCardSelectListener: OnFontCardSelectListener? = null

    /**
     * 当前选中项的下标
     */
    var selectedIndex = -1 // 给个默认值

    init {
        val size = context.resources.getDimensionPixelSize(R.dimen.m_24dp)
        selectDrawable = ContextCompat.getDrawable(context, R.drawable.ic_radio_selected)
        selectDrawable?.setBounds(0, 0, size, size)
        unSelectDrawable = ContextCompat.getDrawable(context, R.drawable.ic_radio_normal)
        unSelectDrawable?.setBounds(0, 0, size, size)
        cardInsideMargin = context.resources.getDimensionPixelSize(R.dimen.m_4dp)

        connerSizeSmall = context.resources.getDimensionPixelSize(R.dimen.m_20dp)
        connerSizeBig = context.resources.getDimensionPixelSize(R.dimen.m_24dp)
    }

    /**
     * 更新选择状态
     */
    fun sync(fops: List<FontOption>, appliedFont: String, cb: Runnable? = null) {
        // If appliedFont matches nothing, selectedIndex is -1 and selectedFont keeps its old
        // value. If several items match, the last one wins.
        selectedIndex = -1
        // Example: values [a, b, c] with appliedFont b give isChecked false, true, false and
        // selectedIndex 1.
        fops.forEachIndexed { index, fontOption ->
            fontOption.isChecked = fontOption.value == appliedFont
            if (fontOption.isChecked) {
                selectedIndex = index
                selectedFont = appliedFont
            }
        }
        Log.i(TAG, "before sync | old = $list")
        // The callback runs after the submitted list is applied, so select's listener call sees
        // the new selectedIndex.
        submitList(fops) {
            if (Logger.DEBUG) Log.d(TAG, "sync fonts| ${context} | applied = $appliedFont, all = ${list.map { it.name }}")
            cb?.run()
        }
    }

    /**
     * getCopied with clone
     */
    override fun getCopied(): List<FontOption> {
        // 需要进行深拷贝
        return List(list.size) { i ->
            list[i].cy() // 需要同步隐藏字段！！！
        }
    }

    /**
     * @param font 选中的字体
     * @param force 为 true 时不视为重复选择
     */
    private fun select(font: FontOption, force: Boolean = false) {
        // Captured before sync changes selectedIndex and selectedFont.
        val before = selectedIndex
        val lastFont = selectedFont
        // Is -1 when the tapped value is not in the current list.
        val clickedIndex = list.indexOfFirst { it.value == font.value }
        // Example: selectedIndex 2 and a tap on item 2 give true, so the listener gets
        // isReSelected true unless force is set.
        val afterIsSameOption = before == clickedIndex
        // sync sets isChecked on the list it gets, so the changes go to copies instead of the
        // items of the current list.
        val copy = getCopied()
        sync(copy, font.value) {
            // Waits one bar animation duration before notifying, so the first bar can finish
            // growing.
            mainLaunch {
                delay(ANIM_TEXT_BG_MARQUEE_DURATION)
                onFontCardSelectListener?.onSelectFont(
                    fontOption = font,
                    lastSelectedFont = lastFont,
                    selectedIndex = selectedIndex,
                    isSelectOnLineFont = font.isOnlineFont,
                    isReSelected = if (force) false else afterIsSameOption
                )
            }
        }
    }

    /**
     * 删除字体
     */
    private fun uninstall(font: FontOption, isReSelected: Boolean) {
        pendingUninstallFont = font.value
        onFontCardSelectListener?.onUninstallFont(font, isReSelected)
    }

    /**
     * Items are matched by value, so entries with duplicate values are treated as the same item.
     */
    override fun areItemsTheSame(oldItem: FontOption, newItem: FontOption): Boolean = oldItem.value == newItem.value

    /**
     * Only isChecked counts as content, so other field changes on an item with the same value do
     * not trigger a rebind.
     */
    override fun areContentsTheSame(oldItem: FontOption, newItem: FontOption): Boolean =
        oldItem.isChecked == newItem.isChecked

    override fun performBindViewHolder(holder: BindingViewHolder<out ItemViewHolderFontBinding>, position: Int) {
        super.performBindViewHolder(holder, position)
        holder.useBinding {
            val font = list[position]
            // The checked look follows selectedIndex, not the item's isChecked flag.
            val showChecked = position == selectedIndex
            // Set again on every bind so the listener acts on the font at this position.
            root.setOnClickListener {
                if (Logger.DEBUG) Log.d(
                    TAG, "Click-font-card | clickedIndex = $position, clicked = $font" +
                            ",selectedIndex = $selectedIndex" +
                            ", selected = ${if (selectedIndex != -1) list[selectedIndex] else null}"
                )
                select(font)
            }
            // Exactly one of the two titles is visible, and only the visible one gets the name.
            fontSelectTitle.visibility = if (showChecked) View.VISIBLE else View.GONE
            fontUnselectTitle.visibility = if (!showChecked) View.VISIBLE else View.GONE
            if (showChecked) {
                fontSelectTitle.text = font.getName(context)
            } else {
                fontUnselectTitle.text = font.getName(context)
            }

            radioIcon.setImageDrawable(if (showChecked) selectDrawable else unSelectDrawable)
            var fontTypeFace = font.bodyFont
            if (showChecked) {
                // Checked cards show the body font at weight 500, not italic.
                fontTypeFace = Typeface.create(font.bodyFont, 500, false)
            }
            previewText.typeface = fontTypeFace
            previewText1.typeface = fontTypeFace
            deleteIcon.visibility = if (font.isUninstallable) View.VISIBLE else View.GONE
            // The listener is cleared for fonts that cannot be uninstalled, so a recycled view
            // does not keep an earlier font's delete action.
            if (font.isUninstallable) {
                deleteIcon.setOnClickListener {
                    // showChecked is the value at bind time and is reported as isSelectedFont.
                    uninstall(font, showChecked)
                }
            } else {
                deleteIcon.setOnClickListener(null)
            }
            // 默认不可见，只要启动动画时才会出现
            fontBg0.visibility = View.GONE
            fontBg1.visibility = View.GONE
            if (showChecked) {
                // When the flag is off, the bars stay hidden and the flag is switched on, so later
                // checked binds play the animation.
                if (Utilities.isFontAnimShow()) {
                    fontBg0.visibility = View.VISIBLE
                    fontBg1.visibility = View.VISIBLE
                    // Zero scale with pivot 0 makes each bar grow from its left edge to full
                    // width.
                    fontBg0.pivotX = 0f
                    fontBg0.scaleX = 0f
                    fontBg1.pivotX = 0f
                    fontBg1.scaleX = 0f

                    fontBg0.animate().setStartDelay(0L).setDuration(ANIM_TEXT_BG_MARQUEE_DURATION).scaleX(1f)
                        .setInterpolator(AccelerateDecelerateInterpolator()).start()
                    // The second bar starts SCROLL_DELAY after the first.
                    fontBg1.animate().setStartDelay(SCROLL_DELAY).setDuration(ANIM_TEXT_BG_MARQUEE_DURATION).scaleX(1f)
                        .setInterpolator(AccelerateDecelerateInterpolator()).start()
                } else {
                    Utilities.setShowFontAnim(true)
                }
            }
            fontCard.strokeColor = if (showChecked) context.getColor(R.color.sensi_primary) else Color.TRANSPARENT

            (itemBg.layoutParams as ViewGroup.MarginLayoutParams).apply {
                // Checked cards inset the background by 4dp inside the stroked card and use
                // smaller corners; unchecked cards fill the card.
                val margin = if (showChecked) cardInsideMargin else 0
                setMargins(margin, margin, margin, margin)
                itemBg.shapeAppearanceModel = itemBg.shapeAppearanceModel.withCornerSize(
                    (if (showChecked) connerSizeSmall else connerSizeBig).toFloat()
                )
                // Assigning the params back makes the view request a new layout with the changed
                // margins.
                itemBg.layoutParams = this
            }
        }
    }

    /**
     * 前进到当前选中目标位置
     */
    fun scrollToSelectedPosition() {
        if (selectedIndex == -1) {
            return // 无效的
        }
        // Requires the adapter to be attached to a RecyclerView.
        val recyclerView = requireRecyclerView()
        recyclerView.postOnAnimationDelayed(SCROLL_DELAY) {
            val layoutManager = recyclerView.layoutManager ?: return@postOnAnimationDelayed
            // The cast assumes a LinearLayoutManager; any other kind throws.
            val manager = (layoutManager as LinearLayoutManager)
            val firstVisibleItemPosition = manager.findFirstVisibleItemPosition()
            val lastVisibleItemPosition = manager.findLastVisibleItemPosition()
            // Example: with items 0 to 3 visible, selectedIndex 6 scrolls and selectedIndex 2 does
            // nothing.
            if (selectedIndex < firstVisibleItemPosition || selectedIndex > lastVisibleItemPosition) {
                recyclerView.smoothScrollToPosition(selectedIndex)
            }
        }
    }

    /**
     * Callbacks from select and uninstall.
     */
    interface OnFontCardSelectListener {
        fun onSelectFont(
            fontOption: FontOption,
            lastSelectedFont: String,
            selectedIndex: Int,
            isSelectOnLineFont: Boolean,
            isReSelected: Boolean
        )

        fun onUninstallFont(fontOption: FontOption, isSelectedFont: Boolean)
    }

    override fun getLayoutRes(): Int {
        return R.layout.item_view_holder_font
    }

}
