package com.motorola.personalize.viewmodel

import android.app.Application
import android.app.UiModeManager
import android.app.WallpaperManager
import android.content.BroadcastReceiver
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.LauncherApps
import android.content.res.Configuration
import android.graphics.Path
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.PatternMatcher
import android.os.Process
import android.os.UserHandle
import android.provider.Settings
import android.util.Log
import androidx.annotation.IntDef
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.android.launcher3.icons.BaseIconFactory
import com.android.launcher3.icons.ComponentDrawable
import com.android.launcher3.icons.IconFactory
import com.android.launcher3.icons.IconPack
import com.android.launcher3.icons.IconPackManager
import com.motorola.base.ext.ioLaunch
import com.motorola.base.ext.withIoContext
import com.motorola.personalize.R
import com.motorola.personalize.icon.ItemInfo
import com.motorola.personalize.icon.ThemedIconManager
import com.motorola.personalize.model.ColorOption
import com.motorola.personalize.model.IconPacksHelper
import com.motorola.personalize.model.Style
import com.motorola.personalize.model.StyleSettings
import com.motorola.personalize.model.StylesManager
import com.motorola.personalize.model.UiModeOption
import com.motorola.personalize.util.Utilities
import com.motorola.styles.StylesUtilities
import com.motorola.styles.WallpaperUtils
import com.motorola.styles.model.FontOption
import com.motorola.styles.model.GridOption
import com.motorola.styles.model.OnlineFontService
import com.motorola.styles.model.Option
import com.motorola.styles.model.ShapeOption
import com.motorola.styles.model.Theme
import com.motorola.styles.model.ThemesRepo
import com.motorola.styles.model.WallpaperOption
import com.motorola.styles.model.providers.GridOptionsProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

/**
 * Shared view model for the personalization screens: it loads style options, icon previews, icon
 * packs and themes in coroutines, applies them through the style, theme and wallpaper helpers, and
 * reports each result as an Event on eventFlow instead of returning values. It also listens for
 * online font updates and overlay-change broadcasts while prepared, and unregisters both in
 * onCleared.
 */
class GlobalViewModel(internal val application: Application) : AndroidViewModel(application),
        OnlineFontService.OnlineFontUpdateListener {

    companion object {
        private const val TAG = "GlobalViewModel"

        /**
         * Broadcast sent after a PRC-build theme apply saves its icon pack, so receivers of this
         * action can reload icons.
         */
        const val ACTION_ICON_PACK_CHANGED = "com.motorola.launcher3.ICON_PACK_CHANGED"

        private const val ACTION_OVERLAY_CHANGED = "android.intent.action.OVERLAY_CHANGED"

        /**
         * Bundle key for the delayed-finish flag kept in extraInformation.
         */
        const val REQUIRE_NEXT_FINISH_ACTIVITY = "require_next_finish_activity"
    }

    /**
     * Holds the delayed-finish flag; it lives only as long as this view model and is never cleared
     * by reading it.
     */
    private val extraInformation = Bundle()

    private lateinit var themedIconManager: ThemedIconManager

    /**
     * Created on first use and shared by the style loaders, appliedStyle and the font fix-up path.
     */
    val stylesManager by lazy {
        StylesManager(application)
    }

    /**
     * Built from appliedStyle at first access, so its style reflects whatever the system had
     * applied at that moment; the load*Setting methods then overwrite each part and store the
     * option lists under the keys "grid", "shape", "color" and "font".
     */
    val styleSettings by lazy {
        StyleSettings(appliedStyle)
    }

    private val iconPacksHelper by lazy { IconPacksHelper.getInstance(application) }

    private val contentResolver: ContentResolver by lazy {
        application.contentResolver
    }

    private val launcherApps: LauncherApps by lazy {
        application.getSystemService(LauncherApps::class.java)!!
    }

    /**
     * Mirrors the callbacks registered with launcherApps so the same callback is never registered
     * or unregistered twice.
     */
    private val launcherAppsCallbacks = ArrayList<LauncherApps.Callback>()

    /**
     * Packages whose icons preview the icon shape; the PRC build reads a different string array.
     */
    private val packageList by lazy {
        application.resources.getStringArray(
            if (Utilities.PRC_BUILD) R.array.prc_icon_shape_preview_packages
            else R.array.row_icon_shape_preview_packages
        )
    }

    /**
     * One entry per preview package that has a launcher activity, filled once in init and read by
     * loadShapeIcons.
     */
    private val apps = ArrayList<ItemInfo>()

    internal val themesRepo by lazy {
        ThemesRepo(application)
    }

    /**
     * Timestamp of the latest applyTheme call; the overlay receiver subtracts it to log how long
     * the apply took, and it stays at -1 until a theme is applied.
     */
    private var applyingStartTime = -1L

    internal val uiModeManager by lazy {
        application.getSystemService(UiModeManager::class.java)!!
    }

    /**
     * Default MutableSharedFlow has no replay and no buffer, so an event emitted while nothing
     * collects eventFlow is dropped, and emit suspends until every active collector takes it.
     */
    private val _eventFlow = MutableSharedFlow<Event>()

    val eventFlow: SharedFlow<Event> = _eventFlow.asSharedFlow()

    /**
     * Logs only; the filter set up in init limits it to overlay changes for the "android" package.
     */
    private val actionOverlayChangedReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            intent ?: return
            if (intent.action == ACTION_OVERLAY_CHANGED) {
                // Example: applyTheme started at 10 000 ms and the broadcast lands at 10 350 ms,
                // so 350ms is logged.
                val executeTime = System.currentTimeMillis() - applyingStartTime
                Log.e(
                    TAG,
                    "actionOverlayChangedReceiver | apply theme cost ${executeTime}ms"
                )
            }
        }
    }

    /**
     * Holds only the night bits of uiMode, so it is Configuration.UI_MODE_NIGHT_YES,
     * UI_MODE_NIGHT_NO or UI_MODE_NIGHT_UNDEFINED after init.
     */
    var currentUiMode: Int = 0

    private var isPrepared = false

    init {
        // Registers the font listener and overlay receiver and fills apps; onCleared undoes the
        // registrations only while isPrepared is true.
        if (!isPrepared) {
            OnlineFontService.getInstance().registerOnlineFontUpdateListener(this)
            themedIconManager = ThemedIconManager.getInstance(application)
            application.registerReceiver(
                actionOverlayChangedReceiver,
                IntentFilter().apply {
                    addAction(ACTION_OVERLAY_CHANGED)
                    addDataScheme("package")
                    // Literal match on the scheme-specific part, so package:android matches but
                    // other packages do not.
                    addDataSchemeSpecificPart("android", PatternMatcher.PATTERN_LITERAL)
                }
            )
            currentUiMode = application.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
            // Packages missing on the device, or with no launcher activity for the current user,
            // add nothing; otherwise only the first activity is kept, so apps follows the array
            // order with gaps skipped.
            packageList.forEach { packageName ->
                launcherApps.getActivityList(packageName, Process.myUserHandle())
                    ?.takeIf {
                        it.size >= 1
                    }?.let { activities ->
                        apps.add(ItemInfo.from(activities[0]))
                    }
            }
            isPrepared = true
        }
    }

    /**
     * Read through each time, so it reflects stylesManager's current value rather than a cached
     * copy.
     */
    val appliedStyle: Style get() = stylesManager.systemAppliedStyle

    fun registerLauncherAppsCallback(callback: LauncherApps.Callback) {
        // Duplicate registrations are ignored so launcherApps never holds the same callback twice.
        if (launcherAppsCallbacks.contains(callback)) return
        launcherAppsCallbacks.add(callback)
        launcherApps.registerCallback(callback)
    }

    fun unregisterLauncherAppsCallback(callback: LauncherApps.Callback) {
        // Unknown callbacks are ignored, so calling this twice or before registering is harmless.
        if (!launcherAppsCallbacks.contains(callback)) return
        launcherAppsCallbacks.remove(callback)
        launcherApps.unregisterCallback(callback)
    }

    /**
     * Renders each preview app's icon clipped to the given path off the main thread and emits
     * LoadShapeIconsComplete with the list; the returned Job lets a caller cancel a stale render.
     */
    fun loadShapeIcons(path: Path): Job {
        return viewModelScope.launch(Dispatchers.Default) {
            val icons = arrayListOf<Drawable>()
            val density = application.resources.displayMetrics.densityDpi
            val iconFactory = IconFactory.obtain(application)
            // The icon factory follows the current themed-icon setting, and the same flag picks
            // the value passed to newIcon below: 1 when mono icons are on, 0 otherwise.
            iconFactory.setMonoIconEnabled(themedIconManager.isThemedIconEnabled())
            val options = BaseIconFactory.IconOptions().apply {
                setShape(path)
            }
            // Icons come out in the same order as apps; if apps is empty the event carries an
            // empty list.
            apps.forEach { unit ->
                icons.add(
                    iconFactory
                        .createBadgedIconBitmap(
                            ComponentDrawable(
                                unit.getIcon(
                                    application,
                                    density
                                ), unit.componentName
                            ), options
                        )
                        .newIcon(
                            application,
                            if (iconFactory.isMonoIconEnabled) 1 else 0
                        )
                )
            }
            // Emitted only after every icon is built, so a failure in any one icon ends the job
            // without an event.
            dispatchEvent(Event.LoadShapeIconsComplete(icons))
        }
    }

    fun loadGridSetting(): Job {
        return viewModelScope.launch(Dispatchers.Default) {
            // The grid option list is always stored, but the selected grid is only copied from
            // stylesManager when the Moto launcher is in use.
            styleSettings.setOptions("grid", stylesManager.loadGridOptions())
            if (Utilities.isMotoAppLauncher) {
                styleSettings.style.setGrid(stylesManager.appliedGrid.value)
            }
            dispatchEvent(Event.LoadGridOptionsComplete())
        }
    }

    fun loadShapeSetting(): Job {
        return viewModelScope.launch(Dispatchers.Default) {
            // Store the option list before setting the selected shape so listeners reacting to the
            // event see both.
            styleSettings.setOptions("shape", stylesManager.loadShapeOptions())
            styleSettings.style.setShape(stylesManager.appliedShape.value)
            dispatchEvent(Event.LoadShapeOptionsComplete())
        }
    }

    fun loadColorSetting(): Job {
        return viewModelScope.launch(Dispatchers.Default) {
            // Same pattern as the grid and shape loaders: store options, copy the applied value
            // into the style, then notify.
            styleSettings.setOptions("color", stylesManager.loadColorOptions())
            styleSettings.style.setColor(stylesManager.appliedColor.value)
            dispatchEvent(Event.LoadColorOptionsComplete())
        }
    }

    /**
     * Runs on the calling thread, unlike the other loaders, and emits the icon pack list as soon
     * as the helper returns it.
     */
    fun loadIconPacks() {
        dispatchEvent(Event.LoadIconPacksComplete(iconPacksHelper.getIconPacks()))
    }

    /**
     * Emits a fixed list of three UI mode choices, ordered light, dark, transition, together with
     * uiModeManager.nightMode so the screen can mark the applied one.
     */
    fun loadUiModeSettings(): Job {
        return ioLaunch {
            dispatchEvent(
                Event.LoadUiModeOptionsComplete(
                    arrayListOf(
                        UiModeOption(
                            1,
                            "anim_light_mode.json",
                            R.string.feature_system_theme_light,
                            R.drawable.ic_light_mode
                        ),
                        UiModeOption(
                            2,
                            "anim_dark_mode.json",
                            R.string.feature_system_theme_dark,
                            R.drawable.ic_dark_mode
                        ),
                        UiModeOption(
                            0,
                            "anim_transition.json",
                            R.string.feature_system_theme_transition,
                            R.drawable.ic_sensi_transition
                        ),
                    ),
                    uiModeManager.nightMode
                )
            )
        }
    }

    /**
     * Loads on the IO dispatcher; reload is passed through untouched so the listener can tell a
     * refresh from the first load.
     */
    fun loadFontSetting(reload: Boolean = false): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            styleSettings.setOptions("font", stylesManager.loadFontOptions())
            styleSettings.style.setFont(stylesManager.appliedFont.value)
            dispatchEvent(Event.LoadFontOptionsComplete(reload))
        }
    }

    /**
     * Reads the themed-icon setting off the main thread and reports it as
     * QueryThemedIconEnableComplete.
     */
    fun queryThemedIconEnabled(): Job {
        return viewModelScope.launch(Dispatchers.Default) {
            val enabled = themedIconManager.isThemedIconEnabled()
            dispatchEvent(Event.QueryThemedIconEnableComplete(enabled))
        }

    }

    /**
     * Sets the flag that needDelayFinishActivityOnNextLoaded reports; it stays set until called
     * again with false.
     */
    fun requireDelayFinishActivityOnNextLoaded(need: Boolean) {
        extraInformation.putBoolean(REQUIRE_NEXT_FINISH_ACTIVITY, need)
    }

    fun needDelayFinishActivityOnNextLoaded(): Boolean {
        return extraInformation.getBoolean(REQUIRE_NEXT_FINISH_ACTIVITY, false)
    }

    /**
     * The first runnable reports success with the requested state; the second reports failure with
     * enabled forced to false.
     */
    fun applyThemedIcon(enable: Boolean) {
        viewModelScope.launch(Dispatchers.Default) {
            themedIconManager.applyThemedIcon(
                enable,
                Runnable {
                    dispatchEvent(Event.ApplyThemedIconComplete(true, enable))
                },
                Runnable {
                    dispatchEvent(Event.ApplyThemedIconComplete(false, false))
                }
            )
        }
    }

    /**
     * Synchronous: runs the helper on the calling thread and reports its boolean result as
     * ApplyIconPackComplete.
     */
    fun applyIconPack(packageName: String) {
        val result = iconPacksHelper.applyIconPack(packageName)
        dispatchEvent(Event.ApplyIconPackComplete(result))
    }

    /**
     * Delegates to the two-argument applyStyleOption on the IO dispatcher, passing this view model
     * as its second argument.
     */
    fun applyStyleOption(option: Option): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            applyStyleOption(option, this@GlobalViewModel)
        }
    }

    /**
     * Unchecked casts: each getter trusts that the matching load*Setting stored a list of that
     * type under its key.
     */
    val fontOptions: List<FontOption> get() {
        return styleSettings.getSettingsOption("font") as List<FontOption>
    }

    val colorOptions: List<ColorOption> get() {
        return styleSettings.getSettingsOption("color") as List<ColorOption>
    }

    val shapeOptions: List<ShapeOption> get() {
        return styleSettings.getSettingsOption("shape") as List<ShapeOption>
    }

    val gridOptions: List<GridOption> get() {
        return styleSettings.getSettingsOption("grid") as List<GridOption>
    }

    /**
     * Called by OnlineFontService while this view model is registered; turns the callback into an
     * event.
     */
    override fun onOnlineFontUpdated() {
        dispatchEvent(Event.OnOnlineFontUpdated())
    }

    /**
     * pendingRunnable is not run here; it rides on LoadThemesCompleted for the collector to run
     * after handling the themes.
     */
    fun loadThemes(pendingRunnable: Runnable? = null): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            val themes = getThemes()
            val appliedThemeId = getAppliedThemeId()
            dispatchEvent(
                Event.LoadThemesCompleted(themes, appliedThemeId, pendingRunnable)
            )
        }
    }

    fun deleteTheme(theme: Theme) {
        viewModelScope.launch(Dispatchers.IO) {
            // The full theme list is fetched fresh and handed to the repo with the theme to
            // delete, then DeleteThemeCompleted is emitted.
            val themes = getThemes()
            themesRepo.deleteTheme(themes, theme)
            dispatchEvent(Event.DeleteThemeCompleted())
        }
    }

    fun applyTheme(themeId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // Looks the id up in the current theme list; an unknown id applies nothing and emits
            // no event.
            getThemes().firstOrNull { it.id == themeId }?.let {
                applyTheme(it)
            }
        }
    }

    /**
     * Hands the theme, context, old theme, this view model and cb to the five-argument updateTheme
     * on the IO dispatcher.
     */
    fun updateTheme(
        context: Context,
        old: Theme,
        theme: Theme,
        cb: (() -> Unit)? = null
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            updateTheme(theme, context, old, this@GlobalViewModel, cb)
        }
    }

    /**
     * Applies a whole theme in one IO job: fill missing options, set the wallpaper, set the CLI
     * wallpaper where supported, set the lock wallpaper, save the icon pack on PRC builds, apply
     * the font, then write the overlay setting and report the result.
     */
    fun applyTheme(theme: Theme) {
        ioLaunch {
            applyingStartTime = System.currentTimeMillis()
            // Options not yet resolved on the theme are looked up from the repo and cached on the
            // theme object, so later calls skip the lookup.
            if (theme.fontOption == null) {
                theme.fontOption = themesRepo.getFontOption(theme.font)
            }
            if (theme.colorOption == null) {
                theme.colorOption = themesRepo.getColorOption(theme.color)
            }
            if (theme.wallpaperOption == null) {
                theme.wallpaperOption = themesRepo.getWallpaperOption(theme)
            }
            when {
                WallpaperUtils.isLiveWallpaperApplicable(application, theme) -> {
                    WallpaperUtils.setLiveWallpaper(application, theme)
                }
                (theme.wallpaper?.isNotEmpty() == true) -> {
                    WallpaperUtils.setWallpaper(application, theme)
                }
                theme.isDefault || theme.isCustomized -> {
                    // Failures here are swallowed so the rest of the theme still applies.
                    runCatching {
                        WallpaperManager.getInstance(application).run {
                            (builtInDrawable as? BitmapDrawable)?.let { drawable ->
                                setBitmap(drawable.bitmap)
                            }
                        }
                    }
                }
            }
            // The CLI wallpaper path runs only on devices where CLI is supported, and each branch
            // is wrapped in runCatching so its errors do not stop the apply.
            if (com.motorola.styles.Utilities.isCLISupported()) {
                if (WallpaperUtils.isCliLiveWallpaperApplicable(application, theme)) {
                    runCatching {
                        // When no component name is found for the live CLI wallpaper, nothing is
                        // set and no broadcast is sent.
                        WallpaperOption.getLiveWallpaperCn(application, theme.wallpaperOption.liveWallpaperCli)
                            ?.let { cn ->
                                com.motorola.styles.Utilities.setWallpaperComponent(
                                    WallpaperManager.getInstance(application),
                                    cn,
                                    0,
                                    4
                                )
                                WallpaperUtils.sendCliWallpaperChangedBroadcast(application)
                            }
                    }
                } else {
                    runCatching {
                        // A theme with a CLI wallpaper sets that bitmap; a default theme without
                        // one falls back to the built-in drawable; any other theme leaves the CLI
                        // wallpaper unchanged.
                        if (theme.wallpaperCli.isNotEmpty()) {
                            theme.wallpaperOption.getWallpaperCli(application)?.let {
                                WallpaperManager.getInstance(application)
                                    .setBitmap(
                                        it,
                                        null,
                                        true,
                                        4
                                    )
                                WallpaperUtils.sendCliWallpaperChangedBroadcast(application)
                            }
                        } else if (theme.isDefault) {
                            WallpaperManager.getInstance(application).run {
                                (getBuiltInDrawable(4) as? BitmapDrawable)?.let { drawable ->
                                    setBitmap(
                                        drawable.bitmap,
                                        null,
                                        true,
                                        4
                                    )
                                    WallpaperUtils.sendCliWallpaperChangedBroadcast(application)
                                }
                            }
                        }
                    }
                }
            }
            // A null or empty lockWallpaper leaves the lock screen untouched.
            theme.lockWallpaper?.let {
                if (it.isNotEmpty()) {
                    WallpaperUtils.setLockWallpaperIfNeed(application, theme)
                }
            }
            if (StylesUtilities.PRC_BUILD) {
                IconPackManager.saveAppliedIconPack(application, theme.iconPack)
                GridOptionsProvider.reloadIcon(application)
                application.sendBroadcast(Intent(ACTION_ICON_PACK_CHANGED))
            }
            // The font is applied before the overlay setting is written, so it is applied even
            // when that write fails.
            themesRepo.fontOptionsProvider.applyFont(theme.fontOption)
            // The overlay setting write decides the outcome: only on success is the theme id saved
            // as applied and a success event sent.
            if (Settings.Secure.putString(
                    contentResolver,
                    "theme_customization_overlay_packages",
                    ThemesRepo.getSerializedPackagesWithTimestamp(theme)
                )
            ) {
                themesRepo.saveAppliedTheme(theme.id)
                dispatchEvent(Event.ApplyThemeCompleted(true))
            } else {
                dispatchEvent(Event.ApplyThemeCompleted(false))
            }
        }
    }

    /**
     * Wrapped in withIoContext so callers on any dispatcher do the repo read on IO.
     */
    internal suspend fun getAppliedThemeId(): String {
        return withIoContext { themesRepo.getAppliedTheme(application) }
    }

    internal suspend fun getThemes(): List<Theme> {
        return withIoContext { themesRepo.getThemes() }
    }

    fun requireThemeRepo(): ThemesRepo {
        return themesRepo
    }

    /**
     * When a deleted resource is still the applied one, apply the default instead.
     *
     * @param applied Applied id, used to fix theme when no applied theme found, or the
     *                deleted font to compare with the applied font.
     * @param type type of fix, could be from [PoolUserOperationType].
     * @return Returns whether the fix is implemented.
     */
    fun fixPoolUserOperationIfNeed(
        applied: String,
        @PoolUserOperationType type: Int
    ): Boolean {
        // Any type other than THEME or FONT does nothing and returns false.
        return when (type) {
            PoolUserOperationType.THEME -> fixPoolUserOperationOfTheme(applied)
            PoolUserOperationType.FONT -> fixPoolUserOperationOfFont(applied)
            else -> false
        }
    }

    private fun fixPoolUserOperationOfTheme(deletedThemeId: String): Boolean {
        // An empty id means no applied theme was found, so the theme with id "_default" is
        // applied; true means that apply was started, not that it finished.
        if (deletedThemeId == "") {
            Log.e(
                TAG,
                "Poor user behavior: No applied theme found, maybe user had ever deleted selected theme before, should apply default to fix"
            )
            applyTheme("_default")
            return true
        }
        return false
    }

    private fun fixPoolUserOperationOfFont(deletedFont: String): Boolean {
        // Only acts when the deleted font is the one in appliedStyle; any other font returns
        // false.
        if (deletedFont == appliedStyle.font) {
            Log.e(
                TAG,
                "Poor user behavior: No applied font found, maybe user had ever deleted selected font before, should apply default to fix"
            )
            // The return inside runCatching leaves the whole method with true; if reading the
            // default option throws, control falls through to return false.
            runCatching {
                val defaultFont = stylesManager.fontOptionsProvider.defaultOption
                Log.d(TAG, "fixPoolUserOperationOfFont: default font is ${defaultFont.value}")
                // Starts the default font apply asynchronously, so true only means the job was
                // launched.
                applyStyleOption(defaultFont)
                return true
            }
        }
        return false
    }

    fun requireIconPackHelper(): IconPacksHelper {
        return iconPacksHelper
    }

    fun requireThemedIconManager(): ThemedIconManager {
        return themedIconManager
    }

    /**
     * Every event goes out through its own coroutine in viewModelScope, so callers on any thread
     * can dispatch without suspending.
     */
    internal fun dispatchEvent(event: Event) {
        viewModelScope.launch {
            _eventFlow.emit(event)
        }
    }

    override fun onCleared() {
        // Guarded so a second call, or a call after an earlier cleanup, does not unregister the
        // receiver again, which would throw.
        if (isPrepared) {
            OnlineFontService.getInstance().unregisterOnlineFontUpdateListener(this)
            application.unregisterReceiver(actionOverlayChangedReceiver)
            isPrepared = false
        }
    }

    /**
     * Plain classes rather than data classes, so each emitted event is a distinct instance
     * compared by identity.
     */
    sealed class Event {
        class LoadGridOptionsComplete : Event()
        class LoadShapeOptionsComplete : Event()
        class LoadFontOptionsComplete(val reload: Boolean) : Event()
        class LoadColorOptionsComplete : Event()
        class OnOnlineFontUpdated : Event()
        /**
         * appliedUiMode is the raw uiModeManager.nightMode value, compared by listeners against
         * each option's first constructor argument.
         */
        class LoadUiModeOptionsComplete(
            val options: List<UiModeOption>,
            val appliedUiMode: Int
        ) : Event()

        class QueryThemedIconEnableComplete(val isThemedIconEnable: Boolean) : Event()
        /**
         * On failure enabled is always false, whatever state was requested.
         */
        class ApplyThemedIconComplete(val succeed: Boolean, val enabled: Boolean) : Event()
        class LoadIconPacksComplete(val iconPacks: List<IconPack>) : Event()
        class ApplyIconPackComplete(val succeed: Boolean) : Event()
        class LoadShapeIconsComplete(val icons: ArrayList<Drawable>) : Event()
        class ApplyOptionComplete : Event()
        class LoadThemesCompleted(
            val themes: List<Theme>,
            val appliedThemeId: String,
            val pendingRunnable: Runnable? = null
        ) : Event()

        class DeleteThemeCompleted : Event()
        class ApplyThemeCompleted(val succeed: Boolean) : Event()
    }

    /**
     * Limits the type argument of fixPoolUserOperationIfNeed to THEME or FONT in lint checks.
     */
    @IntDef(PoolUserOperationType.THEME, PoolUserOperationType.FONT)
    @Retention(AnnotationRetention.RUNTIME)
    annotation class PoolUserOperationType {
        companion object {
            const val THEME = 0
            const val FONT = 1
        }
    }

    /**
     * Every callback method is an empty override, so a subclass overrides only the events it cares
     * about; abstract keeps it from being used directly.
     */
    abstract class SimpleLauncherAppsCallback : LauncherApps.Callback() {
        override fun onPackageRemoved(packageName: String, user: UserHandle) {
        }

        override fun onPackageAdded(packageName: String, user: UserHandle) {
        }

        override fun onPackageChanged(packageName: String?, user: UserHandle?) {
        }

        override fun onPackagesAvailable(
            packageNames: Array<String>,
            user: UserHandle,
            replacing: Boolean
        ) {
        }

        override fun onPackagesUnavailable(
            packageNames: Array<String>,
            user: UserHandle,
            replacing: Boolean
        ) {
        }

        override fun onPackagesSuspended(packageNames: Array<String>, user: UserHandle) {
        }

        override fun onPackagesUnsuspended(packageNames: Array<String>, user: UserHandle) {
        }
    }
}
