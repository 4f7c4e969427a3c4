/*
 * Backs a two-card RecyclerView with a lock screen preview and a home screen preview, and a tap on
 * either card opens the wallpaper picker. The lock card loads the lock wallpaper bitmap. It
 * colours its date, clock and icon either from fixed light or dark resources or from a cached
 * lockscreen font colour, depending on whether a settings component is enabled. The home card
 * measures the RecyclerView's visible area once. When the launcher check passes, it asks the
 * launcher preview loader, on the main scope, for a surface package to embed. Attaching registers
 * for wallpaper-load callbacks that refresh the cached colour, and detaching cancels the pending
 * surface request, releases the surface package and unregisters.
 */
package com.motorola.personalize.app

import android.content.Context
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.graphics.Rect
import android.text.format.DateFormat
import android.util.Log
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.motorola.base.base.BaseMultiBindingRVAdapter
import com.motorola.base.base.BindingViewHolder
import com.motorola.base.base.useBinding
import com.motorola.personalize.R
import com.motorola.personalize.analysis.PersonalizeMetrics
import com.motorola.personalize.app.lockscreen.fontAndColor.applyTextViewTypeface
import com.motorola.personalize.databinding.CardScreenHomeBinding
import com.motorola.personalize.databinding.CardScreenLockBinding
import com.motorola.personalize.extensions.Logger
import com.motorola.personalize.extensions.isIntentCallable
import com.motorola.personalize.loader.LauncherPreviewLoader
import com.motorola.personalize.loader.WallpaperLoader
import com.motorola.personalize.loader.isWallpaperColorLightAppearance
import com.motorola.personalize.model.StylesManager
import com.motorola.personalize.myaction.IntentHelper
import com.motorola.personalize.plugin.LockscreenUtils
import com.motorola.personalize.util.Notepad
import com.motorola.personalize.util.Utilities
import com.motorola.personalize.util.showSnakeBar
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class WallpaperPreviewAdapter(private val context: Context)
    : BaseMultiBindingRVAdapter<Int>(), WallpaperLoader.OnWallpaperLoadListener, CoroutineScope by MainScope() {

    /**
     * The list order fixes the positions: position 0 is the lock card and position 1 is the home
     * card. getItemViewType returns these constants directly.
     */
    private val wallpapers = listOf(
            TYPE_LOCK_SCREEN,
            TYPE_HOME_SCREEN
    )
    private val calendar = Calendar.getInstance(TimeZone.getDefault())
    /**
     * Holds the latest surface request so that a rebind cancels the previous one before starting
     * another.
     */
    private var callSurfacePackageJob: Job? = null
    /**
     * Stays empty until the first home bind fills it. Later binds reuse it because its width is
     * then non-zero.
     */
    internal val wallpaperPreviewBounds = Rect()
    private val stylesManager by lazy {
        StylesManager(context)
    }
    internal val launcherPreviewLoader by lazy {
        LauncherPreviewLoader.getInstance(context)
    }

    private val wallpaperLoader by lazy { WallpaperLoader.getInstance() }

    /**
     * Stays 0 until onWallpaperLoaded sets it. The CN branch treats -1 as a special case.
     */
    private var lockscreenFontColor = 0


    /**
     * Any view type other than the two constants throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = when (viewType) {
        TYPE_LOCK_SCREEN -> generateViewDataBinding<CardScreenLockBinding>(
                R.layout.card_screen_lock, parent, false)
        TYPE_HOME_SCREEN -> generateViewDataBinding<CardScreenHomeBinding>(
                R.layout.card_screen_home, parent, false)
        else -> throw IllegalArgumentException("No supported view type")
    }

    override fun onBindViewHolder(holder: BindingViewHolder<*>, position: Int) {
        when (getItemViewType(position)) {
            TYPE_LOCK_SCREEN -> holder.useBinding<CardScreenLockBinding> {
                WallpaperLoader.getInstance().loadLockScreenWallpaper { bitmap ->
                    lockScreenWallpaper.setImageBitmap(bitmap)
                }
                // A light wallpaper selects the dark date and clock colours, and any other
                // wallpaper selects the light ones.
                val isLightWallpaper = isWallpaperColorLightAppearance()
                val textColorForImageView = context.getColor(
                        R.color.text_reverse_color_for_lock_screen_preview)
                val dataTextColor = context.resources.getColor(
                        if (isLightWallpaper) R.color.lock_date_color_dark else R.color.lock_date_color_light, context.theme)
                val clockTextColor = context.resources.getColor(
                        if (isLightWallpaper) R.color.lock_clock_color_dark else R.color.lock_clock_color_light, context.theme)
                // The calendar is created with the adapter and is not updated here, so the date
                // shown is the one from construction time.
                lockScreenDate.text = DateFormat.format(DateFormat.getBestDateTimePattern(Locale.getDefault(), "EEE, MMM d"), calendar)
                val currentFont = LockscreenUtils.getInstance().getFontName(context)
                // The CN styling applies only when this component's setting is exactly ENABLED.
                // Default or disabled states take the else branch.
                val isCN = context.packageManager.getComponentEnabledSetting(Notepad.LOCKSCREEN_SETTINGS_CN) == PackageManager.COMPONENT_ENABLED_STATE_ENABLED
                if (isCN) {
                    lockScreenTime.applyTextViewTypeface(currentFont)
                    // The reverse colour is used only when the cached colour is -1 and the
                    // wallpaper is light. Otherwise the cached colour is applied as is, even while
                    // it is still 0.
                    if (lockscreenFontColor == -1 && isLightWallpaper) {
                        lockScreenDate.setTextColor(textColorForImageView)
                        lockScreenTime.setTextColor(textColorForImageView)
                        lockScreenIcon.imageTintList = ColorStateList.valueOf(textColorForImageView)
                    } else {
                        lockScreenTime.setTextColor(lockscreenFontColor)
                        lockScreenDate.setTextColor(lockscreenFontColor)
                        lockScreenIcon.imageTintList = ColorStateList.valueOf(lockscreenFontColor)
                    }
                } else {
                    lockScreenDate.setTextColor(dataTextColor)
                    lockScreenTime.setTextColor(clockTextColor)
                    lockScreenIcon.imageTintList = ColorStateList.valueOf(dataTextColor)
                }

            }
            TYPE_HOME_SCREEN -> holder.useBinding<CardScreenHomeBinding> {
                // A width of 0 means the bounds have not been measured yet.
                if (wallpaperPreviewBounds.width() == 0) {
                    requireRecyclerView().getGlobalVisibleRect(wallpaperPreviewBounds)
                    // Shortens the preview area by a fixed dimension. For example, a visible
                    // bottom of 1200 px with a 54 px offset becomes 1146.
                    wallpaperPreviewBounds.bottom -= context.resources.getDimensionPixelOffset(R.dimen.m_18dp)
                    if (Logger.DEBUG) {
                        Log.d(TAG, "onBindViewHolder | wallpaperPreviewBounds = ${wallpaperPreviewBounds.toString()}")
                    }
                }

                try {
                    if (Utilities.isMotoAppLauncher) {
                        // The grid is read before launching, so the request uses the value from
                        // bind time.
                        val grid = stylesManager.appliedGrid.value
                        callSurfacePackageJob?.cancel()
                        // The job runs on MainScope, so setting the child surface happens on the
                        // main thread. A null package leaves the surface view unchanged.
                        callSurfacePackageJob = launch {
                            launcherPreviewLoader.callPreviewSurfacePackage(wallpaperPreviewBounds, grid, true)?.let {
                                animationSurfaceView.setChildSurfacePackage(it)
                            }
                        }
                    }
                } catch (e: Throwable) {
                    Log.e(TAG, "Show launcher surface failed, $e")
                }
            }
        }
        // Both card types get the same click action.
        holder.itemView.setOnClickListener { startWallpaperActivity() }
    }

    override fun getItemCount() = wallpapers.size

    override fun getItemViewType(position: Int) = wallpapers[position]

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // always rebind view when position changed
        recyclerView.itemAnimator = null
        // Registers for load callbacks so that onWallpaperLoaded refreshes the cached font colour.
        wallpaperLoader.addOnWallpaperLoadListener(this)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // Cancels the pending request first, so a late result cannot attach a package after it has
        // been released.
        callSurfacePackageJob?.cancel()
        launcherPreviewLoader.releaseSurfacePackage()
        wallpaperLoader.removeWallpaperLoadListener(this)
    }

    private fun startWallpaperActivity() {
        val intent = IntentHelper.genWallpaperIntent(context)
        // The picker starts only for a non-null intent that isCallable accepts. Otherwise a
        // snackbar appears, but only when the context is a FragmentActivity; in any other case
        // nothing happens.
        if (intent != null && context.isIntentCallable(intent)) {
            PersonalizeMetrics.checkIn(context, "vwt")
            context.startActivity(intent)
        } else {
            if(context is FragmentActivity) {
                val msg = context.getString(R.string.feature_not_available,
                        context.getString(R.string.feature_title_wallpaper))
                context.showSnakeBar(msg)
            }
        }
    }

    override fun onWallpaperLoaded() {
        // Only updates the cached colour. Cards already bound keep their old colours until they
        // are rebound.
        lockscreenFontColor = LockscreenUtils.getInstance().getFontColor(context).toInt()
    }

    companion object {
        private const val TAG = "WallpaperPreviewAdapter"

        /**
         * These values double as the item data and the view types.
         */
        private const val TYPE_LOCK_SCREEN = 0
        private const val TYPE_HOME_SCREEN = 1
    }
}
