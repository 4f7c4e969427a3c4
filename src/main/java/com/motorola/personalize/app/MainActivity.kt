/*
 * Drives the main personalization screen: cards for wallpaper, lock screen, themes, colors, fonts,
 * icon shape or icon pack, external display, and a list of extra features. onCreate wires insets,
 * views, listeners and the feature list. onResume refreshes the cards whose state can change while
 * the screen is away, such as the external display card, the lock screen card and the wallpaper
 * indicator colors. Taps on the cards build intents and record a metrics check-in before starting
 * the target screen. Callbacks from the wallpaper loader, the themed icon manager, the global view
 * model and shared preferences each redraw only the card they affect. Listeners added in onCreate
 * and onResume are removed together in onDestroy.
 */
package com.motorola.personalize.app

import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.Rect
import android.graphics.RenderEffect
import android.graphics.Shader
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.Display
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.ActionMenuView
import androidx.core.view.children
import androidx.lifecycle.Lifecycle
import androidx.transition.Fade
import androidx.transition.TransitionManager
import com.android.launcher3.icons.IconPackManager
import com.android.wallpaper.view.ViewUtils
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.shape.ShapeAppearanceModel
import com.motorola.base.base.useBinding
import com.motorola.base.shape.getNiceRoundTriangleEdgeTreatment
import com.motorola.base.views.NiceArrowTip
import com.motorola.personalize.R
import com.motorola.personalize.analysis.PersonalizeMetrics
import com.motorola.personalize.app.lockscreen.fontAndColor.applyTextViewTypeface
import com.motorola.personalize.databinding.ActivityLayoutMainPrcBinding
import com.motorola.personalize.extensions.Logger
import com.motorola.personalize.extensions.applyViewPaddingBottomInset
import com.motorola.personalize.extensions.applyViewPaddingInsetListener
import com.motorola.personalize.extensions.isIntentCallable
import com.motorola.personalize.extensions.updateWindowFitSystem
import com.motorola.personalize.icon.ThemedIconManager
import com.motorola.personalize.loader.WallpaperLoader
import com.motorola.personalize.loader.isWallpaperColorLightAppearance
import com.motorola.personalize.plugin.LockscreenUtils
import com.motorola.personalize.util.EdgeLightUtils
import com.motorola.personalize.util.Notepad
import com.motorola.personalize.util.SPUtils
import com.motorola.personalize.util.Utilities
import com.motorola.personalize.util.isIconPackFeatureEnabled
import com.motorola.personalize.util.isLockscreenSettingsEnabled
import com.motorola.personalize.util.setEdgeLightFeatureEnabled
import com.motorola.personalize.util.showSnakeBar
import com.motorola.personalize.viewmodel.ActivityWithGvm
import com.motorola.personalize.viewmodel.GlobalViewModel
import com.motorola.personalize.viewmodel.genIntent
import com.motorola.personalize.viewmodel.requestFeatureList
import com.motorola.personalize.viewmodel.startTargetFeature
import com.motorola.styles.model.Theme
import kotlin.math.abs

class MainActivity : ActivityWithGvm<ActivityLayoutMainPrcBinding>(),
    WallpaperLoader.OnWallpaperLoadListener, ThemedIconManager.OnEnableChangeListener {
    /**
     * Shared singletons are fetched lazily, so nothing is resolved until a lifecycle method first
     * touches them.
     */
    private val wallpaperLoader by lazy { WallpaperLoader.getInstance() }
    private val themedIconManager by lazy { ThemedIconManager.getInstance(applicationContext) }

    private val sharedPreferences by lazy { SPUtils.getSp(applicationContext) }
    /**
     * One preview adapter serves the whole activity, so position-based refreshes from
     * onTopResumedActivityChanged and onWallpaperLoaded reach the pager's items.
     */
    private val wallpaperPreviewAdapter by lazy { WallpaperPreviewAdapter(this) }
    /**
     * Set in onCreate and cleared on the first onResume, so the scroll-to-top in onResume runs
     * once per activity instance.
     */
    private var isFirstStart = false


    companion object {
        private const val TAG = "MainActivity"
    }


    /**
     * Sets up this screen in a fixed order: window insets, global events, listeners, views, then
     * the asynchronous feature list.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // When the activity is not a UI context the display id is logged as -99.
        if (Logger.DEBUG) {
            Log.d(
                TAG,
                "onCreate | Launch on display : ${if (isUiContext) display?.displayId else -99} with intent $intent"
            )
        }

        window.updateWindowFitSystem()

        // Event collection starts here, before setupViews calls globalViewModel.loadThemes.
        collectGlobalEvent(Lifecycle.State.CREATED)
        isFirstStart = true
        Utilities.checkLauncherApp(this)
        themedIconManager.addThemedIconChangeListener(this)

        adjustInset()
        setupViews()
        // The callback submits into featureAdapter, which setupViews has already created; if the
        // adapter were still null the list would be dropped.
        requestFeatureList {
            featureAdapter?.submitList(it)
        }
        // The paired unregister is in onDestroy, so the card can react to the ready flag for the
        // activity's whole lifetime.
        sharedPreferences.registerOnSharedPreferenceChangeListener(lockScreenReadyListener)
    }

    /**
     * setupToolbar runs first because it assigns the lateinit arrowTip that the app bar offset
     * listener and the menu click handler read.
     */
    private fun setupViews() {
        setupToolbar()
        setupAppBarDivider()
        setupWallpaperCard()
        globalViewModel.loadThemes()

        setupBottomFeatureCards()

        setupIconShapeOrIconPackCard()

        setupCardTargetIntents()
    }


    /**
     * Shows exactly one of the icon pack card and the icon shape row, depending on
     * isIconPackFeatureEnabled, and hands the applied pack to the view that is shown.
     */
    private fun setupIconShapeOrIconPackCard() {
        val appliedIconPack = IconPackManager.getAppliedIconPack(applicationContext)

        if (Logger.DEBUG) {
            Log.d(TAG, "setupIconShapeOrIconPackCard: applied = $appliedIconPack")
        }

        useBinding {
            if (isIconPackFeatureEnabled()) {
                cardIp.visibility = View.VISIBLE
                cardShapeRow.visibility = View.GONE
            } else {
                cardIp.visibility = View.GONE
                cardShapeRow.visibility = View.VISIBLE
            }
        }

        // The feature check is read again here, so visibility and the target view agree only while
        // the check returns the same value both times.
        if (isIconPackFeatureEnabled()) {
            binding.iconPackView.setIconPack(appliedIconPack)
        } else {
            binding.iconShapeView.setIconPack(appliedIconPack)
        }
    }

    private fun setupAppBarDivider() {
        binding.appBar.addOnOffsetChangedListener(offsetChangeListener)
    }


    private var featureAdapter: FeatureAdapter? = null
    /**
     * Each feature item is started through startTargetFeature. The edge light item is the
     * exception: when edge lights are off, it first asks for consent in a dialog.
     */
    private fun setupBottomFeatureCards() {
        featureAdapter = FeatureAdapter(
            itemClicked = {
                if (Logger.DEBUG) {
                    Log.d(
                        TAG,
                        "click feature - $it"
                    )
                }
                val featureAction = it.intent.extras?.getString("feature_id", "")
                if (featureAction == "personalize_edge_light") {
                    if (!EdgeLightUtils.isEdgeLightsEnabled(this)) {
                        EdgeLightUtils.showEdgeLightDialog(this) { di, i ->
                            when (i) {
                                DialogInterface.BUTTON_NEGATIVE -> {
                                    di.dismiss()
                                }
                                DialogInterface.BUTTON_POSITIVE -> {
                                    di.dismiss()
                                    setEdgeLightFeatureEnabled(this)
                                    startTargetFeature(it, TAG)
                                }
                            }
                        }
                    } else {
                        startTargetFeature(it, TAG)
                    }
                } else {
                    startTargetFeature(it, TAG)
                }
            }
        )
        binding.featureList.adapter = featureAdapter
    }

    /**
     * Replaces any previous preview in the container, so repeated theme loads never stack several
     * previews.
     */
    private fun setupThemesCard(it: Theme) {
        val pv = ViewUtils.getThemePreviewIcon(this, it)
        binding.themePreviewContainer.apply {
            removeAllViews()
            addView(pv)
        }
    }


    /**
     * On PRC builds the launcher-icon menu title is set from the current component state; on other
     * builds the whole menu is cleared, so the icon toggle is unreachable there.
     */
    private fun setupToolbar() {
        useBinding {
            if (Utilities.PRC_BUILD) {
                toolbar.menu.findItem(R.id.launch_icon_menu).setTitle(
                    if (packageManager.getComponentEnabledSetting(Notepad.LAUNCH_ICON_CN) == PackageManager.COMPONENT_ENABLED_STATE_ENABLED) R.string.menu_remove_icon_from_launcher else R.string.menu_add_icon_to_launcher
                )
            } else {
                toolbar.menu.clear()
            }

            // A back arrow is added only when the activity was started without an action. It calls
            // finishAndRemoveTask, so the task goes away along with this screen.
            if (intent.action == null) {
                toolbar.apply {
                    setNavigationIcon(R.drawable.ic_back_arrow)
                    setNavigationOnClickListener {
                        finishAndRemoveTask()
                    }
                }
            }

            toolbar.setOnMenuItemClickListener { menuItem ->
                if (arrowTip.isShowing) {
                    arrowTip.dismiss()
                }
                when (menuItem.itemId) {
                    android.R.id.home -> {
                        onHandleOnBackPressed()
                    }
                    R.id.launch_icon_menu -> {
                        // Toggles the launcher icon component. It enables it when it is currently
                        // enabled-state disabled or default, and disables it otherwise. The title
                        // is updated to the opposite action. DONT_KILL_APP keeps this process
                        // alive through the change.
                        if (packageManager.getComponentEnabledSetting(Notepad.LAUNCH_ICON_CN) == PackageManager.COMPONENT_ENABLED_STATE_ENABLED) {
                            menuItem.setTitle(R.string.menu_add_icon_to_launcher)
                            packageManager.setComponentEnabledSetting(
                                Notepad.LAUNCH_ICON_CN,
                                PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                                PackageManager.DONT_KILL_APP
                            )
                            this@MainActivity.showSnakeBar(R.string.toast_icon_removed)
                        } else {
                            menuItem.setTitle(R.string.menu_remove_icon_from_launcher)
                            packageManager.setComponentEnabledSetting(
                                Notepad.LAUNCH_ICON_CN,
                                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                                PackageManager.DONT_KILL_APP
                            )
                            this@MainActivity.showSnakeBar(R.string.toast_icon_added)
                        }
                        // After the user has used the toggle once, the menu hint is no longer
                        // needed, so the tip check below never passes again.
                        SPUtils.setShowMenuTipNeeded(this@MainActivity, false)

                    }
                }
                true
            }
            // The hint bubble is always built here, even when it is never shown, because other
            // code reads the lateinit arrowTip unconditionally.
            arrowTip = NiceArrowTip.Builder(this@MainActivity)
                .shape(
                    ShapeAppearanceModel.builder()
                        .setAllCornerSizes(resources.getDimension(R.dimen.m_16dp))
                        .setRightEdge(getNiceRoundTriangleEdgeTreatment(resources))
                        .build()

                )
                .text(R.string.menu_add_icon_to_launcher)
                .contentMargin(
                    NiceArrowTip.Builder.Margin(
                        0, 0, resources.getDimensionPixelSize(R.dimen.m_10dp), 0
                    )
                ).build()
            // The hint can only be placed once the toolbar has laid out its menu view. The
            // listener therefore waits for the first layout change and removes itself before
            // anchoring the tip, so the tip is shown at most once per activity.
            if (Utilities.PRC_BUILD && SPUtils.showMenuTipNeeded(this@MainActivity)) {
                toolbar.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        v.removeOnLayoutChangeListener(this)
                        toolbar.children.forEach {
                            if (it is ActionMenuView) {
                                it.getGlobalVisibleRect(Rect())
                                arrowTip.showAtCenterLeft(
                                    it
                                )
                            }
                        }
                    }

                })
            }
        }
    }


    /**
     * The app bar takes the top and side insets as padding, and the scroll view takes the bottom
     * inset, so content clears the system bars.
     */
    private fun adjustInset() {
        useBinding {
            appBar.applyViewPaddingInsetListener(true, true, true)
            nestedScrollView.applyViewPaddingBottomInset(true, true, bottom = true)
        }
    }


    /**
     * Unregisters each listener added in onCreate and onResume before the base class tears down.
     */
    override fun onDestroy() {
        wallpaperLoader.removeWallpaperLoadListener(this)
        themedIconManager.removeThemedIconChangeListener(this)
        sharedPreferences.unregisterOnSharedPreferenceChangeListener(lockScreenReadyListener)
        super.onDestroy()
    }

    override fun onTopResumedActivityChanged(isTopResumedActivity: Boolean) {
        super.onTopResumedActivityChanged(isTopResumedActivity)
        // Each time this activity becomes the top resumed one again, only the pager item at
        // position 1 is rebound.
        if (isTopResumedActivity) {
            wallpaperPreviewAdapter.notifyItemChanged(1)
        }
    }

    override fun onResume() {
        super.onResume()
        Utilities.setShowFontAnim(true)
        // The wallpaper listener is added on every resume but removed only in onDestroy.
        wallpaperLoader.addOnWallpaperLoadListener(this)


        if (isFirstStart) {
            isFirstStart = false
            // The 10 ms delay lets the first layout pass finish, so the scroll to the top applies
            // to the measured content.
            binding.nestedScrollView.postDelayed({
                binding.nestedScrollView.smoothScrollTo(0, 0)
            }, 10L)
        }
        // The external display card is hidden whenever this activity is shown on any display other
        // than the default one.
        setupExternalDisplayCard(display?.displayId != Display.DEFAULT_DISPLAY)

        showLockscreenSettingsCardIfNeed()

        setupWallpaperPreviewCard()
    }

    /**
     * Picks the reverse colors for the page indicator and shows the reverse overlay only when the
     * wallpaper colors read as light, so the controls stay visible over bright wallpaper.
     */
    private fun setupWallpaperPreviewCard() {
        useBinding {
            cardWallpaperContainer.cardWallpaperIndicator.apply {
                setSelectedColor(
                    getColor(
                        if (isWallpaperColorLightAppearance()) R.color.page_indicator_color_selected_reverse else R.color.page_indicator_color_selected
                    )
                )
                setUnSelectedColor(
                    getColor(
                        if (isWallpaperColorLightAppearance()) R.color.page_indicator_color_un_selected_reverse else R.color.page_indicator_color_un_selected
                    )
                )
            }

            cardWallpaperContainer.lockScreenWallpaperReverse.apply {
                visibility =
                    if (isWallpaperColorLightAppearance()) View.VISIBLE else View.GONE
            }
        }
    }

    /**
     * Fades the subtitle out as the app bar collapses over the first m_60dp of offset. If that
     * dimension is 180 px and the offset is -90, the alpha is (180-90)/180 = 0.5. At 180 or more
     * the alpha is 0. Any nonzero offset also dismisses the hint bubble.
     */
    private val offsetChangeListener =
        AppBarLayout.OnOffsetChangedListener { _, verticalOffset: Int ->
            useBinding {
                val dimen = resources.getDimensionPixelSize(R.dimen.m_60dp)
                val abs = abs(verticalOffset)

                if (abs != 0) {
                    if (arrowTip.isShowing) {
                        arrowTip.dismiss()
                    }
                }

                if (abs < dimen) {
                    val alpha: Float = (dimen - abs) * 1.0f / dimen
                    subTitle.alpha = alpha
                } else {
                    subTitle.alpha = 0f
                }
            }
        }

    /**
     * The pager's first child has nested scrolling turned off, so its scrolls are not passed on to
     * nested scrolling parents. The indicator is bound after the adapter is set.
     */
    private fun setupWallpaperCard() {

        binding.cardWallpaperContainer.apply {
            wallpaperPagerView.apply {
                offscreenPageLimit = 20
                (getChildAt(0)).isNestedScrollingEnabled = false
                offscreenPageLimit = 2

            }
            wallpaperPagerView.adapter = wallpaperPreviewAdapter
            cardWallpaperIndicator.bindViewPager(wallpaperPagerView)
        }

    }

    /**
     * Each style card opens its screen through startTargetStyleActivity with its own feature id
     * and check-in key. The icon pack and theme cards also pass their own action; the color, font
     * and shape cards fall back to the default styles action.
     */
    private fun setupCardTargetIntents() {
        useBinding {
            cardIp.setOnClickListener {
                startTargetStyleActivity(
                    this@MainActivity,
                    "com.motorola.personalize.action.ICON_PACK",
                    featureId = "moto_love_icon_pack",
                    checkInKey = "vipt"
                )
            }
            cardColor.setOnClickListener {
                startTargetStyleActivity(
                    this@MainActivity,
                    featureId = "personalize_colors",
                    checkInKey = "vct"
                )
            }
            cardTheme.setOnClickListener {
                startTargetStyleActivity(
                    this@MainActivity,
                    "com.motorola.personalize.action.THEMES",
                    featureId = "THEMES",
                    checkInKey = "vtt"
                )
            }
            cardFont.setOnClickListener {
                startTargetStyleActivity(
                    this@MainActivity,
                    featureId = "personalize_fonts",
                    checkInKey = "vft"
                )
            }
            cardShapeRow.setOnClickListener {
                startTargetStyleActivity(
                    this@MainActivity,
                    featureId = "personalize_icon_shape",
                    checkInKey = "vist"
                )
            }
        }
    }

    /**
     * The intent carries a feature_id extra only when featureId is non-empty. The metrics check-in
     * is recorded before the activity starts, so the check-in is logged even if the start then
     * fails.
     */
    private fun startTargetStyleActivity(
        activity: MainActivity,
        action: String = "com.motorola.personalize.action.STYLES",
        packageName: String = "com.motorola.personalize",
        featureId: String?,
        checkInKey: String = ""
    ) {
        val intent = Intent(action).apply {
            setPackage(packageName) // Use setPackage to restrict to your app
            if (!featureId.isNullOrEmpty()) {
                val bundle = Bundle()
                bundle.putString("feature_id", featureId)
                putExtras(bundle)
            }
        }
        PersonalizeMetrics.checkIn(activity, checkInKey)
        activity.startActivity(intent)
    }

    /**
     * Returns early and hides the card when running on a non-default display. Otherwise the card
     * is shown only if something can handle the external display settings intent.
     */
    private fun setupExternalDisplayCard(isRunningOnExternalDisplay: Boolean) {
        useBinding {
            if (isRunningOnExternalDisplay) {
                cardExternalDisplay.visibility = View.GONE
                return@useBinding
            }
            val intent =
                genIntent(
                    "com.motorola.intent.action.CLI_SETTINGS",
                    "com.motorola.cli.settings",
                    "android.intent.category.DEFAULT",
                    "",
                    "vedt"
                )
            if (this@MainActivity.isIntentCallable(intent)) {
                cardExternalDisplay.visibility = View.VISIBLE
                //use render effect for wallpaper
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    val blurEffect = RenderEffect.createBlurEffect(
                        15f,
                        15f,
                        Shader.TileMode.CLAMP
                    )
                    externalWallpaper.setRenderEffect(blurEffect)
                }
                cardExternalDisplay.setOnClickListener {
                    // Whether the intent can be handled is checked again at tap time, because the
                    // target can go away while the card is on screen.
                    if (this@MainActivity.isIntentCallable(intent)) {
                        PersonalizeMetrics.checkIn(this@MainActivity, "vedt")
                        startActivity(intent)
                    }
                }
            } else {
                cardExternalDisplay.visibility = View.GONE
            }
        }
    }


    /**
     * Starting a Fade transition before the visibility change makes the card appear or disappear
     * animated instead of jumping. This runs on every resume and whenever the ready preference
     * changes.
     */
    private fun showLockscreenSettingsCardIfNeed() {
        useBinding {
            val (showCard, intent) = isLockscreenSettingsEnabled(this@MainActivity)
            TransitionManager.beginDelayedTransition(root as ViewGroup, Fade())

            cardLockscreenSetting.visibility = if (showCard) View.VISIBLE else View.GONE
            Log.d(TAG, "showLockscreenSettingsCardIfNeed: show ? $showCard")
            if (showCard) {
                cardLockscreenSetting.setOnClickListener {
                    // Rapid repeat taps are ignored, so the lock screen settings screen is not
                    // started twice.
                    if (Utilities.isDoubleClick()) return@setOnClickListener
                    startActivity(intent)
                }
            }
        }
    }

    /**
     * The font color is read at once, while the rest waits 10 ms and rechecks whether the card
     * should be shown before filling the preview.
     */
    private fun setupLockScreenSettingsCard() {
        useBinding {
            val fontColorFromHOA =
                LockscreenUtils.getInstance().getFontColor(this@MainActivity).toInt()
            lsWallpaper.postDelayed({
                val (show, _) = isLockscreenSettingsEnabled(this@MainActivity)
                if (show) {
                    // wallpaper
                    lsWallpaper.visibility = View.VISIBLE
                    lsClock.visibility = View.VISIBLE
                    lsWallpaper.setImageBitmap(WallpaperLoader.getInstance().loadLockscreenWallpaperThumbnail())
                    val fonName = LockscreenUtils.getInstance().getFontName(this@MainActivity)
                    // operate font spacing
                    lsClock.setLineSpacing(0f, 0.788f)
                    lsClock.applyTextViewTypeface(fonName)
                    // White clock text over a light wallpaper is swapped for the reverse preview
                    // color so it stays readable. For example, white on a dark wallpaper stays
                    // white, and a colored font is always used as is.
                    lsClock.setTextColor(
                        if (isWallpaperColorLightAppearance() && Color.WHITE == fontColorFromHOA) {
                            getColor(R.color.text_reverse_color_for_lock_screen_preview)
                        } else {
                            fontColorFromHOA
                        }
                    )
                }
            }, 10L)
        }
    }


    override fun getLayoutRes(): Int {
        return R.layout.activity_layout_main_prc
    }

    /**
     * Assigned in setupToolbar during onCreate. Reading it in a listener before then would throw.
     */
    lateinit var arrowTip: NiceArrowTip


    /**
     * Rebuilds the icon card whatever the new state is, since the applied pack and the feature
     * check are read again anyway.
     */
    override fun onThemedIconEnabled(enabled: Boolean) {
        setupIconShapeOrIconPackCard()
    }

    /**
     * A finished wallpaper load refreshes the lock screen preview and, after 10 ms, rebinds every
     * pager item.
     */
    override fun onWallpaperLoaded() {

        useBinding {
            setupLockScreenSettingsCard()

            cardWallpaper.postDelayed({
                binding.cardWallpaperContainer.wallpaperPagerView.adapter?.notifyDataSetChanged()
            }, 10L)
        }

    }

    override fun onHandleGlobalEvent(event: GlobalViewModel.Event) {
        if (event is GlobalViewModel.Event.LoadThemesCompleted) {

            // The applied theme is looked up only when fixPoolUserOperationIfNeed returns false.
            // If no loaded theme matches the applied id, the theme card keeps its current preview.
            if (!globalViewModel.fixPoolUserOperationIfNeed(event.appliedThemeId, 0)) {
                val applied =
                    event.themes.firstOrNull { t ->
                        t.id == event.appliedThemeId
                    }
                if (Logger.DEBUG) {
                    Log.d(TAG, "onHandleGlobalEvent | applied = $applied")
                }
                applied?.let {
                    setupThemesCard(it)
                }
            }
        }
        // After a theme is applied, the theme list is requested again, the same way setupViews
        // requests it.
        if (event is GlobalViewModel.Event.ApplyThemeCompleted) {
            globalViewModel.loadThemes()
        }
    }


    /**
     * Only the ready key triggers a refresh; changes to any other preference key are ignored.
     */
    private val lockScreenReadyListener =
        SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
            if (key == "key_lock_screen_customize_ready") {
                showLockscreenSettingsCardIfNeed()
            }
        }
}
