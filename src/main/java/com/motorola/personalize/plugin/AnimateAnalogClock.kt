package com.motorola.personalize.plugin

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.widget.AnalogClock
import kotlin.math.roundToInt

/**
 * The analog clock of clock face 1. animate(progress) moves it between the always-on display look
 * (0: hands only) and the lock screen look (1: dial shown); startTick keeps it moving where no
 * time-tick broadcast reaches it.
 */
class AnimateAnalogClock @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AnalogClock(context, attrs, defStyleAttr) {

    private var progress = 1f
    private var dialTint: ColorStateList? = null

    private val tick = object : Runnable {
        override fun run() {
            // Re-setting the zone re-reads the time; it does not redraw by itself.
            timeZone = timeZone
            invalidate()
            postDelayed(this, 1000 - System.currentTimeMillis() % 1000)
        }
    }

    fun startTick() {
        removeCallbacks(tick)
        post(tick)
    }

    override fun onDetachedFromWindow() {
        removeCallbacks(tick)
        super.onDetachedFromWindow()
    }

    fun animate(progress: Float) {
        this.progress = progress.coerceIn(0f, 1f)
        applyDialTint()
    }

    override fun setDialTintList(tint: ColorStateList?) {
        dialTint = tint
        applyDialTint()
    }

    /** The dial's tint at the given lock-screen progress (see animate). */
    fun setDialTintList(tint: ColorStateList?, progress: Float) {
        this.progress = progress.coerceIn(0f, 1f)
        setDialTintList(tint)
    }

    private fun applyDialTint() {
        val tint = dialTint
        if (tint == null && progress >= 1f) {
            super.setDialTintList(null)
            return
        }
        val base = tint ?: ColorStateList.valueOf(Color.WHITE)
        super.setDialTintList(base.withAlpha((Color.alpha(base.defaultColor) * progress).roundToInt()))
    }
}
