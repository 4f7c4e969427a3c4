/*
 * Lists the available icon packs in a two-column grid and applies the one the user taps. On view
 * creation it asks the global view model to load packs, and the load-complete event triggers a
 * background pass. That pass first reapplies the applied theme's icon pack if the currently
 * applied package is not in the loaded list. It then wraps each pack whose app is installed and
 * hands the list to the adapter on the main thread. A tap posts an apply that locks the grid for
 * 2500 ms, after which the adapter resyncs selection with the helper's applied package.
 */
package com.motorola.personalize.myaction.fragment

import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.motorola.base.base.BaseBindingRVAdapter
import com.motorola.base.base.BindingViewHolder
import com.motorola.base.base.useBinding
import com.motorola.base.ext.ioLaunch
import com.motorola.base.ext.mainLaunch
import com.motorola.personalize.R
import com.motorola.personalize.analysis.PersonalizeMetrics
import com.motorola.personalize.databinding.MyActionFragmentListBinding
import com.motorola.personalize.databinding.MyActionIconpackItemBinding
import com.motorola.personalize.extensions.Logger
import com.motorola.personalize.icon.IconPackWrapper
import com.motorola.personalize.myaction.MyActionUtils
import com.motorola.personalize.util.Utilities
import com.motorola.personalize.viewmodel.GlobalViewModel
import kotlinx.coroutines.cancel

class MyActionIconPackFragment : BaseMyActionFragment() {

    companion object {
        /**
         * Milliseconds from a tap until the lock is released and the list is resynced with the
         * helper's applied package.
         */
        private const val APPLY_ICON_PACK_DELAY: Long = 2500
        const val TAG = "MyActionIpFragment"
    }

    private val iconPackAdapter by lazy { IconPackAdapter() }
    private val iconPacksHelper by lazy { globalViewModel.requireIconPackHelper() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        useBinding<MyActionFragmentListBinding> {
            val horizontalPadding = resources.getDimensionPixelSize(R.dimen.m_10dp)
            // The existing margin params are changed in place and then assigned back so the list
            // lays out again with the new margins.
            val margins = (optionList.layoutParams as ViewGroup.MarginLayoutParams).apply {
                marginStart = horizontalPadding
                marginEnd = horizontalPadding
            }
            optionList.layoutParams = margins
            optionList.adapter = iconPackAdapter
            optionList.setHasFixedSize(true)
            optionList.layoutManager = GridLayoutManager(this@MyActionIconPackFragment.context, 2)
        }
        // The result comes back as a LoadIconPacksComplete event handled in onHandleGlobalEvent.
        globalViewModel.loadIconPacks()
    }

    override fun onHandleGlobalEvent(event: GlobalViewModel.Event) {
        super.onHandleGlobalEvent(event)
        // Only a successful apply is recorded, and the method carries on to the load check below,
        // which returns for every event other than LoadIconPacksComplete.
        if (event is GlobalViewModel.Event.ApplyIconPackComplete && event.succeed) {
            PersonalizeMetrics.apply(context, "aifp")
        }

        if (event !is GlobalViewModel.Event.LoadIconPacksComplete) return

        // Package lookups and waiting on each wrapper run off the main thread, and only the final
        // adapter sync goes back to main.
        ioLaunch {
            val iconPacks = event.iconPacks

            try {
                // Applied icon pack is missing: fall back to the applied theme's icon pack
                if (iconPacks.none { it.packageName == iconPacksHelper.appliedPackageName }) {
                    val repo = globalViewModel.requireThemeRepo()
                    val applied =
                        repo.themes.firstOrNull {
                            it.id == repo.getAppliedTheme(requireContext())
                        }
                    // The theme's pack is applied only when the theme names one and it differs
                    // from the pack applied now, so matching values cause no extra apply.
                    if (applied?.iconPack != null &&
                        applied.iconPack != (iconPacksHelper.appliedPackageName)
                    ) {
                        iconPacksHelper.applyIconPack(applied.iconPack)
                    }
                }
            } catch (e: Throwable) {
                // A failure here only logs, and the list is still built from the loaded packs.
                Log.e(TAG, "Fix none icon pack issue")
            }

            val iconPackWrappers = ArrayList<IconPackWrapper>()
            for (iconPack in iconPacks) {
                if (Logger.DEBUG) {
                    Log.d(TAG, "pgk from IconPackHelp | ${iconPack.packageName}")
                }
                try {
                    // Check the icon pack app exists or not (the system pack has no app)
                    if (!iconPack.isSystem) requireContext().packageManager.getApplicationInfo(iconPack.packageName, 0)
                    val wrapper = IconPackWrapper(iconPack)
                    if (isAdded) {
                        // Joining waits for wrapping to finish, so the adapter only receives
                        // prepared wrappers; isAdded is checked first because requireContext
                        // throws once the fragment is detached.
                        wrapper.wrap(requireContext()).join()
                    } else {
                        Log.e(
                            TAG,
                            "onViewCreated | prepare icon pack data but fragment is detached, cancel jobs"
                        )
                        cancel()
                    }
                    iconPackWrappers.add(wrapper)
                } catch (e: Throwable) {
                    Log.e(TAG, "onViewCreated | prepare icon pack data failed", e)
                }
            }
            mainLaunch {
                iconPackAdapter.sync(iconPackWrappers, iconPacksHelper.appliedPackageName)
            }
        }
    }

    inner class IconPackAdapter :
        BaseBindingRVAdapter<MyActionIconpackItemBinding, IconPackWrapper>() {

        /**
         * Bound to the main looper, so the apply and release runnables touch adapter state on the
         * UI thread.
         */
        private val handler by lazy { Handler(requireContext().mainLooper) }
        /**
         * Set from the posted apply runnable until the delayed release; while true, every
         * unselected row is dimmed and not clickable.
         */
        var lockedApplyOperation = false
        private var applyRunnable: Runnable? = null
        /**
         * Holds the most recently tapped package, which the apply runnable reads only when it
         * runs.
         */
        private var pendingApplyIconPack: String = ""

        override fun getLayoutRes() = R.layout.my_action_iconpack_item

        override fun performBindViewHolder(
            holder: BindingViewHolder<out MyActionIconpackItemBinding>,
            position: Int
        ) {
            super.performBindViewHolder(holder, position)
            val iconPackWrapper = list[position]

            holder.useBinding<MyActionIconpackItemBinding> {
                (itemBg.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    // A selected item is inset by margin4 on all sides and gets the smaller corner
                    // size, which sets it apart from the full-size rounded cards.
                    val margin = if (iconPackWrapper.isSelected) margin4 else 0
                    setMargins(margin, margin, margin, margin)
                }
                itemBg.shapeAppearanceModel =
                    itemBg.shapeAppearanceModel.withCornerSize(
                        if (iconPackWrapper.isSelected) connerSizeSmall else connerSizeBig
                    )

                selectedCard.strokeColor = if (iconPackWrapper.isSelected) outlineColor else 0
                // The selected row stays fully opaque even during the lock, while other rows drop
                // to 0.5 alpha.
                val isClickable = iconPackWrapper.isSelected || !lockedApplyOperation
                selectedCard.alpha = if (isClickable) 1f else 0.5f
                myActionItemTitle.alpha = if (isClickable) 1f else 0.5f
                root.isClickable = isClickable
                if (!MyActionUtils.currentOpenWindowBlur) {
                    itemBg.setBackgroundColor(noBlurBgColor)
                }
                myActionItemTitle.text = iconPacksHelper.getIconPackTitle(iconPackWrapper.iconPack)
                ipl.setIconPackWrapper(iconPackWrapper)
                root.setOnClickListener {
                    // Taps are rejected in order: while locked or temporarily disabled, on a fast
                    // double click, and when the pack is already applied.
                    if (lockedApplyOperation || iconPackWrapper.isTempDisabled) {
                        Log.w(TAG, "Locked apply operation...")
                        return@setOnClickListener
                    }
                    if (Utilities.isDoubleClick()) {
                        Log.w(TAG, "Do not fast click to apply icon pack...")
                        return@setOnClickListener
                    }
                    if (iconPacksHelper.isIconPackApplied(iconPackWrapper.iconPack)) {
                        Log.w(TAG, "Do not apply same icon pack...")
                        return@setOnClickListener
                    }
                    val pkgName = iconPackWrapper.iconPack.packageName
                    applyIconPack(pkgName)
                    PersonalizeMetrics.apply(context, "aifm")
                }
            }
        }

        /**
         * Rows are matched by package name, so a resync keeps each pack's row and only rebinds it.
         */
        override fun areItemsTheSame(
            oldItem: IconPackWrapper,
            newItem: IconPackWrapper
        ) = oldItem.iconPack.packageName == newItem.iconPack.packageName

        /**
         * Only selection and the temporary-disabled flag are compared, since those are the fields
         * sync changes.
         */
        override fun areContentsTheSame(
            oldItem: IconPackWrapper,
            newItem: IconPackWrapper
        ) = oldItem.isSelected == newItem.isSelected &&
            oldItem.isTempDisabled == newItem.isTempDisabled

        /**
         * Deep copies let sync mutate isSelected without touching the wrappers the adapter
         * currently holds, so the diff sees the change.
         */
        override fun getCopied() = ArrayList<IconPackWrapper>(list.size).apply {
            for (i in list.indices) {
                add(IconPackWrapper.copy(list[i]))
            }
        }

        fun applyIconPack(pgk: String) {
            // Only the latest immediate apply runnable is cancelled, so quick successive taps
            // apply the last tapped package.
            applyRunnable?.let { handler.removeCallbacks(it) }
            pendingApplyIconPack = pgk
            applyRunnable = Runnable {
                lockedApplyOperation = true
                // The lock is set before syncing, so the tapped pack shows as selected and every
                // other row is marked temporarily disabled before the view model applies it.
                sync(getCopied(), pendingApplyIconPack)
                globalViewModel.applyIconPack(pendingApplyIconPack)
            }
            handler.post(applyRunnable!!)
            // Releases the lock after APPLY_ICON_PACK_DELAY (2500 ms) and syncs again so the items
            // become clickable, with the applied icon pack marked as selected.
            handler.postDelayed(
                {
                    lockedApplyOperation = false
                    sync(getCopied(), iconPacksHelper.appliedPackageName)
                    Log.d(
                        TAG,
                        "applyIconPack: release lockedApplyOperation, " +
                            "${iconPacksHelper.appliedPackageName}, " +
                            iconPacksHelper.appliedIconPackTitle
                    )
                },
                APPLY_ICON_PACK_DELAY
            )
        }

        /**
         * Marks the wrapper whose package equals appliedPackageName as selected; for packs A and B
         * with "B" applied, only B is selected. Each wrapper's isTempDisabled copies the current
         * lock.
         */
        fun sync(iconPackWrappers: List<IconPackWrapper>, appliedPackageName: String) {
            if (Logger.DEBUG) {
                Log.d(TAG, "sync | ($appliedPackageName), iconPackWrappers = $iconPackWrappers")
            }
            for (iconPackWrapper in iconPackWrappers) {
                iconPackWrapper.isSelected = iconPackWrapper.iconPack.packageName == appliedPackageName
                iconPackWrapper.isTempDisabled = lockedApplyOperation
            }
            submitList(iconPackWrappers) {
                val rv = requireRecyclerView()
                // After the diff is committed and 250 ms pass, the list scrolls to the first
                // selected row, and there is no scroll when none is selected (index -1).
                rv.postDelayed(
                    {
                        val selectedPosition = list.indexOfFirst { (it.isSelected) }
                        if (selectedPosition != -1) {
                            rv.smoothScrollToPosition(selectedPosition)
                        }
                    },
                    250
                )
            }
        }
    }
}
