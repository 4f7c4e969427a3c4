package com.motorola.personalize

import com.motorola.launcher3.GridControlProvider
import com.motorola.launcher3.LauncherSettingsProvider
import com.motorola.livewallpaper3.provider.ThumbnailProvider
import org.robolectric.Robolectric

/** Registers the stand-ins (stubs/) for the other apps' providers the app calls, as a device has them. */
object Hosts {
    @JvmStatic
    fun install() {
        Robolectric.setupContentProvider(GridControlProvider::class.java, GridControlProvider.AUTHORITY)
        Robolectric.setupContentProvider(LauncherSettingsProvider::class.java, LauncherSettingsProvider.AUTHORITY)
        Robolectric.setupContentProvider(ThumbnailProvider::class.java, "com.motorola.livewallpaper3.provider")
        Robolectric.setupContentProvider(ThumbnailProvider::class.java, "com.motorola.livewallpaper3.provider.customize")
        // Statics that would keep an earlier test's Application (view models built for it, its stores).
        listOf(androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory::class.java,
            com.motorola.personalize.model.IconPacksHelper::class.java).forEach {
            it.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        }
    }
}
