/*
 * Shows a blurred overlay with a paged tab panel (themes and fonts, plus icon packs on PRC builds)
 * above a bottom row of shortcut menus, and routes the user's choice to another activity or to a
 * content-provider command. onCreate wires everything in order: binding, command center, inset and
 * layout listeners, tab titles, the screen-off receiver, pager and tabs, bottom menu, then blur.
 * Blur state is shared through MyActionUtils.currentOpenWindowBlur, which updateWindowForBlurs
 * writes and the layout and focus callbacks read to re-apply it. onDestroy undoes the listener,
 * command-center and receiver registrations made during creation.
 */
package com.motorola.personalize.myaction

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.Display
import android.view.View
import androidx.annotation.RequiresApi
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import com.motorola.base.base.useBinding
import com.motorola.base.ext.Version
import com.motorola.base.ext.ioLaunch
import com.motorola.base.ext.mainLaunch
import com.motorola.base.utils.UiUtils
import com.motorola.personalize.R
import com.motorola.personalize.extensions.Logger
import com.motorola.personalize.extensions.applyViewPaddingInsetListener
import com.motorola.personalize.extensions.enableSettingsPreferenceActivity
import com.motorola.personalize.extensions.isIntentCallable
import com.motorola.personalize.extensions.updateWindowFitSystem
import com.motorola.personalize.loader.WallpaperLoader
import com.motorola.personalize.myaction.fragment.MyActionFontFragment
import com.motorola.personalize.myaction.fragment.MyActionIconPackFragment
import com.motorola.personalize.myaction.fragment.MyActionThemeFragment
import com.motorola.personalize.util.Utilities
import com.motorola.personalize.util.showSnakeBar
import com.motorola.personalize.viewmodel.ActivityWithGvm
import com.motorola.personalize.databinding.MyActionFixLayoutBinding
import java.util.function.Consumer

/**
 * Implements CommandCenter so the touch panel, bound in onCreate, can route gestures into
 * sendCommand.
 */
class MyActionActivity : ActivityWithGvm<MyActionFixLayoutBinding>(), CommandCenter {

    companion object {
        private const val TAG = "MyActionActivity"
        private const val WINDOW_BLUR_DELAY = 20L
        private const val START_ACTIVITY_DELAY = 200L
        private const val KEY_DISPLAY_ID = "display_id"
    }

    /**
     * Set in onSaveInstanceState when another page is started, and cleared in onWindowFocusChanged
     * once the blur has been re-applied.
     */
    private var isStartedOtherActivity = false
    /**
     * Stays -1 until the pager reports a selection; executeFabClick uses it as an index into
     * actionTitles.
     */
    private var currentPage = -1
    /**
     * String ids kept in the same order as getMyActionFragments, so tab text and the more-button
     * target are both looked up by page position.
     */
    private lateinit var actionTitles: Array<Int>
    /**
     * Target of the contentResolver call in sendCommand; every command except "single_tap" goes to
     * this URI.
     */
    private val motoLauncherUri: Uri = Uri.parse("content://com.motorola.launcher3.settings/settings")

    override fun getLayoutRes() = R.layout.my_action_fix_layout

    /**
     * Waits WINDOW_BLUR_DELAY (20 ms) on personalizeArea's queue before applying the new
     * cross-window blur state.
     */
    private val windowBlurEnabledListener = Consumer<Boolean> { enabled ->
        binding.personalizeArea.postDelayed({
            updateWindowForBlurs(enabled)
        }, WINDOW_BLUR_DELAY)
    }
    /**
     * Subscribes to cross-window blur changes only while the decor view is attached, and
     * unsubscribes on detach.
     */
    private val attachStateChangeListener = object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {
            windowManager.addCrossWindowBlurEnabledListener(windowBlurEnabledListener)
        }

        override fun onViewDetachedFromWindow(v: View) {
            windowManager.removeCrossWindowBlurEnabledListener(windowBlurEnabledListener)
        }
    }

    /**
     * Closes the activity whenever the screen turns off. It is registered in onCreate and
     * unregistered in onDestroy.
     */
    private val mScreenOffListener = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            finish()
        }
    }

    /**
     * Registered only on PRC builds, where the more button is visible. The button's click listener
     * is installed here, so it does nothing until the first page selection sets currentPage.
     */
    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            currentPage = position
            if (Logger.DEBUG) {
                Log.d("MyAction", "onPageSelected  $position")
            }
            binding.myActionMoreButton.setOnClickListener {
                executeFabClick()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (Logger.DEBUG) {
            Log.d("MyAction", "onCreate ${this.resources.configuration}")
        }
        this.collectGlobalEvent(Lifecycle.State.CREATED)
        enableSettingsPreferenceActivity(this, this.display?.displayId == Display.DEFAULT_DISPLAY)
        this.window.updateWindowFitSystem()
        // The status and navigation bar colors follow the wallpaper's lightness, and are applied
        // only on API 34 and above.
        if (Build.VERSION.SDK_INT >= 34) {
            UiUtils.setStatusBarColor(window, WallpaperLoader.getInstance().statusAreaLight)
            UiUtils.setNavigationBarColor(window, WallpaperLoader.getInstance().isHomeColorLight)
        }
        useBinding {
            this.lifecycleOwner = this@MyActionActivity
            bindCommandCenter()
            this.fullScreenContainer.applyViewPaddingInsetListener(true, true, true, true)
            // Skips the first layout (oldTop 0) and layouts where the top did not move. A move
            // such as top 120 to 80 re-applies the current blur state so the blurred region
            // follows the card.
            this.personalizeArea.addOnLayoutChangeListener { _, _, top, _, _, _, oldTop, _, _ ->
                if (oldTop != 0 && oldTop != top) {
                    if (Logger.DEBUG) {
                        Log.d("applyBlur", "OnLayoutChange  top = $top, oldTop = $oldTop ")
                    }
                    updateWindowForBlurs(MyActionUtils.currentOpenWindowBlur)
                }
            }

            // PRC builds get three titles (themes, icon, font), matching the three fragments.
            // Other builds get two.
            actionTitles = if (Utilities.PRC_BUILD) {
                arrayOf(
                    R.string.themes, R.string.my_action_icon,
                    R.string.themes_setting_font,
                )
            } else {
                arrayOf(
                    R.string.themes,
                    R.string.themes_setting_font,
                )
            }
            registerScreenOffReceiver()
            this.personalizeViewPager2.adapter = object : FragmentStateAdapter(this@MyActionActivity) {
                private val fragments = getMyActionFragments()

                override fun getItemCount(): Int = fragments.size

                override fun createFragment(position: Int): Fragment {
                    if (Logger.DEBUG) {
                        Log.d("MyAction", "createFragment ${fragments[position]}")
                    }
                    return fragments[position]
                }
            }
            // The limit equals the page count (2 or 3), so every page fragment stays created while
            // swiping.
            this.personalizeViewPager2.offscreenPageLimit = this.personalizeViewPager2.adapter!!.itemCount

            // Without PRC, the more button and its blur background are hidden, and no page
            // callback is registered to give the button an action.
            if (!Utilities.PRC_BUILD) {
                this.myActionMoreButton.visibility = View.GONE
                this.myActionMoreBlurBg.visibility = View.GONE
            } else {
                this.personalizeViewPager2.registerOnPageChangeCallback(pageChangeCallback)
            }
            // Each tab takes its text from actionTitles at the same position, and its tooltip is
            // cleared to an empty string.
            TabLayoutMediator(this.topTab, this.personalizeViewPager2) { tab, position ->
                tab.setText(actionTitles[position])
                tab.view.tooltipText = ""
            }.attach()
            setupBottomMenu()
            prepareBlur()
        }
    }

    /**
     * Builds theme then font. On PRC builds the icon pack is inserted at index 1, giving theme,
     * icon, font, the same order as actionTitles. The adapter calls this once and reuses the
     * instances.
     */
    internal fun getMyActionFragments(): List<Fragment> {
        val list = mutableListOf<Fragment>(MyActionThemeFragment())
        val viewConfigArgument = MyActionFontFragment.getViewConfigArgument()
        // Created reflectively. Arguments are attached only when getViewConfigArgument returns a
        // non-null bundle.
        MyActionFontFragment::class.java.newInstance().also { fragment ->
            if (Logger.DEBUG) {
                Log.d("BaseFeatureFragment", "New feature fragment: $fragment, extra = $viewConfigArgument")
            }
            viewConfigArgument?.let { fragment.arguments = it }
        }.let {
            list.add(it)
        }
        if (Utilities.PRC_BUILD) {
            list.add(1, MyActionIconPackFragment())
        }
        return list
    }

    /**
     * Listens only for ACTION_SCREEN_OFF. It must be paired with unregisterScreenOffReceiver in
     * onDestroy.
     */
    private fun registerScreenOffReceiver() {
        IntentFilter().apply {
            addAction(Intent.ACTION_SCREEN_OFF)
            registerReceiver(mScreenOffListener, this)
        }
    }

    private fun unregisterScreenOffReceiver() {
        unregisterReceiver(mScreenOffListener)
    }

    private fun bindCommandCenter() {
        binding.touchPanel.bindCommandCenter(this)
    }

    private fun unBindCommandCenter() {
        binding.touchPanel.unBindCommandCenter()
    }

    /**
     * when start other page, remember it so the window blur can be re-applied on return
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        isStartedOtherActivity = true
    }

    /**
     * when back from other page, apply current window blur right now
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Re-applies the blur only if it was on before leaving. If it was off, the flag stays set
        // and nothing is redone.
        if (isStartedOtherActivity && MyActionUtils.currentOpenWindowBlur) {
            updateWindowForBlurs(blursEnabled = true)
            isStartedOtherActivity = false
        }
    }

    /**
     * Maps the current tab's title to a store URI: icon tab to getLeStoreUri(false), font tab to
     * getLeStoreUri(true), and any other tab to the fixed deep link. A resolvable intent is
     * started 200 ms later while the activity finishes at once. Otherwise, or on any exception
     * while building the intent, a snackbar is shown.
     */
    private fun executeFabClick() {
        if (Logger.DEBUG) {
            Log.d(Logger.tag, "executeFabClick  $currentPage")
        }
        val url = when (actionTitles[currentPage]) {
            R.string.my_action_icon ->
                Utilities.getLeStoreUri(this, false)

            R.string.themes_setting_font ->
                Utilities.getLeStoreUri(this, true)

            else -> "leapp://ptn/page.do?cmmap_id=1345&second_id=1348"
        }
        try {
            val intent = Intent()
            intent.setDataAndNormalize(Uri.parse(url))
            intent.setPackage("com.lenovo.leos.appstore")
            // The intent is pinned to a single package, so it counts as callable only if that app
            // can handle the URI.
            if (isIntentCallable(intent)) {
                binding.myActionMoreButton.postDelayed({
                    startActivity(intent)
                }, START_ACTIVITY_DELAY)
                finish()
            } else {
                showSnakeBar(R.string.app_not_available)
            }
        } catch (e: Exception) {
            showSnakeBar(R.string.app_not_available)
        }
    }

    /**
     * Set the background color of the [binding.personalizeArea] and [binding.menuArea]
     * @param blursEnabled Flag indicating whether blurs are enabled or not.
     */
    private fun updateWindowForBlurs(blursEnabled: Boolean) {
        if (Logger.DEBUG) {
            Log.d(Logger.tag, "updateWindowForBlurs $blursEnabled")
        }
        useBinding {
            MyActionUtils.currentOpenWindowBlur = blursEnabled
            if (blursEnabled) {
                val radius = resources.getDimension(R.dimen.my_action_bg_radius)
                val rootView = window.decorView.viewRootImpl
                val viewsToCool = arrayOf<View>(this.personalizeArea, this.menuArea)
                // Blurs the two cards, personalizeArea and menuArea, with the corner radius from
                // resources.
                val supportBlur = MyActionUtils.applyBlur(rootView, 70, radius, *viewsToCool)
                if (supportBlur) {
                    val color = resources.getColor(R.color.ma_card_view_bg_color)
                    this.personalizeArea.setCardBackgroundColor(color)
                    this.menuArea.setCardBackgroundColor(color)
                    return@useBinding
                }
            }
            MyActionUtils.currentOpenWindowBlur = false
            val color = resources.getColor(R.color.ma_card_view_bg_color_no_alpha)
            this.personalizeArea.setCardBackgroundColor(color)
            this.menuArea.setCardBackgroundColor(color)
        }
    }

    @RequiresApi(Build.VERSION_CODES.S)
    private fun setupWindowBlurListener() {
        window.decorView.addOnAttachStateChangeListener(attachStateChangeListener)
    }

    /**
     * Below Android S there is no cross-window blur listener, so the opaque, non-blurred look is
     * applied immediately.
     */
    private fun prepareBlur() {
        if (Version.atLeastS()) {
            setupWindowBlurListener()
        } else {
            updateWindowForBlurs(blursEnabled = false)
        }
    }

    override fun onDetachedFromWindow() {
        if (Logger.DEBUG) {
            Log.d(TAG, "onDetachedFromWindow")
        }
        super.onDetachedFromWindow()
    }

    /**
     * Tears down in reverse of creation before super: window listeners (S and above only), then
     * the command-center binding, then the screen-off receiver.
     */
    override fun onDestroy() {
        if (Logger.DEBUG) {
            Log.d(TAG, "onDestroy")
        }
        if (Version.atLeastS()) removeWindowListeners()
        unBindCommandCenter()
        unregisterScreenOffReceiver()
        super.onDestroy()
    }

    @RequiresApi(Build.VERSION_CODES.S)
    private fun removeWindowListeners() {
        // Each removal has its own try, so a failure removing one listener does not skip the
        // other. Failures are only logged in debug builds.
        try {
            windowManager.removeCrossWindowBlurEnabledListener(windowBlurEnabledListener)
        } catch (e: Exception) {
            if (Logger.DEBUG) {
                Log.d(TAG, "onDestroy:removeCrossWindowBlurEnabledListener failed, $e")
            }
        }
        try {
            window.decorView.removeOnAttachStateChangeListener(attachStateChangeListener)
        } catch (e: Exception) {
            if (Logger.DEBUG) {
                Log.d(TAG, "onDestroy:removeOnAttachStateChangeListener failed, $e")
            }
        }
    }

    /**menu list*/

    internal lateinit var menuAdapter: MenuAdapter

    /**
     * A menu click starts a resolvable intent after 200 ms. For "start_settings" it sends that
     * command after 200 ms. Anything else is sent to sendCommand at once. The activity then
     * finishes in every branch.
     */
    private fun setupBottomMenu() {
        useBinding {
            /**bottom panel: wallpaper / widget / etc...  */
            menuAdapter = MenuAdapter { intent, command ->
                if (intent != null && IntentHelper.isIntentCallable(this@MyActionActivity, intent)) {
                    this.homeMenuList.postDelayed({
                        startActivity(intent)
                    }, START_ACTIVITY_DELAY)
                } else if (command == "start_settings") {
                    this.homeMenuList.postDelayed({
                        sendCommand(command)
                    }, START_ACTIVITY_DELAY)
                } else {
                    sendCommand(command)
                }
                finish()
            }.apply {
                this@useBinding.homeMenuList.adapter = this
            }
            loadMenus {
                // The span count is set to the item count (3 to 5), so all menus fit in one row.
                if (this.homeMenuList.layoutManager is GridLayoutManager) {
                    (this.homeMenuList.layoutManager as GridLayoutManager).spanCount = it.size
                }
                menuAdapter.addItems(it)
            }
        }
    }

    /**
     * "single_tap" only closes the activity. Any other command is passed as the provider call's
     * method name, with this activity's display id as the extra.
     */
    override fun sendCommand(command: String) {
        if (Logger.DEBUG) {
            Log.d(Logger.tag, "CommandCenter sendCommand : $command")
        }
        when (command) {
            "single_tap" -> finish()
            else -> contentResolver?.call(motoLauncherUri, command, null, bundleOf(KEY_DISPLAY_ID to display?.displayId))
        }
    }

    /**
     * Builds the list on an IO coroutine and hands it to complete on the main thread. The order is
     * widgets, wallpaper (only if an intent is generated), personalize, external settings (only if
     * callable), home settings.
     */
    private fun loadMenus(complete: (List<MyActionMenu>) -> Unit) {
        ioLaunch {
            val items = arrayListOf<MyActionMenu>()
            items.add(
                MyActionMenu(
                    R.drawable.ic_ma_widgets,
                    R.string.ma_widget,
                    null,
                    "open_widgets",
                ),
            )
            IntentHelper.genWallpaperIntent(this@MyActionActivity)?.let {
                items.add(MyActionMenu(R.drawable.ic_ma_wallpaper, R.string.feature_title_wallpaper, it, ""))
            }
            items.add(MyActionMenu(R.drawable.ic_ma_personalize, R.string.app_name, IntentHelper.genPersonalizeIntent(), ""))
            IntentHelper.genIntent(
                "com.motorola.intent.action.CLI_SETTINGS",
                "com.motorola.cli.settings",
                "android.intent.category.DEFAULT",
                "",
            ).let {
                if (isIntentCallable(it)) {
                    items.add(MyActionMenu(R.drawable.ic_ma_external, R.string.external_setting_title, it, ""))
                }
            }
            items.add(MyActionMenu(R.drawable.ic_ma_settings, R.string.ma_home_settings, null, "start_settings"))
            mainLaunch {
                complete(items)
            }
        }
    }
}
