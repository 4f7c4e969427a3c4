/*
 * Runs the themes screen: lists themes, and lets the user apply, re-apply, create, edit, delete or
 * uninstall them. Card and menu actions go through the inner Impl to the shared GlobalViewModel.
 * Its events come back to onHandleGlobalEvent, which syncs the adapter, records metrics and drives
 * the progress indicator and snack bar. The list reloads after deletes, after successful applies
 * and after package changes. A LauncherApps callback, registered while attached, watches removals,
 * so uninstalling the applied theme pack leads to the default theme being applied.
 */
package com.motorola.personalize.app.theme

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.LauncherApps
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.os.UserHandle
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.PopupMenu
import androidx.activity.result.ActivityResult
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.Fade
import androidx.transition.TransitionManager
import com.android.launcher3.icons.IconPackManager
import com.android.wallpaper.Utilities
import com.google.android.material.snackbar.Snackbar
import com.motorola.base.base.useBinding
import com.motorola.base.ext.Logger
import com.motorola.base.ext.mainLaunch
import com.motorola.base.recyclerview.adapter.ScaleAnimAdapter
import com.motorola.personalize.R
import com.motorola.personalize.analysis.PersonalizeMetrics
import com.motorola.personalize.app.BaseFeatureFragment
import com.motorola.personalize.databinding.LayoutFragmentThemesBinding
import com.motorola.personalize.extensions.applyViewPaddingInset
import com.motorola.personalize.viewmodel.GlobalViewModel
import com.motorola.styles.StylesUtilities
import com.motorola.styles.model.ColorOption
import com.motorola.styles.model.FontOption
import com.motorola.styles.model.Theme
import com.motorola.styles.model.providers.FontOptionsProvider
import com.motorola.styles.model.providers.GridOptionsProvider
import com.motorola.styles.model.providers.IconPackOptionsProvider
import com.motorola.styles.model.providers.RingtoneOptionsProvider
import com.motorola.styles.model.providers.WallpaperOptionsProvider
import java.text.NumberFormat
import kotlinx.coroutines.delay

/**
 * Extra keys for a theme that the edit screen hands back to be applied or deleted.
 * handleActivityResult reads the same strings as literals.
 */
const val EXTRA_NEW_THEME = "extra_new_theme"
const val TO_BE_DELETED_THEME = "to_be_deleted_theme"

class ThemesFragment : BaseFeatureFragment<LayoutFragmentThemesBinding>() {

    companion object {
        private const val TAG = "ThemesFragment"
        /**
         * Creating a new theme is refused with a snack bar once this many customized themes are
         * listed.
         */
        private const val MAX_CUSTOMIZED_THEME_COUNT = 20
        /**
         * Parsed in uninstallDownloadedTheme, which sets the theme's package as the intent data
         * before launching it.
         */
        private const val SYSTEM_UNINSTALL_URI =
            "#Intent;action=android.intent.action.DELETE;launchFlags=0x10800000;end"
    }

    private val impl = Impl()
    private val themesAdapter by lazy { ThemesAdapter(impl) }
    /**
     * Set by onReAttached, then run once by the load callback in onViewCreated and cleared, so the
     * snack bar shows after the list reloads.
     */
    private var showSnakeBarRunnable: Runnable? = null

    private val launcherAppsCallback = LauncherAppsCallbackImpl()

    /**
     * Package of a checked theme pack the user chose to uninstall; an empty value means none is
     * pending. onPackageRemoved compares removals against it.
     */
    var pendingDeletedThemeId = ""

    override fun getLayoutRes(): Int {
        return R.layout.layout_fragment_themes
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setThemeRecyclerView()

        // After loading, scrolls to the checked card and runs any pending snack bar once, clearing
        // it so later loads don't repeat it.
        globalViewModel.loadThemes {
            themesAdapter.scrollToSelectedPosition()
            showSnakeBarRunnable?.run()
            showSnakeBarRunnable = null
        }
    }

    override fun onHandleGlobalEvent(event: GlobalViewModel.Event) {
        super.onHandleGlobalEvent(event)
        when (event) {
            is GlobalViewModel.Event.LoadThemesCompleted -> {
                with(globalViewModel) {
                    // When fixPoolUserOperationIfNeed returns true, this event neither records
                    // metrics nor syncs the adapter.
                    if (!fixPoolUserOperationIfNeed(event.appliedThemeId, 0)) {
                        // Metrics are recorded only if the applied id matches a loaded theme; a
                        // mismatch is logged, but the list is still synced.
                        val appliedTheme = event.themes.find {
                            it.id == event.appliedThemeId
                        }
                        if (appliedTheme != null) {
                            checkIn(appliedTheme)
                        } else {
                            Log.e(
                                TAG,
                                "No pool user op happened, but applied theme is null," +
                                        " appliedThemeId = ${event.appliedThemeId}," +
                                        " themes = ${event.themes}"
                            )
                        }

                        // event.pendingRunnable is passed into sync, which runs it after the
                        // adapter submits the list.
                        themesAdapter.sync(
                            event.themes,
                            event.appliedThemeId,
                            event.pendingRunnable
                        )
                    }
                }
            }

            is GlobalViewModel.Event.ApplyThemeCompleted -> {
                if (Logger.DEBUG) Log.d(TAG, "Apply theme completed : succeed = ${event.succeed}")

                // On success, the snack bar auto-hides after about a second and the progress
                // indicator stays up until the reload finishes. On failure, the indicator is
                // hidden at once.
                if (event.succeed) {
                    getSnakeBar().show(true)
                    globalViewModel.loadThemes {
                        hideProgressIndicator()
                        themesAdapter.scrollToSelectedPosition()
                    }
                } else {
                    hideProgressIndicator()
                }
            }

            is GlobalViewModel.Event.DeleteThemeCompleted -> globalViewModel.loadThemes()

            else -> Log.e(TAG, "No supported event : $event")
        }
    }

    /**
     * Sets theme recycler view.
     * Depending on the device orientation, set the layoutManager of themeList to
     * LinearLayoutManager or GridLayoutManager.
     */
    private fun setThemeRecyclerView() = useBinding {
        // Landscape uses a one-column grid and portrait a linear list, both vertical.
        val layoutManager = if (Utilities.isLandscapeMode(requireContext())) {
            GridLayoutManager(context, 1, RecyclerView.VERTICAL, false)
        } else {
            LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        }

        themeList.layoutManager = layoutManager
        themeList.adapter = ScaleAnimAdapter(themesAdapter)
        themeList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // The divider shows only while the list can still scroll up, that is, when it is
                // not at its top.
                divider.visibility = if (recyclerView.canScrollVertically(-1)) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
        })
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Paired with unregisterCallback in onDetach, so package events arrive only while the
        // fragment is attached.
        requireActivity().getSystemService(LauncherApps::class.java)
            .registerCallback(launcherAppsCallback)
    }

    override fun onDetach() {
        requireActivity().getSystemService(LauncherApps::class.java)
            .unregisterCallback(launcherAppsCallback)
        super.onDetach()
    }

    override fun setupToolbar(color: Int) = useBinding {
        toolbarContainer.backIcon.setOnClickListener { onHandleActivityOnBackPressed() }
        toolbarContainer.toolbarTitle.setText(R.string.themes)

        // With theme pack support, the icon opens a menu to download or create themes; without it,
        // a tap creates a new theme directly.
        if (com.motorola.styles.Utilities.isThemePackSupported(requireContext())) {
            toolbarContainer.menuIcon.setImageResource(R.drawable.ic_menu)
            toolbarContainer.menuIcon.setOnClickListener {
                // Stops a running fling before the popup opens.
                if (themeList.scrollState != RecyclerView.SCROLL_STATE_IDLE) {
                    themeList.stopScroll()
                }

                val popupMenu =
                    PopupMenu(context, toolbarContainer.menuIcon, Gravity.END)
                popupMenu.inflate(R.menu.menu_main)
                popupMenu.setOnMenuItemClickListener { item ->
                    when (item.itemId) {
                        R.id.download_theme -> gotoLeStoreThemesPage()
                        R.id.new_theme -> {
                            popupMenu.dismiss()
                            startThemeEditActivity(impl.newTheme())
                        }
                    }
                    false
                }
                popupMenu.show()
            }
        } else {
            toolbarContainer.menuIcon.setImageResource(R.drawable.themes_ic_add_theme2)
            toolbarContainer.menuIcon.setOnClickListener {
                startThemeEditActivity(impl.newTheme())
            }
        }

        toolbarContainer.menuIcon.visibility = View.VISIBLE
    }

    override fun adjustInsets() {
        useBinding {
            toolbarContainer.toolbarLayout.applyViewPaddingInset(left = true, right = true)
            themeList.applyViewPaddingInset(bottom = true)
        }
    }

    private fun getSnakeBar(): SimpleSnakeBar {
        return binding.snakeBar
    }

    override fun onResume() {
        super.onResume()
        updateWallpaperIfNeed()
    }

    private fun updateWallpaperIfNeed() {
        // Only the night-mode bits of uiMode are compared, against the value kept in the view
        // model. A light-to-dark switch between resumes flags the wallpaper as updated, while
        // other uiMode changes don't.
        val uiMode = requireContext().resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        if (globalViewModel.currentUiMode != uiMode) {
            globalViewModel.currentUiMode = uiMode
            globalViewModel.requireThemeRepo().setWallpaperUpdated()
        }
    }

    fun showProgressIndicator() {
        useBinding {
            TransitionManager.beginDelayedTransition(stylesMain, Fade())
            progressIndicatorContainer.visibility = View.VISIBLE
            progressIndicator.show()
        }
    }

    private fun hideProgressIndicator() {
        useBinding {
            TransitionManager.beginDelayedTransition(stylesMain, Fade())
            progressIndicator.hide()
            progressIndicatorContainer.visibility = View.GONE
        }
    }

    private fun checkIn(theme: Theme) {
        val currentContext = context
        // Online fonts are reported as "C". Other fonts are reported as "Default" when their value
        // is Default, and by their name otherwise.
        val checkedFontName = theme.fontOption.run {
            if (isOnlineFont) {
                "C"
            } else {
                getCheckInFontName(this)
            }
        }
        PersonalizeMetrics.setCurrentFont(currentContext, checkedFontName)

        val checkedColorTypeId = getCheckInColorType(theme.colorOption)
        PersonalizeMetrics.setCurrentColor(currentContext, checkedColorTypeId)

        PersonalizeMetrics.setCurrentShape(currentContext, theme.shape)
        PersonalizeMetrics.setCurrentGrid(currentContext, theme.grid)
    }

    private fun getCheckInFontName(fontOption: FontOption): String {
        return if ("Default" == fontOption.value) {
            "Default"
        } else {
            fontOption.name
        }
    }

    /**
     * Metric codes: preloaded colour 1, wallpaper colour 2, anything else 3. Preloaded wins if
     * both flags are set.
     */
    private fun getCheckInColorType(colorOption: ColorOption): Int {
        return when {
            colorOption.isPreloadedColor -> 1
            colorOption.isWallpaperColor -> 2
            else -> 3
        }
    }

    private fun startThemeEditActivity(theme: Theme) {
        // The cap applies only to new themes; editing an existing one is still allowed. Example:
        // with 20 customized themes, creating another shows the snack bar and returns.
        if (theme.isNew) {
            val customizedThemes = themesAdapter.list.filter { aTheme ->
                aTheme.isCustomized
            }

            if (customizedThemes.size >= MAX_CUSTOMIZED_THEME_COUNT) {
                Snackbar.make(
                    binding.listContainer,
                    R.string.themes_custom_themes_reached_max_count_prompt,
                    Snackbar.LENGTH_SHORT
                ).show()
                return
            }
        }

        val intent = Intent(requireContext(), ThemeEditActivity::class.java)
        intent.putExtra("theme", theme)
        launchActivity(intent) { ar -> handleActivityResult(ar) }
    }

    private fun handleActivityResult(ar: ActivityResult) {
        if (Logger.DEBUG) Log.d(
            TAG,
            "launchActivity | result : resultCode = ${ar.resultCode}, data = ${ar.data}"
        )

        // RESULT_OK with a Theme under extra_new_theme applies it, and code 1001 with a Theme
        // under to_be_deleted_theme deletes it. Other results, and extras that are not a Theme,
        // are ignored.
        if (ar.resultCode == Activity.RESULT_OK) {
            ar.data?.let { data ->
                val theme = data.getSerializableExtra("extra_new_theme")
                if (theme is Theme) {
                    impl.applyTheme(theme)
                }
            }
        }

        if (ar.resultCode == 1001) {
            ar.data?.let { data ->
                val theme = data.getSerializableExtra("to_be_deleted_theme")
                if (theme is Theme) {
                    impl.deleteCustomizedTheme(theme)
                }
            }
        }
    }

    private fun gotoLeStoreThemesPage() {
        // Any failure while building or launching the intent is swallowed, leaving the user on
        // this screen.
        try {
            val intent = Intent()
            intent.setDataAndNormalize(Uri.parse(Utilities.getLeStoreThemesUri(requireContext())))
            launchActivity(intent) { }
        } catch (e: Throwable) {
            // ignore
        }
    }

    override fun onReAttached(context: Context) {
        super.onReAttached(context)
        // Not shown right away; the load callback in onViewCreated runs it and then clears it.
        showSnakeBarRunnable = Runnable {
            getSnakeBar().show(true)
        }
    }

    /**
     * Takes card events from ThemesAdapter and carries out theme actions using the fragment's
     * adapter list, view model, dialogs and activity launcher.
     */
    inner class Impl : ThemesAdapter.OnThemeCardClickListener {

        fun newTheme(): Theme {
            val customizedThemes = themesAdapter.list.filter { theme ->
                theme.isCustomized
            }

            val customizedThemeIds = customizedThemes.map { theme -> theme.id }

            // find the first theme name can be use to create new Theme
            var i = customizedThemes.size
            var name: String
            // Example: with two customized themes, numbering starts at 3. If the formatted name
            // for 3 already equals a customized id, 4 is tried, and so on.
            do {
                i++
                val newThemeName = requireContext().getString(
                    R.string.theme_name,
                    NumberFormat.getInstance().format(i)
                )
                name = newThemeName
            } while (customizedThemeIds.contains(name))

            // Defaults for font, grid, wallpaper, ringtone and icon pack come from the providers,
            // with two "Default" arguments in between. isNew triggers the count check in
            // startThemeEditActivity.
            return Theme(
                name,
                FontOptionsProvider.getDefaultFontValue(requireContext()),
                "Default",
                "Default",
                GridOptionsProvider.getDefaultGridValue(requireContext()),
                WallpaperOptionsProvider.getDefaultWallpaperValue(requireContext()),
                RingtoneOptionsProvider.getDefaultRingtoneValue(requireContext()),
                IconPackOptionsProvider.getDefaultAppliedIconPack(requireContext())
            ).apply {
                isNew = true
                if (Logger.DEBUG) Log.d(TAG, "newTheme | new theme is $this")
            }
        }

        override fun onThemeCardClick(theme: Theme, @ThemesAdapter.Event event: Int) {
            // The literals match ThemesAdapter.Event: 0 apply, 1 delete, 2 edit, 3 re-apply.
            when (event) {
                0 -> applyTheme(theme)
                1 -> {
                    // Theme packs go through the system uninstall screen, while other themes are
                    // deleted only after the user confirms in a dialog.
                    if (theme.isThemePack) uninstallDownloadedTheme(theme)
                    else {
                        AlertDialog.Builder(activity).apply {
                            setTitle(R.string.delete_theme_title)
                            setMessage(getString(R.string.delete_prompt, theme.name))
                            setPositiveButton(R.string.delete) { dialog: DialogInterface?, which: Int ->
                                deleteCustomizedTheme(theme)
                            }
                            setNegativeButton(R.string.cancel) { dialog: DialogInterface?, which: Int -> }
                            create().show()
                        }
                    }
                }
                2 -> editTheme(theme)
                // Re-apply only shows the auto-hiding snack bar.
                3 -> getSnakeBar().show(true)
            }
        }

        fun applyThemeById(themeId: String) {
            // Searches the adapter's current list; if the id is not there, it is logged and
            // nothing is applied.
            val theme = themesAdapter.list.firstOrNull { theme -> theme.id == themeId }

            if (theme != null) {
                applyTheme(theme)
            } else {
                Log.e(TAG, "applyThemeById | no theme id found in ThemeAdapter, $themeId")
            }
        }

        fun applyTheme(theme: Theme) {
            // Shows the progress indicator, waits 1.2 seconds, then asks the view model to apply.
            // The ApplyThemeCompleted handler later hides the indicator.
            mainLaunch {
                showProgressIndicator()
                delay(1200)
                globalViewModel.applyTheme(theme)
            }
        }

        fun deleteCustomizedTheme(theme: Theme) {
            // Only customized themes reach the view model's delete and the delete metric.
            if (!theme.isCustomized) return
            globalViewModel.deleteTheme(theme)
            PersonalizeMetrics.deleteTheme(context)
        }

        private fun uninstallDownloadedTheme(theme: Theme) {
            if (!theme.isThemePack) return
            try {
                val request =
                    Intent.parseUri(SYSTEM_UNINSTALL_URI, 0)
                        .setData(Uri.fromParts("package", theme.packageName, ""))
                // Runs when the uninstall screen returns, whatever its result. If the theme was
                // checked, its package is recorded so onPackageRemoved can apply the default
                // theme.
                launchActivity(request) { _ ->
                    // remember the applied theme being uninstalled so the default theme can be applied once it is removed
                    if (theme.isChecked) {
                        pendingDeletedThemeId = theme.packageName
                    }

                    if (Logger.DEBUG) {
                        Log.d(
                            TAG,
                            "Uninstall theme | theme = $theme, " +
                                    "pendingDeletedThemeId = $pendingDeletedThemeId"
                        )
                    }
                }
            } catch (t: Throwable) {
                Log.e(TAG, "Cannot perform uninstall for theme: $theme, $t")
            }
        }

        private fun editTheme(theme: Theme) {
            startThemeEditActivity(theme)
        }
    }

    /**
     * Launcher-api listener.
     */
    inner class LauncherAppsCallbackImpl : LauncherApps.Callback() {
        /**
         * First it may restore the icon pack. Then it either applies the default theme for a
         * pending uninstall or reloads the list.
         */
        override fun onPackageRemoved(packageName: String?, user: UserHandle?) {
            Log.e(TAG, "onPackageRemoved | $packageName, $pendingDeletedThemeId")
            if (packageName == null) return
            // This fires when StylesUtilities.PRC_BUILD is set, the removed package is the applied
            // icon pack, and no checked-theme uninstall is pending. The checked theme's icon pack
            // is then saved again, icons are reloaded and an icon pack change broadcast is sent.
            if (StylesUtilities.PRC_BUILD &&
                IconPackManager.getAppliedIconPack(requireContext()) == packageName &&
                pendingDeletedThemeId.isEmpty()) {

                Log.e(TAG, "onPackageRemoved | uninstalled theme containers current applied icon pack," +
                        " but it is not the system applied-theme, so needs re-apply applied theme's icon pack")

                themesAdapter.list.find { it.isChecked }?.let { IconPackManager.saveAppliedIconPack(requireContext(), it.iconPack) }
                GridOptionsProvider.reloadIcon(requireContext())
                requireContext().sendBroadcast(Intent("com.motorola.launcher3.ICON_PACK_CHANGED"))
            }
            // if uninstall pending deleted theme, apply default theme.
            if (pendingDeletedThemeId == packageName) {
                // loadThemes is skipped here; a successful apply reloads through the
                // ApplyThemeCompleted handler.
                impl.applyThemeById("_default")
                return
            }
            globalViewModel.loadThemes()
        }

        override fun onPackageAdded(packageName: String?, user: UserHandle?) {
            // Any added package reloads the list, so a newly installed theme pack shows up.
            globalViewModel.loadThemes()
        }

        override fun onPackageChanged(packageName: String?, user: UserHandle?) {}
        override fun onPackagesAvailable(
            packageNames: Array<out String>?,
            user: UserHandle?,
            replacing: Boolean
        ) {
        }

        override fun onPackagesUnavailable(
            packageNames: Array<out String>?,
            user: UserHandle?,
            replacing: Boolean
        ) {
        }
    }
}
