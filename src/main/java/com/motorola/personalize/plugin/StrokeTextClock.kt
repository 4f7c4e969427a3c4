/*
 * A TextClock whose drawing is handed over to StrokeTextHelper, with superOnDraw giving the helper
 * access to the plain TextClock rendering. Text and typeface changes notify the helper so it can
 * refresh, and stroke settings are passed straight through to it.
 */
package com.motorola.personalize.plugin

import android.content.Context
import android.graphics.Canvas
import android.graphics.Typeface
import android.util.AttributeSet
import android.widget.TextClock
import com.motorola.personalize.util.NoneSdkApi

class StrokeTextClock @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) :
    TextClock(context, attrs, defStyleAttr),
    StrokeTextHelper.IStrokeDrawable {

    private val strokeHelper: StrokeTextHelper<StrokeTextClock>

    init {
        strokeHelper = StrokeTextHelper(this)

        // The description format is set through NoneSdkApi, and any Throwable is printed and
        // swallowed so the view still gets constructed.
        try {
            NoneSdkApi.setTextClockDescriptionFormat(this,
                "hh 'hours and' mm 'minutes'",
                "HH 'hours and' mm 'minutes'")
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }

    override var canApplyStrokeEffect: Boolean
        get() = strokeHelper.canApplyStrokeEffect
        set(value) {
            strokeHelper.canApplyStrokeEffect = value
        }

    // Called from the TextView constructor before strokeHelper is assigned
    override fun onTextChanged(
        text: CharSequence?,
        start: Int,
        lengthBefore: Int,
        lengthAfter: Int
    ) {
        strokeHelper?.onTextAttrChanged()
    }

    override fun setTypeface(tf: Typeface?) {
        super.setTypeface(tf)

        // Like onTextChanged, this may be reached before strokeHelper is assigned, which is why
        // the call is null-safe.
        strokeHelper?.onTextAttrChanged()
    }

    override fun superOnDraw(canvas: Canvas) {
        super.onDraw(canvas)
    }

    override fun onDraw(canvas: Canvas) {
        // super.onDraw is not called here; the helper decides when the plain text is drawn through
        // superOnDraw.
        strokeHelper.draw(canvas)
    }

    override fun strokeStyle(enableStroke: Boolean) {
        strokeHelper.strokeStyle(enableStroke)
    }

    override fun strokeStyleLevel(level: Float) {
        strokeHelper.strokeStyleLevel(level)
    }

    /**
     * The value comes entirely from the helper, which owns the stroke state.
     */
    fun getBottomExtraWhiteSpace(): Int = strokeHelper.getBottomExtraWhiteSpace()
}
