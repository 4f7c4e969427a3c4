/*
 * Loads stored themes and applies, edits and deletes them, reporting results to the UI through one
 * state flow of events. Work runs in coroutines started with ioLaunch, and themes and the applied
 * id are read through ThemesRepo. Deleting a theme, and applying one whose secure setting write
 * succeeds, both end in loadThemes, which publishes a LoadThemesComplete event. Applying sets the
 * font, main, CLI and lock wallpapers, an optional icon pack and then the overlay packages
 * setting. A receiver registered in init and unregistered in onCleared logs how long an apply
 * took.
 */
package com.motorola.styles.viewmodel

import android.app.Application
import android.app.WallpaperManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.widget.Toast

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope

import com.android.launcher3.icons.IconPackManager
import com.motorola.base.ext.ioLaunch
import com.motorola.base.ext.mainLaunch
import com.motorola.base.ext.withIoContext
import com.motorola.styles.R
import com.motorola.styles.StylesUtilities
import com.motorola.styles.Utilities
import com.motorola.styles.WallpaperUtils
import com.motorola.styles.model.Theme
import com.motorola.styles.model.ThemesRepo
import com.motorola.styles.model.WallpaperOption
import com.motorola.styles.model.providers.GridOptionsProvider

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class ThemeViewModel2(private val context: Application) : AndroidViewModel(context) {

    /**
     * Events sent to the UI; None is only the initial value of the state flow, so a new collector
     * receives None until the first load completes.
     */
    sealed class Event
    object None : Event()

    /**
     * The load themes have completed.
     *
     * [uiWillBeDestroySoon] is true when the themes were reloaded right after a theme was applied.
     */
    class LoadThemesComplete(
        val themes: List<Theme>, val appliedThemeId: String, val uiWillBeDestroySoon: Boolean
    ) : Event()

    /**
     * LoadThemesComplete is a plain class compared by identity, so each new instance is a distinct
     * value and every load is emitted, even one with identical contents.
     */
    private val _event = MutableStateFlow<Event>(None)
    val event: StateFlow<Event> = _event.asStateFlow()

    /**
     * flowWithLifecycle collects only while the lifecycle is at least STARTED and restarts
     * collection afterwards; because a StateFlow replays its current value, the callback sees the
     * latest event again after each restart. The Boolean the callback returns is ignored.
     */
    fun listenEvent(lifecycleOwner: LifecycleOwner, callback: (Event) -> Boolean) {
        _event
            .flowWithLifecycle(lifecycleOwner.lifecycle)
            .onEach { callback(it) }
            .launchIn(lifecycleOwner.lifecycleScope)
    }

    /**
     * Created on first access and shared by every method here and by requireThemeRepo callers.
     */
    internal val themesRepo by lazy { ThemesRepo(context) }

    /**
     * @return the launched job.
     *
     * Emits [LoadThemesComplete].
     */
    fun loadThemes(uiWillBeDestroySoon: Boolean = false) = ioLaunch {
        val themes = getThemes()
        val appliedThemeId = getAppliedThemeId()
        // Overwriting the value replaces any event the UI has not yet collected, because a
        // StateFlow keeps only the latest value.
        _event.value = LoadThemesComplete(
            themes, appliedThemeId, uiWillBeDestroySoon
        )
    }

    /**
     * The repo gets the full current list plus the target; joining the reload makes this coroutine
     * end only after the updated list has been published.
     */
    fun deleteTheme(theme: Theme) {
        ioLaunch {
            val themes = getThemes()
            themesRepo.deleteTheme(themes, theme)

            loadThemes().join()
        }
    }

    /**
     * An id not found in the current list is silently ignored and nothing is applied.
     */
    fun applyTheme(themeId: String) {
        ioLaunch {
            val theme = getThemes().find { it.id == themeId }
            if (theme != null) {
                applyTheme(theme)
            }
        }
    }

    /**
     * Validation runs in order: a name that is blank after trimming, such as "  ", is rejected
     * first; a duplicate is rejected only when the name changed, so saving "Blue" as "Blue"
     * passes. Unlike delete, this does not reload themes or emit an event.
     */
    fun updateTheme(
        context: Context, old: Theme, new: Theme, cb: (() -> Unit)? = null,
        onSaved: (() -> Unit)? = null
    ) {
        ioLaunch {
            if (new.name.trim().isEmpty()) {
                mainLaunch {
                    Toast.makeText(
                        context, context.getString(R.string.error_theme_name_blank), Toast.LENGTH_SHORT
                    ).show()
                }
                return@ioLaunch
            }
            if (old.name != new.name && themesRepo.themes.find { it.name == new.name } != null) {
                mainLaunch {
                    Toast.makeText(
                        context,
                        context.getString(R.string.error_theme_name_exists, new.name),
                        Toast.LENGTH_SHORT
                    ).show()
                }
                return@ioLaunch
            }

            // Options are stored before the theme list is rewritten, and onSaved runs on the main
            // thread once both are done.
            themesRepo.updateOptions(new)
            val themes = getThemes()
            themesRepo.updateTheme(themes, new, old)
            mainLaunch { onSaved?.invoke() }

            // Only a rename of the applied theme rewrites the stored applied id to new.id and
            // triggers cb; other edits to the applied theme do not.
            if (getAppliedThemeId() == old.id && old.name != new.name) {
                themesRepo.saveAppliedTheme(new.id)
                mainLaunch {
                    // Notify the UI that the theme was updated if applied
                    cb?.invoke()
                }
            }
        }
    }

    /**
     * Set to the wall-clock start of each apply and read by the overlay receiver to compute the
     * elapsed time.
     */
    private var applyingStartTime = -1L

    /**
     * Holds only the night-mode bits of uiMode, read once in init; it is public and mutable so
     * callers can update it.
     */
    var currentUiMode: Int


    // Logs how long applying a theme took once the overlay change broadcast arrives
    private val actionOverlayChangedReceiver = object : BroadcastReceiver() {
        // For example, an apply started at 1000 ms and a broadcast received at 1350 ms logs a cost
        // of 350ms.
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.action == ACTION_OVERLAY_CHANGED) {
                val costTime = System.currentTimeMillis() - applyingStartTime
                Log.e(TAG, "actionOverlayChangedReceiver | apply theme cost ${costTime}ms")
            }
        }
    }

    val savedInstance = Bundle()

    init {
        // Pattern type 0 is PatternMatcher.PATTERN_LITERAL, so only broadcasts whose data is
        // exactly package:android match.
        context.registerReceiver(actionOverlayChangedReceiver, IntentFilter().apply {
            addAction(ACTION_OVERLAY_CHANGED)
            addDataScheme("package")
            addDataSchemeSpecificPart("android", 0)
        })

        // The mask leaves one of UI_MODE_NIGHT_YES, UI_MODE_NIGHT_NO or UI_MODE_NIGHT_UNDEFINED.
        currentUiMode = context.resources.configuration.uiMode.and(
            Configuration.UI_MODE_NIGHT_MASK
        )
    }

    /**
     * Pairs with the registration in init so the receiver does not outlive the view model.
     */
    override fun onCleared() {
        context.unregisterReceiver(actionOverlayChangedReceiver)
    }

    /**
     * Missing font, colour and wallpaper options are fetched once and cached on the Theme object,
     * so later applies of the same instance reuse them.
     */
    fun applyTheme(theme: Theme) {
        ioLaunch {
            applyingStartTime = System.currentTimeMillis()
            // Apply font
            val font = theme.fontOption ?: themesRepo.getFontOption(theme.font).also {
                theme.fontOption = it
            }

            // Apply colors
            theme.colorOption ?: themesRepo.getColorOption(theme.color).also {
                theme.colorOption = it
            }

            // Apply wallpaper
            if (theme.wallpaperOption == null) {
                theme.wallpaperOption = themesRepo.getWallpaperOption(theme)
            }
            when {
                WallpaperUtils.isLiveWallpaperApplicable(context, theme) ->
                    WallpaperUtils.setLiveWallpaper(context, theme)
                !theme.wallpaper.isNullOrEmpty() -> WallpaperUtils.setWallpaper(context, theme)
                theme.isDefault || theme.isCustomized -> {
                    runCatching {
                        val iClockWallpaper = WallpaperManager.getInstance(context)
                        val builtInDrawable = iClockWallpaper.builtInDrawable
                        if (builtInDrawable is BitmapDrawable) {
                            iClockWallpaper.setBitmap(builtInDrawable.bitmap)
                        }
                    }
                }
            }

            // Wallpaper flag 4 targets the CLI display
            if (Utilities.isCLISupported()) {
                // Mirrors the main-screen precedence for the CLI display: a live CLI component
                // first, else a static CLI bitmap, else the built-in flag-4 drawable for default
                // themes only. The CLI-changed broadcast is sent only after a wallpaper was
                // actually set.
                when {
                    WallpaperUtils.isCliLiveWallpaperApplicable(context, theme) -> {
                        runCatching {
                            WallpaperOption.getLiveWallpaperCn(context, theme.wallpaperOption.liveWallpaperCli)
                                ?.let { wallpaperCn ->
                                    Utilities.setWallpaperComponent(
                                        WallpaperManager.getInstance(context),
                                        wallpaperCn,
                                        0,
                                        4
                                    )
                                    WallpaperUtils.sendCliWallpaperChangedBroadcast(context)
                                }
                        }
                    }
                    else -> {
                        runCatching {
                            if (theme.wallpaperCli.isNotEmpty()) {
                                theme.wallpaperOption.getWallpaperCli(context)?.let { wallpaper ->
                                    WallpaperManager.getInstance(context).setBitmap(
                                        wallpaper, null, true, 4
                                    )
                                    WallpaperUtils.sendCliWallpaperChangedBroadcast(context)
                                }
                            } else if (theme.isDefault) {
                                val iClockWallpaper = WallpaperManager.getInstance(context)
                                val builtInDrawable =
                                    iClockWallpaper.getBuiltInDrawable(4)
                                if (builtInDrawable is BitmapDrawable) {
                                    // With a null crop hint the whole bitmap is used, and true
                                    // allows backup.
                                    iClockWallpaper.setBitmap(
                                        builtInDrawable.bitmap,
                                        null,
                                        true,
                                        4
                                    )
                                    WallpaperUtils.sendCliWallpaperChangedBroadcast(context)
                                }
                            }
                        }
                    }
                }
            }

            // Runs only when lockWallpaper is non-null and non-empty.
            theme.lockWallpaper?.takeIf { it.isNotEmpty() }?.let {
                WallpaperUtils.setLockWallpaperIfNeed(context, theme)
            }

            // Only on PRC builds is the theme's icon pack saved, the grid icons reloaded and
            // ACTION_ICON_PACK_CHANGED broadcast.
            if (StylesUtilities.PRC_BUILD) {
                IconPackManager.saveAppliedIconPack(context, theme.iconPack)
                GridOptionsProvider.reloadIcon(context)

                // Notify that the icon pack changed
                val intent = Intent(ACTION_ICON_PACK_CHANGED)
                context.sendBroadcast(intent)
            }

            themesRepo.fontOptionsProvider.applyFont(font)

            // putString returns false if the write fails; then the applied id is not saved and no
            // reload or event follows. On success the reload passes true to mark that it follows
            // an apply.
            val setSuccess = Settings.Secure.putString(
                context.contentResolver,
                "theme_customization_overlay_packages",
                ThemesRepo.getSerializedPackagesWithTimestamp(theme)
            )
            if (setSuccess) {
                themesRepo.saveAppliedTheme(theme.id)
                loadThemes(true)
            }
        }
    }

    /**
     * Suspends on the IO context and returns the stored applied theme id, which loadThemes and
     * updateTheme compare with theme ids.
     */
    suspend fun getAppliedThemeId(): String = withIoContext {
        themesRepo.getAppliedTheme(context)
    }

    /**
     * Returns the repo's current theme list; callers search it by id or hand it back to the repo
     * for updates and deletions.
     */
    suspend fun getThemes(): List<Theme> = withIoContext {
        themesRepo.themes
    }

    fun requireThemeRepo() = themesRepo

    companion object {
        /**
         * Public so receivers can match the broadcast sent after an icon pack is saved.
         */
        const val ACTION_ICON_PACK_CHANGED = "com.motorola.launcher3.ICON_PACK_CHANGED"
        private const val ACTION_OVERLAY_CHANGED = "android.intent.action.OVERLAY_CHANGED"
        private const val TAG = "ThemeViewModel2"
    }
}
