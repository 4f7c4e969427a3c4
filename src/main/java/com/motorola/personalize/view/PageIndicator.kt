package com.motorola.personalize.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.roundToInt

/**
 * A row of dots, one per page of a ViewPager2; the current page's dot is drawn in the selected
 * colour and the others in the unselected one. It follows the pager's page and page count.
 */
class PageIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val density = resources.displayMetrics.density
    private val dotRadius = 3f * density
    private val dotSpacing = 8f * density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    private var selectedColor = Color.WHITE
    private var unSelectedColor = Color.GRAY
    private var pageCount = 0
    private var currentPage = 0

    private var viewPager: ViewPager2? = null
    private var adapter: RecyclerView.Adapter<*>? = null

    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            currentPage = position
            invalidate()
        }
    }

    private val dataObserver = object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() = updatePageCount()
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = updatePageCount()
        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = updatePageCount()
    }

    fun setSelectedColor(color: Int) {
        selectedColor = color
        invalidate()
    }

    fun setUnSelectedColor(color: Int) {
        unSelectedColor = color
        invalidate()
    }

    /**
     * Follows the pager from now on; binding another pager stops following the previous one. The
     * pager's adapter must be set first.
     */
    fun bindViewPager(pager: ViewPager2) {
        viewPager?.unregisterOnPageChangeCallback(pageChangeCallback)
        adapter?.unregisterAdapterDataObserver(dataObserver)
        viewPager = pager
        adapter = pager.adapter?.also { it.registerAdapterDataObserver(dataObserver) }
        pager.registerOnPageChangeCallback(pageChangeCallback)
        currentPage = pager.currentItem
        updatePageCount()
    }

    private fun updatePageCount() {
        val count = adapter?.itemCount ?: 0
        if (count != pageCount) {
            pageCount = count
            requestLayout()
        }
        currentPage = currentPage.coerceIn(0, maxOf(count - 1, 0))
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val w = if (pageCount == 0) 0f else pageCount * dotRadius * 2 + (pageCount - 1) * dotSpacing
        setMeasuredDimension(
            resolveSize((w + paddingLeft + paddingRight).roundToInt(), widthMeasureSpec),
            resolveSize((dotRadius * 2 + paddingTop + paddingBottom).roundToInt(), heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        if (pageCount <= 1) return
        val rowWidth = pageCount * dotRadius * 2 + (pageCount - 1) * dotSpacing
        val startX = paddingLeft + (width - paddingLeft - paddingRight - rowWidth) / 2 + dotRadius
        val cy = paddingTop + (height - paddingTop - paddingBottom) / 2f
        val rtl = layoutDirection == LAYOUT_DIRECTION_RTL
        for (i in 0 until pageCount) {
            val slot = if (rtl) pageCount - 1 - i else i
            paint.color = if (i == currentPage) selectedColor else unSelectedColor
            canvas.drawCircle(startX + slot * (dotRadius * 2 + dotSpacing), cy, dotRadius, paint)
        }
    }
}
