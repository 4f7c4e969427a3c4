package com.motorola.personalize.app

import android.graphics.drawable.ColorDrawable
import android.util.Log
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.motorola.base.base.useBinding
import com.motorola.base.ext.ioLaunch
import com.motorola.base.ext.mainLaunch
import com.motorola.personalize.R
import com.motorola.personalize.databinding.IconPacksBinding
import com.motorola.personalize.extensions.applyViewPaddingInsetListener
import com.motorola.personalize.icon.IconPackWrapper
import com.motorola.personalize.viewmodel.GlobalViewModel

/**
 * The icon-pack page (action ICON_PACK): the installed packs in layout icon_packs, the applied one
 * marked; a tap applies a pack, its uninstall button un-applies it.
 */
class IconPacksFragment : BaseFeatureFragment<IconPacksBinding>() {

    companion object {
        private const val TAG = "IconPacksFragment"
    }

    private val iconPacksHelper by lazy { globalViewModel.requireIconPackHelper() }
    internal val iconPacksAdapter by lazy { IconPacksAdapter(requireContext(), iconPacksHelper) }

    override fun getLayoutRes(): Int = R.layout.icon_packs

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        useBinding {
            recyclerView.layoutManager = GridLayoutManager(requireContext(), 2)
            recyclerView.addItemDecoration(
                IconPacksAdapter.SpaceItemDecoration(requireContext(), requireActivity().isInMultiWindowMode)
            )
            recyclerView.adapter = iconPacksAdapter
        }
        globalViewModel.loadIconPacks()
    }

    override fun onHandleGlobalEvent(event: GlobalViewModel.Event) {
        super.onHandleGlobalEvent(event)
        if (event !is GlobalViewModel.Event.LoadIconPacksComplete) return
        val context = requireContext().applicationContext
        ioLaunch {
            val wrappers = event.iconPacks.mapNotNull { iconPack ->
                try {
                    IconPackWrapper(iconPack).also { it.wrap(context).join() }
                } catch (e: Throwable) {
                    Log.e(TAG, "Cannot prepare icon pack ${iconPack.packageName}", e)
                    null
                }
            }
            mainLaunch {
                if (isAdded) iconPacksAdapter.sync(wrappers, iconPacksHelper.appliedPackageName)
            }
        }
    }

    override fun adjustInsets() {
        useBinding {
            actionBar.applyViewPaddingInsetListener(left = true, right = true, top = true)
            recyclerView.applyViewPaddingInsetListener(bottom = true)
        }
    }

    override fun setupToolbar(color: Int) {
        useBinding {
            val title = context?.getString(R.string.feature_icon_pack_title)
            backIcon.setOnClickListener { onHandleActivityOnBackPressed() }
            actionBar.background = ColorDrawable(color)
            toolbarTitle.text = title
            toolbarTitle.contentDescription = title
        }
    }
}
