package com.motorola.personalize

import com.android.systemui.keyguard.CustomizationProvider
import com.motorola.commandcenter.weather.WeatherProvider
import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.LauncherActivityInfo
import android.content.pm.LauncherApps
import android.content.res.Resources
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Process
import android.os.UserHandle
import com.motorola.launcher3.GridControlProvider
import com.motorola.launcher3.LauncherSettingsProvider
import com.motorola.livewallpaper3.provider.ThumbnailProvider
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

/** Registers the stand-ins (stubs/) for the other apps' providers the app calls, a wallpaper and SystemUI's package, as a device has them. */
object Hosts {
    @JvmStatic
    fun install() {
        Robolectric.setupContentProvider(GridControlProvider::class.java, GridControlProvider.AUTHORITY)
        Robolectric.setupContentProvider(LauncherSettingsProvider::class.java, LauncherSettingsProvider.AUTHORITY)
        Robolectric.setupContentProvider(ThumbnailProvider::class.java, "com.motorola.livewallpaper3.provider")
        Robolectric.setupContentProvider(ThumbnailProvider::class.java, "com.motorola.livewallpaper3.provider.customize")
        Robolectric.setupContentProvider(CustomizationProvider::class.java, CustomizationProvider.AUTHORITY)
        Robolectric.setupContentProvider(WeatherProvider::class.java, WeatherProvider.AUTHORITY)
        // Statics that would keep an earlier test's Application (view models built for it, its stores).
        listOf(androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory::class.java,
            com.motorola.personalize.model.IconPacksHelper::class.java).forEach {
            it.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        }
        // A phone always has a wallpaper: the framework's default, for home and lock.
        WallpaperManager.getInstance(RuntimeEnvironment.getApplication()).setBitmap(BitmapFactory.decodeResource(Resources.getSystem(),
            com.android.internal.R.drawable.default_wallpaper), null, true, WallpaperManager.FLAG_SYSTEM or WallpaperManager.FLAG_LOCK)
        // SystemUI, whose resources ShortcutsUtils loads the shortcut icons from.
        shadowOf(RuntimeEnvironment.getApplication().packageManager).installPackage(PackageInfo().apply {
            packageName = "com.android.systemui"; applicationInfo = ApplicationInfo().apply { packageName = "com.android.systemui" }
        })
        installApps("com.google.android.contacts", "com.google.android.apps.messaging",
            "com.google.android.dialer", "com.google.android.deskclock", "com.android.settings")
    }

    /** Installs apps with one launcher activity each, listed by LauncherApps as a phone's apps are. */
    @JvmStatic
    fun installApps(vararg packages: String) {
        val ctx = RuntimeEnvironment.getApplication()
        val user = Process.myUserHandle()
        for ((i, pkg) in packages.withIndex()) {
            // A phone's apps have icons: a plain colour each, told apart by hue.
            shadowOf(ctx.packageManager).setApplicationIcon(pkg, ColorDrawable(Color.HSVToColor(floatArrayOf(i * 67f % 360, .6f, .8f))))
            val info: ActivityInfo = shadowOf(ctx.packageManager).addActivityIfNotPresent(ComponentName(pkg, "$pkg.Main"))
            val internal = ReflectionHelpers.callConstructor(Class.forName("android.content.pm.LauncherActivityInfoInternal"),
                ClassParameter.from(ActivityInfo::class.java, info),
                ClassParameter.from(Class.forName("android.content.pm.IncrementalStatesInfo"), null),
                ClassParameter.from(UserHandle::class.java, user))
            shadowOf(ctx.getSystemService(LauncherApps::class.java)).addActivity(user,
                ReflectionHelpers.callConstructor(LauncherActivityInfo::class.java,
                    ClassParameter.from(Context::class.java, ctx), ClassParameter(internal.javaClass, internal)))
        }
    }
}
