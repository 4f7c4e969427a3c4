/*
 * Extends the margin decoration for staggered grids: the base class fills the item rect first,
 * then an OffsetStrategy rewrites it according to the item's span index. Because staggered items
 * can change span while scrolling, attachToRecyclerView adds a scroll listener. That listener
 * calls private StaggeredGridLayoutManager and RecyclerView methods through reflection, asking
 * whether gaps exist and, if so, marking the decoration insets stale. Debug drawing stacks span
 * and inset labels under the base class's position label.
 */
package com.motorola.base.recyclerview.decor

import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import java.lang.reflect.Method

class StaggeredItemOffsetDecor(
    val l: Int = 0,
    val t: Int = 0,
    val r: Int = 0,
    val b: Int = 0,
    private val offsetStrategy: OffsetStrategy
) : ItemOffsetDecoration(l, r, t, b) {
    /**
     * Receives outRect already holding the base offsets and may overwrite any side for the given
     * span index.
     */
    interface OffsetStrategy {
        fun setOffsetRect(spanIndex: Int, outRect: Rect)
    }

    /**
     * Overriding the flag also drives the base onDrawOver, so turning it on draws both the base
     * outline and this class's labels.
     */
    override var decorDebug = false

    private var recyclerView: RecyclerView? = null
    private lateinit var checkForGapMethod: Method
    private lateinit var markItemDecorInsertDirtyMethod: Method

    @Throws(NoSuchMethodException::class)
    fun attachToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
        // Removes item animations for this list; the reflective lookups below throw
        // NoSuchMethodException if either private method is absent.
        recyclerView.itemAnimator = null
        checkForGapMethod =
            StaggeredGridLayoutManager::class.java.getDeclaredMethod("checkForGaps")
        checkForGapMethod.isAccessible = true
        markItemDecorInsertDirtyMethod =
            RecyclerView::class.java.getDeclaredMethod("markItemDecorInsetsDirty")
        markItemDecorInsertDirtyMethod.isAccessible = true
        // When the layout manager reports gaps, force the decoration insets to be recomputed
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (recyclerView.layoutManager is StaggeredGridLayoutManager) {
                    // The method's result is compared to true, so any other return leaves the
                    // insets untouched.
                    if (checkForGapMethod.invoke(recyclerView.layoutManager!!) == true) {
                        markItemDecorInsertDirtyMethod.invoke(recyclerView)
                    }
                }
            }
        })
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        // Items must carry StaggeredGridLayoutManager layout params, otherwise this cast throws.
        val layoutManager = (view.layoutParams as StaggeredGridLayoutManager.LayoutParams)
        offsetStrategy.setOffsetRect(layoutManager.spanIndex, outRect)
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        if (decorDebug) {
            getChildren(parent).forEach { child ->
                getDecorRect(parent, child).let { rect ->
                    val top = rect[1]
                    val lp = child.layoutParams as StaggeredGridLayoutManager.LayoutParams
                    val spanIndex = lp.spanIndex
                    val lm = parent.layoutManager!!
                    val leftOffset = lm.getLeftDecorationWidth(child)
                    val rightOffset = lm.getRightDecorationWidth(child)
                    // These rows sit two and three text heights below the top (60 and 90 px at the
                    // default 30 px size), under the base label at one height.
                    c.drawText(
                        "spanIndex=$spanIndex",
                        rect[0],
                        top + debugItemPositionPaint.textSize * 2,
                        debugItemPositionPaint
                    )
                    c.drawText(
                        "leftOffset=$leftOffset\nrightOffset=$rightOffset",
                        rect[0],
                        top + debugItemPositionPaint.textSize * 3,
                        debugItemPositionPaint
                    )
                }
            }
        }
    }
}
