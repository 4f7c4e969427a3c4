/*
 * Shows a fixed set of common app icons, themed or not, in a layout inflated into this view. At
 * construction it resolves a build-dependent list of package names to launcher activities for the
 * current user. fillInIcons later asks a ThemedIconManager for each app's drawable and puts it
 * into the ImageView at the matching child index.
 */
package com.motorola.personalize.view

import android.content.Context
import android.content.pm.LauncherApps
import android.os.Process
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import com.motorola.personalize.R
import com.motorola.personalize.icon.ItemInfo
import com.motorola.personalize.icon.ThemedIconManager
import com.motorola.personalize.util.Utilities

class ThemedIconView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    val apps = mutableListOf<ItemInfo>()
    /**
     * The order of this list fixes which app each icon slot receives.
     */
    private val packageNameList =
        if (Utilities.PRC_BUILD) {
            arrayOf(
                "com.android.contacts",
                "com.android.messaging",
                "com.android.dialer",
                "com.motorola.cn.deskclock",
                "com.motorola.cn.recorder",
                "com.motorola.cn.gallery",
                "com.android.settings"
            )
        } else {
            arrayOf(
                "com.google.android.contacts",
                "com.android.contacts",
                "com.google.android.apps.messaging",
                "com.google.android.dialer",
                "com.android.dialer",
                "com.google.android.deskclock",
                "com.google.android.apps.photos",
                "com.android.settings"
            )
        }

    init {
        LayoutInflater.from(context).inflate(R.layout.themed_icon_view, this)
    }

    /**
     * Initializers run in declaration order, so this lookup must stay below the init that inflates
     * the layout. Placed above it, findViewById would return null.
     */
    private val container = findViewById<ViewGroup>(R.id.themed_icon_container)

    init {
        val launcherApps = context.getSystemService(LauncherApps::class.java)
        for (i in packageNameList.indices) {
            val activityList = launcherApps.getActivityList(packageNameList[i], Process.myUserHandle())
            // Packages with no launcher activity are skipped. apps can therefore be shorter than
            // packageNameList, and each later app moves up one slot.
            if (activityList != null && activityList.size >= 1) {
                val activity = activityList[0]
                val info = ItemInfo.from(activity)
                apps.add(info)
            }
        }
    }

    fun fillInIcons(
        themed: Boolean = true,
        themedIconManager: ThemedIconManager
    ) {
        // Each ImageView needs an entry in apps at its child index, or apps[pos] throws. A null
        // drawable leaves the slot's current image in place.
        for (child in container.children) {
            if (child is ImageView) {
                // Each icon slot in the container maps to the app at the same position
                val pos = container.indexOfChild(child)
                val drawable = themedIconManager.getThemedIconDrawable(apps[pos].componentName?.packageName.orEmpty(), themed)
                drawable?.let { child.setImageDrawable(it) }
            }
        }
    }

    companion object {
        private const val TAG = "ThemedIconView"
    }
}
