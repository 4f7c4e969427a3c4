/*
 * Shows a preview of app icons drawn with a chosen icon pack, shaped by the applied icon shape.
 * Each setIconPack call cancels the previous load and starts a main-scope coroutine that picks a
 * package list by build flag, then awaits getIconPackIcons. getIconPackIcons turns an inner
 * launchOnMain into a suspending call through suspendCancellableCoroutine and resumes with the
 * finished list. The icons then fill the container's ImageViews by child position, and any slot
 * without an icon gets a gray placeholder.
 */
package com.motorola.personalize.view

import android.content.Context
import android.graphics.Color
import android.graphics.Path
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.PathShape
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children

import com.android.launcher3.icons.IconPackManager
import com.motorola.base.views.scope.launchOnMain
import com.motorola.personalize.R
import com.motorola.personalize.icon.ThemedIconManager
import com.motorola.personalize.util.NoneSdkApi
import com.motorola.styles.Utilities
import com.motorola.styles.model.providers.IconPackOptionsProvider
import com.motorola.styles.model.providers.ShapeOptionsProvider

import kotlinx.coroutines.Job
import kotlinx.coroutines.suspendCancellableCoroutine

import kotlin.coroutines.resume

class IconPackView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs) {

    /**
     * Used when NoneSdkApi.PRC_BUILD is true; package order decides which ImageView slot each icon
     * lands in.
     */
    private val packageNameList = arrayOf(
        "com.android.contacts",
        "com.android.messaging",
        "com.android.dialer",
        "com.motorola.cn.deskclock",
        "com.motorola.cn.recorder",
        "com.motorola.cn.gallery",
        "com.android.settings"
    )

    /**
     * Used on every other build, with the same positional mapping as packageNameList.
     */
    private val packageNameListRow = arrayOf(
        "com.motorola.camera5",
        "com.motorola.gamemode",
        "com.motorola.audiorecorder",
        "com.android.chrome"
    )

    /**
     * Handle to the latest setIconPack load; cancelling it stops a superseded load at its
     * suspension point before it touches the views.
     */
    private var pendingJob: Job? = null

    private val themedIconManager by lazy { ThemedIconManager.getInstance(context) }
    private val iconSize = resources.getDimensionPixelSize(R.dimen.m_60dp)
    private val outlineColor = resources.getColor(R.color.card_background_color)

    init {
        // Must run before the container initializer below, since initializers run in textual order
        // and findViewById needs the inflated children.
        LayoutInflater.from(context).inflate(R.layout.icon_pack_view, this)
    }

    private val container: ViewGroup = findViewById(R.id.icon_pack_container)
    private var shapeOutline: ShapeDrawable? = null

    private fun createShapeDrawable(path: Path) {
        // The path is read in a 100x100 coordinate space and scaled to the drawable's bounds.
        val pathShape = PathShape(path, 100f, 100f)
        shapeOutline = ShapeDrawable(pathShape).apply {
            intrinsicHeight = iconSize
            intrinsicWidth = iconSize
            setTint(outlineColor)
        }
    }

    // Icons are loaded in a separate coroutine on the main scope of this view
    private suspend fun getIconPackIcons(packName: String, packageList: Array<String>): List<Drawable> =
        suspendCancellableCoroutine { continuation ->
            launchOnMain {
                val iconPack = IconPackManager.newIconPack(context, packName)
                val appIconsList = mutableListOf<Drawable>()
                // The same applied path builds the outline and clips each non-themed icon.
                val path = ShapeOptionsProvider.getAppliedPath(context)
                createShapeDrawable(path)
                val isThemedIconEnabled = themedIconManager.isThemedIconEnabled()

                packageList.forEach {
                    // With themed icons on, the icon pack is bypassed and the themed drawable is
                    // shown unshaped.
                    val appIcon = if (!isThemedIconEnabled) Utilities.getAppIcon(context, iconPack, it)
                        else themedIconManager.getThemedIconDrawable(it, true)
                    // A package with no icon is skipped, so later icons shift one slot earlier.
                    appIcon?.let { icon ->
                        val iconToShow = if (isThemedIconEnabled) {
                            icon
                        } else {
                            IconPackOptionsProvider.getShapedIcon(icon, path)
                        }
                        appIconsList.add(iconToShow)
                    }
                }
                // Hands the list back to the suspended caller in setIconPack.
                continuation.resume(appIconsList)
            }
        }

    fun setIconPack(iconPackage: String) {
        pendingJob?.cancel()
        pendingJob = launchOnMain {
            val packageList = if (NoneSdkApi.PRC_BUILD) packageNameList else packageNameListRow
            val iconList = getIconPackIcons(iconPackage, packageList)

            // The index counts all children, not only ImageViews, so non-image children also
            // consume icon positions.
            for ((index, child) in container.children.withIndex()) {
                if (child is ImageView) {
                    // Slots past the end of the list get gray; for example, 3 icons and 4
                    // ImageViews leave the fourth slot gray.
                    val drawable = iconList.getOrElse(index) { ColorDrawable(Color.GRAY) }
                    child.setImageDrawable(drawable)
                }
            }
            pendingJob = null
        }
    }
}
