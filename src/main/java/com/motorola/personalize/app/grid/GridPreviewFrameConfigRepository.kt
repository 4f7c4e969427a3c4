/*
 * Builds one grid-preview frame per supported grid size, caches them by grid key, and binds the
 * matching frame to a RecyclerView. configRecyclerView launches on the main dispatcher and asks
 * getTargetFrameConfig for a frame, which fills the cache through prepareSafely and prepare only
 * while the cache is empty. prepare creates each frame, adds as many preview app packages as the
 * frame has rows, resolves an icon for each package, then appends one shared outline drawable per
 * grid cell. The cache map is state in this singleton object, and prepare clears it before
 * refilling, so a later call replaces every frame. Keys or sizes that are not matched fall back to
 * an all-zero invalid frame.
 */
package com.motorola.personalize.app.grid

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.PathShape
import android.util.Log
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.launcher3.icons.IconPack
import com.android.launcher3.icons.IconPackManager
import com.motorola.base.ext.mainLaunch
import com.motorola.personalize.R
import com.motorola.personalize.icon.ThemedIconManager
import com.motorola.personalize.util.Utilities
import com.motorola.styles.model.providers.ShapeOptionsProvider

object GridPreviewFrameConfigRepository {
    private const val TAG = "GridPreviewFrameConfigRepository"
    private const val PKG_GOOGLE_DIALER = "com.google.android.dialer"
    private const val PKG_DIALER = "com.android.dialer"
    private const val PKG_MOTOROLA_CAMERA_5 = "com.motorola.camera5"
    private const val PKG_MOTOROLA_CAMERA_3 = "com.motorola.camera3"
    /**
     * Keys are grid strings such as "5_by_4", whose first number is the column count and second
     * the row count. Values are frames whose package and drawable lists prepare fills in place.
     */
    private val gridPreviewFrameConfigsCache = mutableMapOf<String, GridPreviewFrame>()

    /**
     * Sets up the layout manager when none exists and otherwise reuses the existing one, which
     * must be a GridLayoutManager or the cast throws. It then swaps in the frame's adapter, so
     * each call rebinds the list to the requested grid.
     */
    fun configRecyclerView(recyclerView: RecyclerView, gridValue: String) {
        mainLaunch {
            val gridPreviewFrame = getTargetFrameConfig(recyclerView.context, gridValue)
            if (recyclerView.layoutManager == null) {
                // Span count is the frame's row value (at least 1: the invalid config has row 0),
                // and the layout is reversed, so items fill from the end.
                recyclerView.layoutManager = GridLayoutManager(
                    recyclerView.context, gridPreviewFrame.row.coerceAtLeast(1),
                    GridLayoutManager.VERTICAL, true)
            } else {
                (recyclerView.layoutManager as GridLayoutManager).spanCount =
                    gridPreviewFrame.row.coerceAtLeast(1)
            }
            recyclerView.adapter = gridPreviewFrame.adapter
        }
    }

    private suspend fun getTargetFrameConfig(context: Context, gridValue: String?): GridPreviewFrame {
        // The cache is filled only while it is empty. A failed prepare that leaves it empty is
        // retried on the next call, but a partly filled cache is kept as it is.
        if (gridPreviewFrameConfigsCache.isEmpty()) {
            prepareSafely(context)
        }
        // A null gridValue or an unknown key such as "3_by_3" returns a new invalid frame with row
        // 0, and nothing is cached for it.
        return gridPreviewFrameConfigsCache[gridValue] ?: getInvalidConfig()
    }

    /**
     * Any Throwable from prepare is logged and swallowed, so callers never see the failure and may
     * be left with an empty or partly built cache.
     */
    suspend fun prepareSafely(context: Context) {
        try {
            prepare(context)
        } catch (e: Throwable) {
            Log.e(TAG, "prepareSafely: prepare failed, reason:${e.message}$e")
        }
    }

    private suspend fun prepare(context: Context) {
        val themedIconManager = ThemedIconManager.getInstance(context)
        // Clearing first matters because the package and drawable lists are appended to. Each call
        // to getFrameConfig makes new frames with empty lists, so old entries must be dropped
        // instead of merged.
        gridPreviewFrameConfigsCache.clear()
        val config5x7 = getFrameConfig(5, 7)
        val config5x6 = getFrameConfig(5, 6)
        val config5x5 = getFrameConfig(5, 5)
        val config4x7 = getFrameConfig(4, 7)
        val config4x6 = getFrameConfig(4, 6)
        val config4x5 = getFrameConfig(4, 5)
        val config4x4 = getFrameConfig(4, 4)
        val config3x4 = getFrameConfig(3, 4)
        val config2x2 = getFrameConfig(2, 2)
        // Each key's numbers run column first, then row: "4_by_3" holds the frame with 3 rows and
        // 4 columns.
        gridPreviewFrameConfigsCache["2_by_2"] = config2x2
        gridPreviewFrameConfigsCache["4_by_3"] = config3x4
        gridPreviewFrameConfigsCache["4_by_4"] = config4x4
        gridPreviewFrameConfigsCache["5_by_4"] = config4x5
        gridPreviewFrameConfigsCache["6_by_4"] = config4x6
        gridPreviewFrameConfigsCache["7_by_4"] = config4x7
        gridPreviewFrameConfigsCache["5_by_5"] = config5x5
        gridPreviewFrameConfigsCache["6_by_5"] = config5x6
        gridPreviewFrameConfigsCache["7_by_5"] = config5x7

        // Each frame gets as many package names as it has rows, which matches the span count set
        // in configRecyclerView, so the icons fill one full line. A frame with row 0 gets no
        // packages. PRC_BUILD picks the package set for that build.
        gridPreviewFrameConfigsCache.values.forEach {
            when (it.row) {
                5 -> {
                    if (Utilities.PRC_BUILD) {
                        it.previewAppPackageNames.addAll(arrayListOf(PKG_DIALER, "com.android.messaging",
                            "com.zui.browser", PKG_MOTOROLA_CAMERA_3, "com.motorola.cn.calendar"))
                    } else {
                        it.previewAppPackageNames.addAll(arrayListOf(PKG_GOOGLE_DIALER,
                            "com.google.android.apps.messaging", "com.android.chrome",
                            PKG_MOTOROLA_CAMERA_3, "com.google.android.calendar"))
                    }
                }
                4 -> {
                    if (Utilities.PRC_BUILD) {
                        it.previewAppPackageNames.addAll(arrayListOf(PKG_DIALER, "com.android.messaging",
                            "com.zui.browser", PKG_MOTOROLA_CAMERA_3))
                    } else {
                        it.previewAppPackageNames.addAll(arrayListOf(PKG_GOOGLE_DIALER,
                                "com.google.android.apps.messaging", "com.android.chrome",
                                PKG_MOTOROLA_CAMERA_3))
                    }
                }
                3 -> {
                    if (Utilities.PRC_BUILD) {
                        it.previewAppPackageNames.addAll(
                            arrayListOf(PKG_DIALER, "com.android.messaging", "com.zui.browser"))
                    } else {
                        it.previewAppPackageNames.addAll(
                            arrayListOf(PKG_GOOGLE_DIALER,
                            "com.google.android.apps.messaging",
                            "com.android.chrome"))
                    }
                }

                2 -> {
                    if (Utilities.PRC_BUILD) {
                        it.previewAppPackageNames.addAll(
                            arrayListOf(PKG_DIALER, "com.android.messaging"))
                    } else {
                        it.previewAppPackageNames.addAll(arrayListOf(PKG_GOOGLE_DIALER, "com.google.android.apps.messaging"))
                    }
                }
            }
        }

        val shapeOutlineDrawable = getShapeOutlineDrawable(context)
        gridPreviewFrameConfigsCache.values.forEach {
            it.previewAppPackageNames.forEach { pkg ->
                val iconPack = IconPackManager.newIconPack(context, pkg)
                // With themed icons enabled, the themed drawable is used. Otherwise the icon comes
                // from the package's icon pack.
                var drawable = if (!themedIconManager.isThemedIconEnabled()) {
                    com.motorola.styles.Utilities.getAppIcon(context, iconPack, pkg)
                } else {
                    themedIconManager.getThemedIconDrawable(pkg, true)
                }
                // Only a null icon triggers a fallback, which tries the sibling camera or dialer
                // package. Other packages stay null, and the null is still added, so drawable
                // positions keep matching package positions.
                if (drawable == null) {
                    when (pkg) {
                        PKG_MOTOROLA_CAMERA_3, PKG_MOTOROLA_CAMERA_5 -> {
                            drawable = resolveMotCameraAppIconDrawableIfNeed(context, iconPack, pkg)
                        }
                        PKG_GOOGLE_DIALER, PKG_DIALER -> {
                            drawable = resolveDialerAppIconDrawableIfNeed(context, iconPack, pkg)
                        }
                    }
                }
                it.frameDrawables.add(drawable)
            }
            // Adds row × column outline cells after the icons. For the 4-row, 5-column frame this
            // is 4 icons plus 20 outlines, 24 entries in all. Every cell, in every frame, holds
            // the same ShapeDrawable instance.
            for (i in 0 until (it.row * it.column)) {
                it.frameDrawables.add(shapeOutlineDrawable)
            }
        }
    }

    /**
     * Maps each camera package to the other one and loads that icon from the same icon pack. Any
     * other package returns null.
     */
    private fun resolveMotCameraAppIconDrawableIfNeed(context: Context,
        iconPack: IconPack, srcPkg: String): Drawable? {
        var drawable: Drawable? = null
        if (srcPkg == PKG_MOTOROLA_CAMERA_3) {
            drawable = com.motorola.styles.Utilities.getAppIcon(context, iconPack, PKG_MOTOROLA_CAMERA_5)
        }
        if (srcPkg == PKG_MOTOROLA_CAMERA_5) {
            drawable = com.motorola.styles.Utilities.getAppIcon(context, iconPack, PKG_MOTOROLA_CAMERA_3)
        }
        return drawable
    }

    /**
     * Maps each dialer package to the other one, the same way as the camera fallback.
     */
    private fun resolveDialerAppIconDrawableIfNeed(context: Context,
        iconPack: IconPack, srcPkg: String): Drawable? {
        var drawable: Drawable? = null
        if (srcPkg == PKG_DIALER) {
            drawable = com.motorola.styles.Utilities.getAppIcon(context, iconPack, PKG_GOOGLE_DIALER)
        }
        if (srcPkg == PKG_GOOGLE_DIALER) {
            drawable = com.motorola.styles.Utilities.getAppIcon(context, iconPack, PKG_DIALER)
        }
        return drawable
    }

    fun getShapeOutlineDrawable(context: Context, paintStyle: (Paint.() -> Unit)? = null):
            ShapeDrawable {
        // The applied shape path is read in a 100 × 100 reference box, which PathShape scales to
        // the drawable's bounds when drawn.
        val shapeDrawable = ShapeDrawable(
            PathShape(ShapeOptionsProvider.getAppliedPath(context),
                100f, 100f))
        // A caller-supplied block fully replaces the default paint setup. Without one, the outline
        // is a white stroke whose width comes from the m_1dp dimension.
        if (paintStyle != null) {
            paintStyle.invoke(shapeDrawable.paint)
        } else {
            shapeDrawable.paint.style = Paint.Style.STROKE
            shapeDrawable.paint.strokeWidth = context.resources.getDimension(R.dimen.m_1dp)
            shapeDrawable.paint.color = Color.WHITE
        }
        // Sets a 1 × 1 intrinsic size, so how large the outline appears depends on the bounds its
        // host gives it.
        shapeDrawable.intrinsicHeight = 1
        shapeDrawable.intrinsicWidth = 1

        return shapeDrawable
    }

    /**
     * Row picks the branch. For rows 2 and 3, the column argument is ignored, giving 2 × 2 and 3 ×
     * 4 frames. For rows 4 and 5, only columns 4 to 7 and 5 to 7 are matched. Each row count has
     * its own layout resource, and each size its own dimension resource.
     */
    private fun getFrameConfig(row: Int, column: Int): GridPreviewFrame {
        return when (row) {
            2 -> {
                GridPreviewFrame(
                    R.dimen.m_60dp,
                    2,
                    2,
                    arrayListOf(),
                    R.layout.layout_frame_2_n
                )
            }
            3 -> {
                GridPreviewFrame(
                    R.dimen.m_38dp,
                    3,
                    4,
                    arrayListOf(),
                    R.layout.layout_frame_3_n
                )
            }
            4 -> {
                when (column) {
                    7 -> {
                        GridPreviewFrame(
                            R.dimen.m_15dp,
                            4,
                            7,
                            arrayListOf(),
                            R.layout.layout_frame_4_n
                        )
                    }
                    6 -> {
                        GridPreviewFrame(
                            R.dimen.m_22dp,
                            4,
                            6,
                            arrayListOf(),
                            R.layout.layout_frame_4_n
                        )
                    }
                    5 -> {
                        GridPreviewFrame(
                            R.dimen.m_34dp,
                            4,
                            5,
                            arrayListOf(),
                            R.layout.layout_frame_4_n
                        )
                    }
                    4 -> {
                        GridPreviewFrame(
                            R.dimen.m_48dp,
                            4,
                            4,
                            arrayListOf(),
                            R.layout.layout_frame_4_n
                        )
                    }
                    else -> {
                        // A row-4 size with an unmatched column, such as 4 × 3, gets the invalid
                        // frame without a log line.
                        getInvalidConfig()
                    }
                }
            }
            5 -> {
                when (column) {
                    7 -> {
                        GridPreviewFrame(
                            R.dimen.m_24dp,
                            5,
                            7,
                            arrayListOf(),
                            R.layout.layout_frame_5_n
                        )
                    }
                    6 -> {
                        GridPreviewFrame(
                            R.dimen.m_30dp,
                            5,
                            6,
                            arrayListOf(),
                            R.layout.layout_frame_5_n
                        )
                    }
                    5 -> {
                        GridPreviewFrame(
                            R.dimen.m_42dp,
                            5,
                            5,
                            arrayListOf(),
                            R.layout.layout_frame_5_n
                        )
                    }
                    else -> {
                        getInvalidConfig()
                    }
                }
            }
            else -> {
                // Only an unmatched row reaches this log. An unmatched column under rows 4 and 5
                // returns the invalid frame silently.
                Log.e(TAG, "Wrong row & colum, $row * $column")
                getInvalidConfig()
            }
        }
    }

    /**
     * Every value is zero, including the resource ids, so this frame gets no packages in prepare
     * and no outline cells. Its row 0 is raised to a span count of 1 in configRecyclerView.
     */
    private fun getInvalidConfig(): GridPreviewFrame {
        return GridPreviewFrame(0, 0, 0, arrayListOf(), 0)
    }
}
