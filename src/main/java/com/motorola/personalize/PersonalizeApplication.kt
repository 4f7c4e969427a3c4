package com.motorola.personalize

import android.app.Application
import android.content.res.Configuration
import com.motorola.personalize.data.AppDatabaseHelper
import com.motorola.personalize.plugin.LockscreenUtils
import com.motorola.styles.model.providers.FontOptionsProvider
import com.motorola.styles.model.providers.StyleOptionsProvider

/** Hands the stores their context before first use, for the screens and the plug-in's service alike. */
class PersonalizeApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        AppDatabaseHelper.init(this)
        LockscreenUtils.getInstance().init(this)
        LockscreenUtils.getInstance().loadClockFaceStyleFromStorage(this)
        observeSystemFont()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        observeSystemFont()
    }

    /** The applied font's package, or "android" for the default font, as FontItem reads it. */
    private fun observeSystemFont() {
        val font = StyleOptionsProvider.readOverlaySetting(this)
            .optString(FontOptionsProvider.OVERLAY_CATEGORY_FONT, null)
        LockscreenUtils.observerSystemFontChange(
            this,
            if (font == null || font == FontOptionsProvider.DEFAULT_FONT) "android" else font
        )
    }
}
