package com.motorola.personalize.plugin

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.widget.TextView

/**
 * Draws a TextView's text as an outline for the always-on display: at stroke level 0 the text is
 * drawn as usual, at 1 only its outline, and in between the fill fades while the outline stays.
 */
class StrokeTextHelper<T>(private val view: T) where T : TextView, T : StrokeTextHelper.IStrokeDrawable {

    interface IStrokeDrawable {
        var canApplyStrokeEffect: Boolean

        /** Draws the text through the view's own (super) onDraw. */
        fun superOnDraw(canvas: Canvas)

        fun strokeStyle(enableStroke: Boolean)

        fun strokeStyleLevel(level: Float)
    }

    var canApplyStrokeEffect = true
        set(value) {
            field = value
            view.invalidate()
        }

    private var level = 0f
    private val strokeWidth = view.resources.displayMetrics.density * STROKE_WIDTH_DP
    private val bounds = Rect()

    fun onTextAttrChanged() {
        view.invalidate()
    }

    fun strokeStyle(enableStroke: Boolean) = strokeStyleLevel(if (enableStroke) 1f else 0f)

    fun strokeStyleLevel(level: Float) {
        this.level = level.coerceIn(0f, 1f)
        view.invalidate()
    }

    fun draw(canvas: Canvas) {
        if (!canApplyStrokeEffect || level == 0f) {
            view.superOnDraw(canvas)
            return
        }
        if (level < 1f) {
            val save = canvas.saveLayerAlpha(null, ((1f - level) * 255).toInt())
            view.superOnDraw(canvas)
            canvas.restoreToCount(save)
        }
        val paint = view.paint
        val oldStyle = paint.style
        val oldWidth = paint.strokeWidth
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = strokeWidth
        view.superOnDraw(canvas)
        paint.style = oldStyle
        paint.strokeWidth = oldWidth
    }

    /** The blank space between the bottom of the last line's glyphs and the view's bottom, in px. */
    fun getBottomExtraWhiteSpace(): Int {
        val layout = view.layout ?: return 0
        val last = layout.lineCount - 1
        if (last < 0) return 0
        val text = view.text
        val start = layout.getLineStart(last)
        val end = layout.getLineVisibleEnd(last)
        if (end <= start) return 0
        view.paint.getTextBounds(text, start, end, bounds)
        val glyphBottom = view.totalPaddingTop + layout.getLineBaseline(last) + bounds.bottom
        return (view.height - glyphBottom).coerceAtLeast(0)
    }

    companion object {
        private const val STROKE_WIDTH_DP = 1.5f
    }
}
