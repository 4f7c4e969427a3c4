/*
 * A view model that renders preview icons in a chosen icon shape and applies a chosen shape to the
 * system. At construction it resolves a fixed list of package names to launcher items in apps.
 * loadShapedIcons later reshapes up to nine of those items on a worker thread and posts them to
 * shapedIconLiveData. Applying a shape reads the secure setting
 * theme_customization_overlay_packages, lets StylesManager compute the new value from it, and
 * writes that value back. setCurrentThemedIcon changes only the loads that start after it.
 */
package com.motorola.personalize.app.shape

import android.app.Application
import android.content.pm.LauncherApps
import android.graphics.drawable.Drawable
import android.os.Process
import android.provider.Settings
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.android.launcher3.icons.BaseIconFactory
import com.android.launcher3.icons.ComponentDrawable
import com.android.launcher3.icons.IconFactory
import com.motorola.personalize.analysis.PersonalizeMetrics
import com.motorola.personalize.icon.ItemInfo
import com.motorola.personalize.model.Style
import com.motorola.personalize.model.StyleSettings
import com.motorola.personalize.model.StylesManager
import com.motorola.personalize.util.Utilities
import com.motorola.personalize.viewmodel.PublicViewModel
import com.motorola.styles.LogConfig
import com.motorola.styles.model.Option
import com.motorola.styles.model.Result
import com.motorola.styles.model.ShapeOption

@Deprecated("This class is deprecated")
class IconShapeViewModel(application: Application) : PublicViewModel(application) {

    /**
     * Posted from a worker thread by onLoadStyleSetting, only after the shape options have been
     * attached to the settings object.
     */
    val styleSettingsLiveData = MutableLiveData<StyleSettings>()
    /**
     * Holds the latest set of preview icons, in the same order as apps.
     */
    val shapedIconLiveData = MutableLiveData<ArrayList<Drawable>>()
    private val stylesManager: StylesManager
    /**
     * Chosen once in init; its order decides which apps get previewed first.
     */
    private val packageNameList: Array<String>
    /**
     * Read on the worker thread by each later load: it sets the factory's mono icon flag and the
     * flag passed to newIcon.
     */
    private var isThemedIcon = false

    /**
     * Filled once in init, in packageNameList order, with one entry per package that has a
     * launcher activity; it may be shorter than the list, or empty.
     */
    val apps = mutableListOf<ItemInfo>()

    companion object {
        const val TAG = "IconShapeViewModel"
    }

    init {
        if (LogConfig.DBG) Log.d(TAG, "New IconShapeViewModel: $this")

        stylesManager = StylesManager(mAppContext)

        // PRC_BUILD picks one of two candidate lists. Listing a package that is not installed only
        // means it adds no entry.
        packageNameList = if (Utilities.PRC_BUILD) {
            arrayOf(
                "com.android.contacts",
                "com.motorola.gamemode",
                "com.android.dialer",
                "com.motorola.audiorecorder",
                "com.android.messaging",
                "com.motorola.camera3",
                "com.motorola.cn.gallery",
                "com.lenovo.leos.appstore",
                "com.android.settings",
                "com.zui.filemanager",
                "com.motorola.genie",
                "com.motorola.deviceguard",
                "com.motorola.cn.voicetranslation"
            )
        } else {
            arrayOf(
                "com.google.android.contacts",
                "com.android.contacts",
                "com.motorola.gamemode",
                "com.google.android.dialer",
                "com.android.dialer",
                "com.motorola.audiorecorder",
                "com.google.android.apps.messaging",
                "com.android.messaging",
                "com.motorola.messaging",
                "com.motorola.camera3",
                "com.motorola.camera2",
                "com.motorola.camera",
                "com.motorola.ts.camera",
                "com.myos.camera",
                "com.mediatek.camera",
                "com.google.android.apps.photos",
                "com.android.vending",
                "com.android.settings",
                "com.motorola.genie"
            )
        }

        // Each package is looked up for the current user only.
        val launcherApps = mAppContext.getSystemService(LauncherApps::class.java)
        for (i in packageNameList.indices) {
            val activityList =
                launcherApps.getActivityList(packageNameList[i], Process.myUserHandle())
            // Packages with no launcher activity are skipped, and only the first activity of a
            // package is kept.
            if (activityList != null && activityList.size >= 1) {
                val app = ItemInfo.from(activityList[0])
                apps.add(app)
            }
        }
    }

    override fun onCleared() {
        if (LogConfig.DBG) Log.d(TAG, "onCleared: $this")
        super.onCleared()
    }

    fun loadShapedIcons(option: ShapeOption?): Unit {
        if (LogConfig.DBG) Log.d(TAG, "loadShapedIcons: $option")
        // A null option posts nothing, so observers keep the previews they already have.
        if (option == null) {
            return
        }
        postWorkerThread {
            // Each load fills a new list, so a list already posted is never changed under its
            // observers.
            val drawables = ArrayList<Drawable>()

            val path = option.getPath()

            val context = mAppContext
            val densityDpi = mAppContext.resources.displayMetrics.densityDpi

            val factory = IconFactory.obtain(context)
            factory.setMonoIconEnabled(isThemedIcon)

            val options = BaseIconFactory.IconOptions()
            options.setShape(path)

            // Preview at most 9 icons
            val num = minOf(apps.size, 9)
            for (i in 0 until num) {
                val appInfo = apps[i]
                val drawable = appInfo.getIcon(context, densityDpi)
                val componentDrawable = ComponentDrawable(drawable, appInfo.componentName)
                val icon = factory.createBadgedIconBitmap(componentDrawable, options)
                // Passes 1 when themed icons are on and 0 otherwise, matching the factory flag set
                // above.
                val newIcon = icon.newIcon(mAppContext, if (isThemedIcon) 1 else 0)
                drawables.add(newIcon)
            }

            shapedIconLiveData.postValue(drawables)
        }
    }

    /**
     * Attaches the options and then posts the same StyleSettings object, so observers receive it
     * already filled.
     */
    fun onLoadStyleSetting(styleSettings: StyleSettings) {
        postWorkerThread {
            loadStyleSetting(styleSettings)
            styleSettingsLiveData.postValue(styleSettings)
        }
    }

    private fun loadStyleSetting(styleSettings: StyleSettings) {
        styleSettings.currentSetting
        // Shape options come from StylesManager and are stored under the "shape" key.
        val options = stylesManager.loadShapeOptions()

        // Sets options
        styleSettings.setOptions("shape", options)
    }

    /**
     * Each call returns its own LiveData. If applyShape throws, the exception is logged and
     * nothing is posted, so that LiveData never gets a value.
     */
    fun onApplyStyleOption(option: Option?): LiveData<Result> {
        val liveData = MutableLiveData<Result>()
        postWorkerThread {
            try {
                liveData.postValue(applyShape(option))
            } catch (e: Exception) {
                Log.e(TAG, "Apply style option $option exception", e)
            }
        }
        return liveData
    }

    private fun applyShape(option: Option?): Result {
        val result = Result()
        if (LogConfig.DBG) Log.d(TAG, "Apply style option: ${option?.value}")

        // Only a ShapeOption is recorded in metrics; any other option still goes on to update the
        // setting.
        if (option is ShapeOption) {
            val shape = option.value
            PersonalizeMetrics.setCurrentShape(mAppContext, shape)
        }

        // The current overlay value is read first, so StylesManager can build the new value from
        // what is already set.
        val overlayPackages = Settings.Secure.getString(
            mAppContext.contentResolver,
            "theme_customization_overlay_packages"
        )

        val updatedThemeSettings =
            stylesManager.getUpdatedThemeSettingValue(overlayPackages, option)
        val success = Settings.Secure.putString(
            mAppContext.contentResolver,
            "theme_customization_overlay_packages",
            updatedThemeSettings
        )
        Log.d(TAG, "Apply Shape option successful? : $success")

        // A Result with no error stands for success.
        if (!success) {
            result.putError("Failed to apply Shape option")
        }

        return result
    }

    /**
     * Each call returns its own LiveData, which gets the applied style once, posted from a worker
     * thread.
     */
    fun onLoadAppliedStyle(): MutableLiveData<Style> {
        val styleLiveData = MutableLiveData<Style>()
        postWorkerThread {
            val appliedStyle = stylesManager.getSystemAppliedStyle()
            styleLiveData.postValue(appliedStyle)
        }
        return styleLiveData
    }

    /**
     * Previews that were already posted stay as they are; call loadShapedIcons again to see the
     * change.
     */
    fun setCurrentThemedIcon(isThemedIcon: Boolean) {
        this.isThemedIcon = isThemedIcon
    }
}
