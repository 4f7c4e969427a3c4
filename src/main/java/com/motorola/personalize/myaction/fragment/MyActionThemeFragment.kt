/*
 * Shows themes in a three-column grid and applies the one the user confirms. On creation the list
 * is hidden and a theme load is requested from the global view model. The LoadThemesCompleted
 * event runs any pending runnable, closes the progress dialog, fades the list in and syncs the
 * adapter. Tapping a card opens a confirmation dialog; saving records metrics, shows a spinner and
 * applies the theme after a delay. ApplyThemeCompleted then triggers a fresh load, whose
 * completion clears the spinner.
 */
package com.motorola.personalize.myaction.fragment

import android.app.AlertDialog
import android.app.ProgressDialog
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ProgressBar
import androidx.recyclerview.widget.GridLayoutManager
import com.motorola.base.base.useBinding
import com.motorola.base.ext.mainLaunch
import com.motorola.base.recyclerview.adapter.ScaleAnimAdapter
import com.motorola.personalize.R
import com.motorola.personalize.analysis.PersonalizeMetrics
import com.motorola.personalize.databinding.MyActionFragmentListBinding
import com.motorola.personalize.extensions.Logger
import com.motorola.personalize.viewmodel.GlobalViewModel
import com.motorola.styles.model.ColorOption
import com.motorola.styles.model.FontOption
import com.motorola.styles.model.Theme
import kotlinx.coroutines.delay

class MyActionThemeFragment : BaseMyActionFragment() {

    companion object {
        private const val TAG = "MyActionThemeFragment"
        private const val DEFAULT_THEME_SPAN = 3
    }

    /**
     * Assigned by applyTheme and dismissed when the next load completes; it is null until a theme
     * is applied, so the first load skips the dismiss.
     */
    var progressDialog: ProgressDialog? = null

    /**
     * Impl is both the card click listener given to the adapter and the path the event handler
     * uses to push loaded themes into it.
     */
    val impl = Impl()

    /**
     * Lazy, so requireContext is first called when onViewCreated builds the list, after the
     * fragment is attached.
     */
    private val themesAdapter by lazy {
        MyActionThemesAdapter(requireContext(), impl)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        useBinding<MyActionFragmentListBinding> {
            beginDelayedTransition()
            optionList.apply {
                visibility = View.GONE
                layoutManager = GridLayoutManager(this@MyActionThemeFragment.context, DEFAULT_THEME_SPAN)
                adapter = ScaleAnimAdapter(themesAdapter)
            }
        }
        globalViewModel.loadThemes()
    }

    override fun onHandleGlobalEvent(event: GlobalViewModel.Event) {
        super.onHandleGlobalEvent(event)
        when (event) {
            is GlobalViewModel.Event.LoadThemesCompleted -> {
                Log.i(
                    TAG, "theme loaded: applied = ${event.appliedThemeId}, " +
                            "all = ${event.themes.map { it.packageName }}"
                )
                useBinding<MyActionFragmentListBinding> {
                    event.pendingRunnable?.run()
                    progressDialog?.dismiss()
                    // The transition is started before the visibility change so that showing the
                    // list fades in rather than popping.
                    beginDelayedTransition()
                    optionList.apply {
                        visibility = View.VISIBLE
                    }
                    impl.syncAdapter(event.themes, event.appliedThemeId)
                }
            }
            is GlobalViewModel.Event.ApplyThemeCompleted -> {
                Log.i(TAG, "theme applied: succeed = ${event.succeed}, try reload all themes.")
                // reload all the themes after apply complete
                globalViewModel.loadThemes()
            }
            else -> {}
        }
    }

    inner class Impl : MyActionThemesAdapter.OnThemeCardClickListener {
        override fun onThemeCardClick(theme: Theme) {
            showDialog(theme)
        }

        fun syncAdapter(ts: List<Theme>, appliedTheme: String) {
            themesAdapter.sync(ts, appliedTheme)
        }

        private fun showDialog(theme: Theme) {
            AlertDialog.Builder(activity)
                .setTitle(R.string.title_save_theme_in_my_action)
                .setMessage(getString(R.string.msg_save_theme_in_my_action))
                .setPositiveButton(R.string.save) { _, _ ->
                    applyTheme(theme)
                    // This runs after applyTheme returns, while the delayed apply is still
                    // pending.
                    PersonalizeMetrics.apply(context, "atfm")
                }.setNegativeButton(R.string.dialog_btn_discard) { _, _ ->
                    val tag = Logger.tag
                    if (Logger.DEBUG) {
                        Log.d(tag, "cancel")
                    }
                }.create().show();
        }

        private fun applyTheme(theme: Theme) {
            // The dialog's own content is replaced by a bare ProgressBar on a transparent window,
            // leaving only a spinner on screen.
            progressDialog =
                ProgressDialog.show(context, null, null);
            progressDialog?.apply {
                window?.setBackgroundDrawableResource(R.color.transparent)
                setContentView(ProgressBar(this@MyActionThemeFragment.context))
            }
                // Font, color and shape are recorded before the apply starts, so they reflect the
                // chosen theme whatever the apply result.
                PersonalizeMetrics.setCurrentFont(
                    context,
                    getCheckInFontName(theme.fontOption)
                )
                PersonalizeMetrics.setCurrentColor(
                    context,
                    getCheckInColorType(theme.colorOption)
                )
                PersonalizeMetrics.setCurrentShape(context, theme.shape)
                mainLaunch {
                    // Waits 1.5 s on the main scope before applying; the spinner stays up the
                    // whole time until the reload after ApplyThemeCompleted dismisses it.
                    delay(1500)
                    globalViewModel.applyTheme(theme)
                }
        }

        private fun getCheckInFontName(fontOption: FontOption): String {
            // A font whose value is exactly "Default" is reported as "Default"; any other font is
            // reported by its name, so a value of "X" with name "Y" gives "Y".
            return if ("Default" != fontOption.value) {
                fontOption.name
            } else {
                "Default"
            }
        }

        // 1 = preloaded color, 2 = wallpaper color, 3 = customized color
        private fun getCheckInColorType(colorOption: ColorOption): Int {
            // The checks run in order, so an option flagged both preloaded and wallpaper is
            // reported as 1.
            return when {
                colorOption.isPreloadedColor -> 1
                colorOption.isWallpaperColor -> 2
                else -> 3
            }
        }
    }
}
