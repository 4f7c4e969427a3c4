/*
 * Lists the available fonts in a RecyclerView and applies the one the user taps, working through
 * the shared GlobalViewModel. When the view is created, the fragment registers a launcher-apps
 * callback, makes Impl the adapter's listener and asks the view model to load font settings. The
 * view model answers with global events, and each one drives a step: syncing the adapter, ending
 * an apply, or reloading after an online font update. The process-wide flag
 * Utilities.isFontApplying is set before an apply request and cleared when ApplyOptionComplete or
 * LoadFontOptionsComplete arrives, so only one apply can run at a time. If the package of the
 * applied font is removed, the fragment asks the view model to repair the applied style.
 */
package com.motorola.personalize.app.font

import android.content.Intent
import android.content.pm.LauncherApps
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.os.UserHandle
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.motorola.base.base.useBinding
import com.motorola.base.recyclerview.adapter.ScaleAnimAdapter
import com.motorola.personalize.R
import com.motorola.personalize.analysis.PersonalizeMetrics
import com.motorola.personalize.app.BaseFeatureFragment
import com.motorola.personalize.databinding.FragmentFontBinding
import com.motorola.personalize.extensions.Logger
import com.motorola.personalize.extensions.applyViewPaddingInsetListener
import com.motorola.personalize.extensions.bindAsRecyclerViewDivider
import com.motorola.personalize.util.Utilities
import com.motorola.personalize.util.showSnakeBar
import com.motorola.personalize.viewmodel.GlobalViewModel
import com.motorola.styles.model.FontOption
import com.motorola.styles.model.OnlineFontService

open class FontFragment : BaseFeatureFragment<FragmentFontBinding>() {

    companion object {
        private const val TAG = "FontFragment"

        /**
         * Argument keys for the divider and the toolbar. Both are read with a default of true, so
         * a fragment with no arguments shows both.
         */
        const val SHOW_DIVIDER = "show_divider"
        const val SHOW_TOOL_BAR = "show_tool_bar"
    }

    /**
     * Created lazily through the overridable getFontAdapter. That factory calls requireContext, so
     * the first access must happen after the fragment is attached.
     */
    internal val fontSettingAdapter: FontSettingAdapter by lazy {
        getFontAdapter()
    }

    private val impl: Impl by lazy {
        Impl()
    }

    private val callbackImpl: CallbackImpl by lazy {
        CallbackImpl()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This registration is paired with the unregister in onDestroy, not with a view teardown.
        globalViewModel.registerLauncherAppsCallback(callbackImpl)

        useBinding {
            optionList.layoutManager = LinearLayoutManager(requireContext())
            optionList.adapter = ScaleAnimAdapter(fontSettingAdapter)
            fontSettingAdapter.onFontCardSelectListener = impl
            if (arguments?.getBoolean(SHOW_DIVIDER, true) == true) {
                divider.bindAsRecyclerViewDivider(optionList)
            }
            toolbarContainer.toolbarLayout.visibility =
                    if (arguments?.getBoolean(SHOW_TOOL_BAR, true) == true) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
        }
        // loadFonts requests the settings with reload set to false, so the sync that follows
        // scrolls the list to the selected font.
        impl.loadFonts()
    }

    override fun onHandleGlobalEvent(event: GlobalViewModel.Event) {
        super.onHandleGlobalEvent(event)
        if (event is GlobalViewModel.Event.ApplyOptionComplete) {
            impl.onFontApplied()
        }

        if (event is GlobalViewModel.Event.LoadFontOptionsComplete) {
            // If the apply flag is still set when a load finishes, it is cleared here; otherwise
            // onSelectFont would reject every later tap.
            if (Utilities.isFontApplying) {
                if (Logger.DEBUG) Log.d(TAG, "Last applying is not reset, reset it now.")
                Utilities.isFontApplying = false
            }
            impl.syncAdapter(event.reload)
        }

        if (event is GlobalViewModel.Event.OnOnlineFontUpdated) {
            impl.onOnlineFontUpdated()
        }
    }

    override fun setupToolbar(color: Int) {
        useBinding {
            val title = context?.getString(R.string.feature_fonts_label) ?: ""
            toolbarContainer.backIcon.setOnClickListener { onHandleActivityOnBackPressed() }
            toolbarContainer.toolbarLayout.background = ColorDrawable(color)
            toolbarContainer.toolbarTitle.text = title
            toolbarContainer.toolbarTitle.contentDescription = title
            // The menu icon links to the store only while the online font service is enabled. Its
            // listener is removed otherwise, so the hidden icon keeps no reference to impl.
            if (OnlineFontService.getInstance().isEnabled) {
                toolbarContainer.menuIcon.visibility = View.VISIBLE
                toolbarContainer.menuIcon.setOnClickListener { impl.goToLeStore() }
            } else {
                toolbarContainer.menuIcon.visibility = View.GONE
                toolbarContainer.menuIcon.setOnClickListener(null)
            }
        }
    }

    override fun adjustInsets() {
        useBinding {
            toolbarContainer.toolbarLayout.applyViewPaddingInsetListener(
                start = true,
                end = true
            )
            optionList.applyViewPaddingInsetListener(
                start = true,
                top = true,
                bottom = true
            )
        }
    }

    protected open fun getFontAdapter(): FontSettingAdapter {
        return FontSettingAdapter(
                requireContext())
    }

    override fun onDestroy() {
        globalViewModel.unregisterLauncherAppsCallback(callbackImpl)
        super.onDestroy()
    }

    override fun getLayoutRes(): Int {
        return R.layout.fragment_font
    }

    inner class Impl : FontSettingAdapter.OnFontCardSelectListener {

        override fun onSelectFont(
            fontOption: FontOption,
            lastSelectedFont: String,
            selectedIndex: Int,
            isSelectOnLineFont: Boolean,
            isReSelected: Boolean
        ) {
            // Tapping the font that is already selected does nothing. While another apply is in
            // flight, the tap is dropped with a warning. The flag is set before the request and
            // cleared by onFontApplied or by the next completed font load.
            if (isReSelected) return
            if (Utilities.isFontApplying) {
                Log.w(TAG, "onSelectFont | One font is applying, cannot perform this select")
                return
            }
            if (Logger.DEBUG) Log.d(
                TAG,
                "onFontSelect | start applying font=$fontOption,lastSelectedFont=$lastSelectedFont, selectedIndex=$selectedIndex,isSelectOnLineFont=$isSelectOnLineFont"
            )
            Utilities.isFontApplying = true
            globalViewModel.applyStyleOption(fontOption)
        }

        override fun onUninstallFont(fontOption: FontOption, isSelectedFont: Boolean) {
            Log.e(TAG, "onUninstallFont | Uninstall font '${fontOption.name}', is selected ? ${isSelectedFont}")
            // Opens the system uninstall screen with a package: URI built from fontOption.value,
            // which treats that value as the font's package name.
            val intent = Intent(Intent.ACTION_DELETE)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            val uri = Uri.fromParts("package", fontOption.value, "")
            intent.data = uri
            launchActivity(intent)
        }

        fun onOnlineFontUpdated() {
            if (Logger.DEBUG) Log.d(TAG, "onOnlineFontUpdated | re-load font setting...")
            // Marks the fonts as updated and then reloads with reload set to true, so the sync
            // that follows keeps the current scroll position.
            globalViewModel.stylesManager.setFontUpdated()
            globalViewModel.loadFontSetting(true)
        }

        fun loadFonts() {
            globalViewModel.loadFontSetting(false)
        }

        fun syncAdapter(reload: Boolean) {
            useBinding {
                // toSet().toList() drops options that compare equal while keeping the order in
                // which they first appear; for example, [A, B, A] becomes [A, B].
                val fontsList = globalViewModel.fontOptions.toSet().toList()
                val applied = globalViewModel.appliedStyle.font
                if (Logger.DEBUG) Log.d(
                    TAG, "syncAdapter | ($reload | applied-font = '$applied') | fonts = ${
                        fontsList.map { "(${it.name}, ${it.isOnlineFont}, ${it.isUninstallable})" }
                    }"
                )
                // Each option is converted with cy() before it is handed to the adapter together
                // with the applied font value. The trailing lambda runs once the adapter has
                // synced.
                fontSettingAdapter.sync(fontsList.map { it.cy() }, applied) {
                    // Keep the current scroll position when the list is only being reloaded
                    if (!reload) {
                        fontSettingAdapter.scrollToSelectedPosition()
                    }
                }
            }
        }

        fun goToLeStore() {
            try {
                val intent = Intent()
                val leStoreUri = Utilities.getLeStoreUri(requireContext(), true)
                if (Logger.DEBUG) Log.d(TAG, "goToLeStore by uri: $leStoreUri")
                // setDataAndNormalize lowercases the URI scheme. Any exception, whether from
                // building the URI or from launching it, is caught and shown to the user as a
                // snackbar.
                intent.setDataAndNormalize(Uri.parse(leStoreUri))
                launchActivity(intent)
            } catch (e: Exception) {
                Log.e(TAG, "goToLeStore | failed $e")
                this@FontFragment.showSnakeBar(getString(R.string.app_not_available))
            }
        }

        /**
         * Runs on ApplyOptionComplete. It releases the apply flag so the next tap can be accepted,
         * then records the apply metric.
         */
        fun onFontApplied() {
            Utilities.isFontApplying = false
            PersonalizeMetrics.apply(context, "affp")
            if (Logger.DEBUG) Log.d(
                TAG, "onFontApplied | Apply font complete, applied font is '${globalViewModel.appliedStyle}'"
            )
        }

    }

    inner class CallbackImpl : GlobalViewModel.SimpleLauncherAppsCallback() {

        override fun onPackageRemoved(packageName: String, user: UserHandle) {
            super.onPackageRemoved(packageName, user)
            if (Logger.DEBUG) Log.d(TAG, "removed pkg is ${packageName}, ${globalViewModel.appliedStyle.font}")
            // The applied font is compared directly with the removed package name. Only a match
            // triggers the repair call; other removed packages are just logged.
            if (packageName == globalViewModel.appliedStyle.font) {
                Log.e(TAG, "Pool user operation: User deleted applied font $packageName, need fix it")
                globalViewModel.fixPoolUserOperationIfNeed(packageName, 1)
            }
        }

    }
}
