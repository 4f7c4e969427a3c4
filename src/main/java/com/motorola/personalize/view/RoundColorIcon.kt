/*
 * Draws a round color swatch as a filled disc in the paint color, with a check bitmap centered on
 * top when selected. The constructor reads the check icon size from XML attributes. setColor and
 * setColorOption set the paint color, the selected flag and the check bitmap, then request a
 * redraw that onDraw serves. onDraw dereferences the check bitmap whenever isSelect is set, so
 * both setters load it before selecting.
 */
package com.motorola.personalize.view

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.motorola.personalize.R
import com.motorola.personalize.extensions.isDarkModeEnabled
import com.motorola.personalize.model.ColorOption

class RoundColorIcon @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val mPaint: Paint
    private var isWallpaperColor = false
    private val center = PointF()
    private var iconCheck: Bitmap? = null
    private var iconSource: Bitmap? = null
    private var checkIconWidth = 0f
    private var checkIconHeight = 0f
    private val defaultCheckIconSize = context.resources.getDimension(R.dimen.m_24dp)

    private var wallpaperColorLeft = 0

    private var wallpaperColorRightBottom = 0

    private var wallpaperColorRightTop = 0

    private var isSelect = false

    private var sourceColor = 0

    private var isHomeSource = false

    init {
        val typedArray: TypedArray = context
            .obtainStyledAttributes(attrs, R.styleable.RoundColorIcon)
        isWallpaperColor = typedArray.getBoolean(R.styleable.RoundColorIcon_is_wallpaper_color, false)
        val colorSize: Float = typedArray.getDimension(R.styleable.RoundColorIcon_iconSize, 0f)
        // A positive iconSize sets both check icon dimensions. Otherwise iconWidth and iconHeight
        // are read separately, and each falls back to the m_24dp dimension.
        if (colorSize > 0f) {
            checkIconWidth = colorSize
            checkIconHeight = colorSize
        } else {
            checkIconWidth =
                typedArray.getDimension(
                    R.styleable.RoundColorIcon_iconWidth,
                    defaultCheckIconSize
                )
            checkIconHeight =
                typedArray.getDimension(
                    R.styleable.RoundColorIcon_iconHeight,
                    defaultCheckIconSize
                )
        }
        typedArray.recycle()

        mPaint = Paint()
        mPaint.isAntiAlias = true
    }

    /**
     * Rasterizes a drawable at its intrinsic size into an ARGB_8888 bitmap. A null context or an
     * unknown drawable id throws at the !! checks, and Bitmap.createBitmap rejects a drawable
     * without a positive intrinsic width and height.
     */
    fun getBitmapFromVectorDrawable(context: Context?, drawableId: Int): Bitmap {
        val drawable = ContextCompat.getDrawable(context!!, drawableId)
        val bitmap: Bitmap = Bitmap.createBitmap(
            drawable!!.intrinsicWidth,
            drawable.intrinsicHeight,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bitmap
    }
    /**
     * Builds a wedge: a line from center to (firstX, firstY), then an arc of the oval inscribed in
     * the view bounds, then back to center. The arc sweeps endAngle minus startAngle degrees
     * clockwise from startAngle; for example, 90 and 180 sweep 90 degrees from the bottom of the
     * oval to its left side.
     */
    private fun makePath(
        startAngle: Float,
        endAngle: Float,
        firstX: Float,
        firstY: Float,
        center: PointF
    ): Path {
        val path = Path()
        path.moveTo(center.x, center.y)
        path.lineTo(firstX, firstY)
        path.arcTo(
            RectF(
                0f, 0f, width.toFloat(),
                height.toFloat()
            ), startAngle, endAngle - startAngle, true
        )
        path.lineTo(center.x, center.y)
        path.close()
        return path
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        center.x = (width shr 1).toFloat()
        center.y = (height shr 1).toFloat()
        canvas.drawColor(Color.TRANSPARENT)
        mPaint.style = Paint.Style.STROKE
        mPaint.isDither = true
        // The stroke is centered on the circle's radius. A stroke of width/2 on a radius of
        // width/4 therefore covers from the center out to width/2, giving a filled disc. For a
        // width of 48, radius 12 and stroke 24 span radii 0 to 24.
        mPaint.strokeWidth = (width shr 1).toFloat()
        canvas.drawCircle(center.x, center.y, (width shr 2).toFloat(), mPaint)

        if (isSelect) {
            // shr binds looser than minus, so this is (width - bitmap width) / 2, which centers
            // the check. A 48-pixel view with a 24-pixel check gives x = 12.
            val x: Float = (width - iconCheck!!.width shr 1).toFloat()
            val y: Float = (height - iconCheck!!.height shr 1).toFloat()
            canvas.drawBitmap(iconCheck!!, x, y, mPaint)
        }
    }

    fun setColor(color: Int, select: Boolean = false, isWallpaper: Boolean = false) {
        isWallpaperColor = isWallpaper
        if (isWallpaperColor) {
            wallpaperColorLeft = -2
            wallpaperColorRightTop = -2
            wallpaperColorRightBottom = -2
        }
        sourceColor = color
        mPaint.color = color
        isSelect = select
        if (isSelect) {
            iconCheck = getBitmapFromVectorDrawable(
                context,
                if (isDarkModeEnabled(context)) {
                    R.drawable.ic_small_check_dark
                } else {
                    R.drawable.ic_small_check
                }
            )
        }
        // postInvalidate only schedules a redraw, so this setter may be called off the UI thread.
        postInvalidate()
    }

    fun setColorOption(option: ColorOption) {
        isWallpaperColor = true
        isSelect = true
        isHomeSource = option.isHomeSource
        val darkModeEnabled = isDarkModeEnabled(context)
        mPaint.color =
            if (!darkModeEnabled) option.mShowingLightColor else option.mShowingDarkColor
        // Unlike setColor, this picks the dark check variant when dark mode is off and the plain
        // one when it is on. The paint color also follows the current mode.
        iconCheck = getBitmapFromVectorDrawable(
            context,
            if (!darkModeEnabled) {
                R.drawable.ic_small_check_dark
            } else {
                R.drawable.ic_small_check
            }
        )
        postInvalidate()
    }
}
