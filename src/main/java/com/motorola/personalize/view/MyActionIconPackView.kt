/*
 * Shows a preview row of app icons as they would look with a chosen icon pack and the shape
 * currently applied. setIconPack asks the pack for an icon for each name in a fixed package list,
 * clips each icon to the applied shape path, and builds one shape drawable to use as a backdrop.
 * It then walks the child slots of the inflated container in order. Each slot gets that backdrop
 * and the icon at the same index.
 */
package com.motorola.personalize.view

import android.content.Context
import android.graphics.Path
import android.graphics.drawable.AdaptiveIconDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.PathShape
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.android.launcher3.icons.IconPackManager
import com.motorola.personalize.R
import com.motorola.styles.Utilities
import com.motorola.styles.model.DynamicAdaptiveIconDrawable
import com.motorola.styles.model.providers.IconPackOptionsProvider
import com.motorola.styles.model.providers.ShapeOptionsProvider

/**
 * To show icon-pack icons
 */
class MyActionIconPackView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {
    private val container: ViewGroup
    /**
     * Order here sets slot order. A package whose icon can't be resolved is skipped, so every
     * later icon moves up one slot.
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
     * Written by getIconPackIcons and read by setIconPack right after that call returns. The same
     * instance becomes the backdrop of every slot.
     */
    private var mShapedDrawable: ShapeDrawable? = null

    /**
     * Lazy, so the dimension is read on first use. It becomes the intrinsic width and height of
     * the backdrop shape.
     */
    private val mShapeIconSize by lazy {
        context.resources.getDimensionPixelSize(R.dimen.m_62dp)
    }
    private fun createShapeDrawable(path: Path): ShapeDrawable {
        // The path is treated as drawn on a 100 by 100 grid. PathShape scales it to whatever
        // bounds the drawable is given.
        val pathShape = PathShape(path,100f,100f)
        return ShapeDrawable(pathShape).apply {
            intrinsicHeight = mShapeIconSize
            intrinsicWidth = mShapeIconSize
        }
    }
    init {
        LayoutInflater.from(context)
            .inflate(R.layout.my_action_icon_pack_view, this)
        container = findViewById(R.id.icon_pack_container)
    }

    /**
     * Builds a fresh backdrop from the applied path on every call, as a side effect, before
     * collecting the icons.
     */
    private fun getIconPackIcons(packName: String): MutableList<Drawable> {
        val iconPackInfo = IconPackManager.newIconPack(context, packName)
        val packIcons = ArrayList<Drawable>()
        val path = ShapeOptionsProvider.getAppliedPath(context)
        mShapedDrawable = createShapeDrawable(path)
        packageNameList.forEach {
            val icon = Utilities.getAppIcon(context, iconPackInfo, it)
            if (icon != null) {
                packIcons.add(IconPackOptionsProvider.getShapedIcon(icon, path))
            }
        }
        return packIcons
    }

    private fun getIconPackIcon(drawable: AdaptiveIconDrawable, path: Path): Drawable {
        return DynamicAdaptiveIconDrawable(
            drawable.background,
            drawable.foreground,
            path
        )
    }

    fun setIconPack(iconPackage: String) {
        val packageIcons = getIconPackIcons(iconPackage)
        // Every child of the container must hold ImageViews with the ids bg and icon.
        for (i in 0 until container.childCount) {
            val view = container.getChildAt(i)
            val bgImage = view.findViewById<ImageView>(R.id.bg)
            val iconImage = view.findViewById<ImageView>(R.id.icon)
            bgImage.setImageDrawable(mShapedDrawable)
            // If fewer icons resolved than there are slots, the extra slots get the shape
            // backdrop and their icon is cleared.
            iconImage.setImageDrawable(packageIcons.getOrNull(i))
        }
    }

}
