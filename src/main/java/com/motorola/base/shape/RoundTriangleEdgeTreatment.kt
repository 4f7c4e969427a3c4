package com.motorola.base.shape

import android.graphics.PointF
import android.text.TextUtils
import android.view.View
import androidx.annotation.IntDef
import androidx.annotation.RestrictTo
import com.google.android.material.shape.EdgeTreatment
import com.google.android.material.shape.ShapePath
import java.util.Locale
import kotlin.math.sqrt

/**
 * Draws an isosceles triangle on the edge, base wide and height tall, with its tip rounded by a
 * quadratic curve. With inside false the tip points toward negative y; inside flips it.
 */
open class RoundTriangleEdgeTreatment(
    base: Float,
    height: Float,
    circleHeight: Float,
    private val inside: Boolean = false,
    @Alignment alignment: Int = Alignment.CENTER,
    var verticalBaseOffset: Float = 0f,
    var horizontalBaseOffset: Float = 0f
) : EdgeTreatment() {

    /** Alignment of triangle. */
    var alignment = alignment

    var base = base
        set(value) {
            field = value
        }

    var height = height
        set(value) {
            field = value
        }

    var circleHeight = circleHeight
        set(value) {
            field = value
        }

    override fun getEdgePath(length: Float, center: Float, interpolation: Float, shapePath: ShapePath) {
        super.getEdgePath(length, center, interpolation, shapePath)
        // circleHeight is measured from the base along the axis. At or above height, the arc would
        // start at or beyond the tip.
        if (circleHeight >= height) {
            throw IllegalArgumentException("The circle height must be less than the height of the triangle.")
        }
        val baseCenter = getBaseCenter(center, length)
        assembleShapePath(baseCenter, shapePath)
    }

    private fun assembleShapePath(
        center: Float,
        shapePath: ShapePath
    ) {
        // This is the length of each slanted side. baseHalfRatio is the sine of half the tip
        // angle, and height / sideLength is its cosine.
        val sideLength = sqrt((base * base * 0.25f + height * height))
        val baseHalfRatio = base * 0.5f / sideLength
        // The arc ends are the feet of perpendiculars dropped onto both sides from the axis point
        // circleHeight above the base. Example: base 6, height 4 and circleHeight 2 give side 5,
        // sine 0.6 and sideHalfRatio 1.2. So x = center ∓ 0.96 and y = -(2 + 0.72) = -2.72, before
        // verticalBaseOffset.
        val sideHalfRatio = (height - circleHeight) * baseHalfRatio
        val arcLeftPoint = PointF().apply {
            x = center - height / sideLength * sideHalfRatio
            y = (if (inside) 1 else -1) * (circleHeight + sideHalfRatio * baseHalfRatio) + verticalBaseOffset
        }

        val arcRightPoint = PointF().apply {
            x = height / sideLength * sideHalfRatio + center
            y = arcLeftPoint.y
        }

        shapePath.lineTo(center - base * 0.5f, verticalBaseOffset)
        shapePath.lineTo(arcLeftPoint.x, arcLeftPoint.y)
        // The control point sits on the axis, convexOffset beyond the arc ends toward the tip. This
        // bulges the tip past the line joining them.
        shapePath.quadToPoint(center, arcLeftPoint.y + (if (inside) 1 else -1) * convexOffset, arcRightPoint.x, arcRightPoint.y)
        shapePath.lineTo(center + base * 0.5f, verticalBaseOffset)
    }

    /** Computes the position of the center of the triangle's base along the edge. */
    protected open fun getBaseCenter(defaultEdgeCenter: Float, length: Float): Float {
        // Direction comes from the default locale, not from any view.
        val isLtr = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_LTR
        // horizontalBaseOffset is added in every case, CENTER included.
        return when (alignment) {
            // Positions run along the edge's own coordinate, which starts at 0. LEFT puts the base
            // flush with the start, so base 6 gives center 3. TOP and BOTTOM variants give the
            // same result here.
            Alignment.LEFT_TOP,
            Alignment.LEFT_BOTTOM -> {
                base * 0.5f
            }
            Alignment.RIGHT_TOP,
            Alignment.RIGHT_BOTTOM -> {
                length - base * 0.5f
            }
            Alignment.START_TOP,
            Alignment.START_BOTTOM -> {
                if (isLtr) base * 0.5f else length - base * 0.5f
            }
            Alignment.END_TOP,
            Alignment.END_BOTTOM -> {
                if (isLtr) length - base * 0.5f else base * 0.5f
            }
            else -> {
                // CENTER and any unlisted value use the edge's default center.
                defaultEdgeCenter
            }
        } + horizontalBaseOffset
    }

    /**
     * Subclasses override this to change how far the tip bulges. The default 10 is in path units.
     */
    protected open val convexOffset: Float
        get() = DEFAULT_CONVEX_OFFSET

    /**
     * Specifies the alignment of a triangular edge treatment around the bounds of the shape.
     *
     * You can align the left side, right side, top or the bottom of the triangle by setting
     * any one of the following values:
     *
     *  * [.LEFT_TOP]
     *  * [.RIGHT_TOP]
     *  * [.LEFT_BOTTOM]
     *  * [.RIGHT_BOTTOM]
     *  * [.START_TOP]
     *  * [.START_BOTTOM]
     *  * [.END_TOP]
     *  * [.END_BOTTOM]
     *
     * Defaults to [.CENTER].
     *
     * @see .setAlignment
     */
    @IntDef(
        Alignment.LEFT_TOP,
        Alignment.LEFT_BOTTOM,
        Alignment.RIGHT_TOP,
        Alignment.RIGHT_BOTTOM,
        Alignment.START_TOP,
        Alignment.START_BOTTOM,
        Alignment.END_TOP,
        Alignment.END_BOTTOM,
        Alignment.CENTER
    )
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    @Retention(
        AnnotationRetention.RUNTIME
    )
    annotation class Alignment {
        companion object {
            const val LEFT_TOP = 1
            const val RIGHT_TOP = 2
            const val LEFT_BOTTOM = 3
            const val RIGHT_BOTTOM = 4
            const val START_TOP = 5
            const val END_TOP = 6
            const val START_BOTTOM = 7
            const val END_BOTTOM = 8
            /**
             * 0 is used when no alignment is passed.
             */
            const val CENTER = 0
        }
    }

    companion object {
        private const val DEFAULT_CONVEX_OFFSET = 10f
    }
}
