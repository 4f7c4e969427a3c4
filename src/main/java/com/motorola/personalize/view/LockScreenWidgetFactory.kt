/*
 * Builds the lock-screen widget views, with one entry point per progress style, each filling that
 * style's Builder and returning its build() result. Every builder gets the same setup: layout
 * direction from the default locale, the given color for text and ring, that color at alpha 77 for
 * the ring background, and R.color.ls_widget_ring_bg for the centre. The functions differ in how
 * they form the text, whether and how they compute progress, and the icon and text sizes. The
 * point, range and arc styles map value to a 0–100 percent of [minValue, maxValue], while the ring
 * style takes value as the percent itself.
 */
package com.motorola.personalize.view

import android.content.Context
import android.graphics.Bitmap
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.ColorUtils
import com.motorola.personalize.R
import java.util.Locale

object LockScreenWidgetFactory {

    private val TAG = "LockScreenWidgetFactory"

    /**
     * Alpha out of 255, so the ring background is the widget color at about 30% opacity.
     */
    private val ringBgAlpha = 77

    fun buildPointPercent(
        context: Context,
        @DrawableRes icon: Int,
        @ColorInt color: Int,
        content: String?,
        value: Int,
        minValue: Int,
        maxValue: Int
    ): View {
        val builder = PercentPontProgressbarView.Builder(context)
        // Direction follows the device default locale rather than the context's configuration; any
        // result other than RTL is treated as LTR.
        val directionality = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault())
        if (directionality == View.LAYOUT_DIRECTION_RTL) {
            builder.layoutDirection = View.LAYOUT_DIRECTION_RTL
        } else {
            builder.layoutDirection = View.LAYOUT_DIRECTION_LTR
        }

        // Caller-supplied content wins; otherwise R.string.widget_percent is formatted with the
        // raw value, not the computed progress.
        val text = content ?: context.resources.getString(R.string.widget_percent, value)
        builder.text = text
        builder.icon = icon
        builder.textColor = color
        builder.ringColor = color
        builder.ringBackground = ColorUtils.setAlphaComponent(color, ringBgAlpha)
        builder.centreBackgroundColor =
            ResourcesCompat.getColor(
                context.resources,
                R.color.ls_widget_ring_bg,
                context.theme
            )

        // Uses integer math with truncation: value 30 in [10, 60] gives 2000 / 50 = 40, and value
        // 11 gives 100 / 50 = 2.
        val percent = 100 * (value - minValue)
        val fullProgress = maxValue - minValue
        try {
            // When maxValue equals minValue, the Int division throws ArithmeticException and the
            // catch falls back to 50.
            builder.progress = percent / fullProgress
            Log.d(TAG, "buildPointPercent: value==$value,minValue==$minValue,maxValue==$maxValue,progress==${builder.progress}")
        } catch (e: Exception) {
            e.printStackTrace()
            builder.progress = 50
        }

        // getDimension returns pixels as a Float; toInt truncates for the icon size, while the
        // text size keeps the fraction.
        builder.iconSize = context.resources.getDimension(R.dimen.m_16dp).toInt()
        builder.textSize = context.resources.getDimension(R.dimen.m_20dp)

        return builder.build()
    }

    fun buildPointRangePercent(
        context: Context,
        @ColorInt color: Int,
        value: Int,
        minValue: Int,
        maxValue: Int,
        content:String? = null,
        showRange: Boolean = true
    ): View {
        // The range style sets no icon or icon size; it sets leftText and rightText instead.
        val builder = PercentPontRangeProgressbarView.Builder(context)
        val directionality = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault())
        if (directionality == View.LAYOUT_DIRECTION_RTL) {
            builder.layoutDirection = View.LAYOUT_DIRECTION_RTL
        } else {
            builder.layoutDirection = View.LAYOUT_DIRECTION_LTR
        }


        // Without content, the centre shows the bare number with no percent format.
        val text = content ?: value.toString()
        builder.text = text
        // Hiding the range sets both end labels to empty strings rather than leaving them unset on
        // the builder.
        if(showRange){
            builder.leftText = minValue.toString()
            builder.rightText = maxValue.toString()
        }else{
            builder.leftText = ""
            builder.rightText = ""
        }

        builder.textColor = color
        builder.ringColor = color
        builder.ringBackground = ColorUtils.setAlphaComponent(color, ringBgAlpha)
        builder.centreBackgroundColor =
            ResourcesCompat.getColor(
                context.resources,
                R.color.ls_widget_ring_bg,
                context.theme
            )

        // Uses the same mapping and fallback as buildPointPercent: equal bounds throw in the
        // division below and progress becomes 50.
        val percent = 100 * (value - minValue)
        val fullProgress = maxValue - minValue
        try {
            builder.progress = percent / fullProgress
            Log.d(TAG, "buildPointPercent: value==$value,minValue==$minValue,maxValue==$maxValue,progress==${builder.progress}")
        } catch (e: Exception) {
            e.printStackTrace()
            builder.progress = 50
        }

        builder.textSize = context.resources.getDimension(R.dimen.m_20dp)

        return builder.build()
    }

    fun buildArcPercent(
        context: Context,
        @DrawableRes icon: Int,
        @ColorInt color: Int,
        content: String?,
        value: Int,
        minValue: Int,
        maxValue: Int
    ): View {
        // Delegates with a null bitmap, so the drawable icon is used.
        return buildArcPercent(context, icon, color, content, null, value, minValue, maxValue)
    }

    fun buildArcPercent(
        context: Context,
        @DrawableRes icon: Int,
        @ColorInt color: Int,
        content: String?,
        bitmap: Bitmap?,
        value: Int,
        minValue: Int,
        maxValue: Int
    ): View {
        val builder = PercentArcProgressbarView.Builder(context)
        val directionality = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault())
        if (directionality == View.LAYOUT_DIRECTION_RTL) {
            builder.layoutDirection = View.LAYOUT_DIRECTION_RTL
        } else {
            builder.layoutDirection = View.LAYOUT_DIRECTION_LTR
        }

        val text = content ?: context.resources.getString(R.string.widget_percent, value)
        builder.text = text
        // When a bitmap is given, it replaces the drawable resource as the icon; only one of the
        // two is set on the builder.
        if (bitmap == null) {
            builder.icon = icon
        } else {
            builder.iconBitmap = bitmap
        }
        builder.textColor = color
        builder.ringColor = color
        builder.ringBackground = ColorUtils.setAlphaComponent(color, ringBgAlpha)
        builder.centreBackgroundColor =
            ResourcesCompat.getColor(
                context.resources,
                R.color.ls_widget_ring_bg,
                context.theme
            )

        // Uses the same truncating percent as the point style, but equal bounds fall back to a
        // full arc of 100 instead of 50.
        val percent = 100 * (value - minValue)
        val fullProgress = maxValue - minValue
        try {
            builder.progress = percent / fullProgress
            Log.d(TAG, "buildPointPercent: value==$value,minValue==$minValue,maxValue==$maxValue,progress==${builder.progress}")
        } catch (e: Exception) {
            e.printStackTrace()
            builder.progress = 100
        }

        builder.iconSize = context.resources.getDimension(R.dimen.m_16dp).toInt()
        builder.textSize = context.resources.getDimension(R.dimen.m_20dp)

        return builder.build()
    }

    fun buildRingPercent(
        context: Context,
        @DrawableRes icon: Int,
        @ColorInt color: Int,
        content: String?,
        bitmap: Bitmap?,
        value: Int?
    ): View {
        val builder = PercentRingProgressbarView.Builder(context)
        val directionality = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault())
        if (directionality == View.LAYOUT_DIRECTION_RTL) {
            builder.layoutDirection = View.LAYOUT_DIRECTION_RTL
        } else {
            builder.layoutDirection = View.LAYOUT_DIRECTION_LTR
        }

        // Text is null only when both content and value are null; otherwise content wins, or else
        // value becomes text such as "45%".
        val text = if (content == null && value == null) {
            null
        } else content ?: "${value}%"
        builder.text = text
        if (bitmap == null) {
            builder.icon = icon
        } else {
            builder.iconBitmap = bitmap
        }
        builder.textColor = color
        builder.ringColor = color
        builder.ringBackground = ColorUtils.setAlphaComponent(color, ringBgAlpha)
        builder.centreBackgroundColor =
            ResourcesCompat.getColor(
                context.resources,
                R.color.ls_widget_ring_bg,
                context.theme
            )

        // value is used directly as the percent, with no range mapping; a null value draws 0.
        builder.progress = value ?: 0

        builder.iconSize = context.resources.getDimension(R.dimen.m_16dp).toInt()
        // This style uses the 16dp dimension for the text as well as the icon.
        builder.textSize = context.resources.getDimension(R.dimen.m_16dp)

        return builder.build()
    }

    fun buildCirclePercent(
        context: Context,
        @DrawableRes icon: Int,
        @ColorInt color: Int,
        content: String?,
        bitmap: Bitmap?,
        value: Int
    ): View {
        // No progress is set for this style; value only feeds the text.
        val builder = PercentNoneProgressbarView.Builder(context)
        val directionality = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault())
        if (directionality == View.LAYOUT_DIRECTION_RTL) {
            builder.layoutDirection = View.LAYOUT_DIRECTION_RTL
        } else {
            builder.layoutDirection = View.LAYOUT_DIRECTION_LTR
        }

        val text = content ?: context.resources.getString(R.string.widget_percent, value)
        builder.text = text
        builder.icon = icon

        builder.textColor = color
        builder.ringColor = color
        builder.ringBackground = ColorUtils.setAlphaComponent(color, ringBgAlpha)
        builder.centreBackgroundColor =
            ResourcesCompat.getColor(
                context.resources,
                R.color.ls_widget_ring_bg,
                context.theme
            )

        builder.iconSize = context.resources.getDimension(R.dimen.m_16dp).toInt()
        // Text here is 22dp, larger than the 20dp used by the point, range and arc styles.
        builder.textSize = context.resources.getDimension(R.dimen.m_22dp)

        return builder.build()
    }

}
