/*
 * Lists the clock faces from LockscreenUtils in a RecyclerView, drawing each tile over a
 * lockscreen wallpaper thumbnail and highlighting one selected position. The list, the starting
 * selection and the wallpaper are all loaded once in init, on whichever thread builds the adapter.
 * After that only tile clicks change the selection. A click on an unselected tile moves the
 * highlight, rebinds the old and new tiles, and reports the chosen face's id to onItemClicked.
 */
package com.motorola.personalize.app.lockscreen.clock

import android.content.Context
import android.graphics.Bitmap
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.motorola.personalize.R
import com.motorola.personalize.databinding.LsCfItemBinding
import com.motorola.personalize.extensions.Logger
import com.motorola.personalize.loader.WallpaperLoader
import com.motorola.personalize.plugin.ClockFace
import com.motorola.personalize.plugin.LockscreenUtils
import com.motorola.personalize.util.Utilities
import com.motorola.personalize.view.BindingHolder

class ClockFaceAdapter(private val context: Context, private val onItemClicked: (Int) -> Unit) :
    RecyclerView.Adapter<BindingHolder<*>>() {

    private var mSelectIndex: Int = 0
    private var wallpaper: Bitmap? = null
    /**
     * One shared object passed as the change payload, so both affected tiles are notified as
     * partial changes; only the two-argument onBindViewHolder is overridden, so they are still
     * fully rebound.
     */
    private val payload = Any()
    private val sectionItemList = mutableListOf<ClockFace>()

    /**
     * Lazy, so the colour is resolved only when a selected tile is first bound.
     */
    private val selectColor by lazy {
        context.getColor(R.color.ls_clock_face_select_color)
    }

    init {
        sectionItemList.clear()
        val list = LockscreenUtils.getInstance().getClockFaceList()
        sectionItemList.addAll(list)
        mSelectIndex = LockscreenUtils.getInstance().getCurrentClockFaceIndex(context)
        wallpaper = WallpaperLoader.getInstance().loadLockscreenWallpaperThumbnail()
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingHolder<*> {
        val tag = Logger.tag
        if (Logger.DEBUG) Log.d(tag, "onCreateViewHolder")
        val binding = DataBindingUtil.inflate<LsCfItemBinding>(
            LayoutInflater.from(parent.context),
            R.layout.ls_cf_item,
            parent,
            false
        )
        return BindingHolder(binding)
    }

    override fun getItemCount(): Int {
        return sectionItemList.size
    }

    override fun onBindViewHolder(holder: BindingHolder<*>, position: Int) {
        val sectionItem = sectionItemList[position]
        val tag = Logger.tag
        if (Logger.DEBUG) Log.d(tag, "onBindViewHolder - sectionItem = $sectionItem")
        bindTile(holder, sectionItem)
    }

    private fun bindTile(holder: BindingHolder<*>, item: ClockFace) {
        val binding = holder.binding as LsCfItemBinding
        // This position is captured by the click listener below, so a tile reports the position it
        // had when it was last bound.
        val position = holder.adapterPosition
        val params = binding.content.layoutParams as ViewGroup.MarginLayoutParams
        // Both branches set margins and stroke because views are recycled; without the else branch
        // a reused view would keep an old highlight.
        if (position == mSelectIndex) {
            val margin = context.resources.getDimensionPixelSize(R.dimen.m_4dp)
            params.setMargins(margin, margin, margin, margin)
            binding.selectedCard.setStrokeColor(selectColor)
        } else {
            params.setMargins(0, 0, 0, 0)
            binding.selectedCard.setStrokeColor(0)
        }
        // Assigning the params back is what makes the changed margins take effect.
        binding.content.layoutParams = params

        binding.imageBg.setImageBitmap(wallpaper)

        // A thumbnail id of 0 clears the image because 0 is never a valid resource id.
        if (item.getThumbRes() != 0) {
            binding.image.setImageResource(item.getThumbRes())
        } else {
            binding.image.setImageDrawable(null)
        }

        binding.root.setOnClickListener {
            // Rapid repeat taps are dropped before any selection change.
            if (Utilities.isDoubleClick()) {
                return@setOnClickListener
            }

            // Tapping the already selected tile does nothing, so the callback fires only on a real
            // change. Example: with 2 selected, tapping 5 sets previousIndex to 2 and mSelectIndex
            // to 5, rebinds tiles 2 and 5, then passes item 5's id.
            if (mSelectIndex != position) {
                val previousIndex = mSelectIndex
                mSelectIndex = position

                notifyItemChanged(previousIndex, payload)
                notifyItemChanged(mSelectIndex, payload)

                // The callback gets the clock face id, not the list position.
                onItemClicked(item.getCfId())
            }
        }
    }
}
