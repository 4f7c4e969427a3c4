package com.motorola.personalize.app.lockscreen.fontAndColor

import android.view.View
import android.view.ViewGroup

import androidx.collection.SparseArrayCompat
import androidx.recyclerview.widget.RecyclerView

/**
 * A Wrapper class of adapter to generate adapter with header and/or footer views.
 */
class HeaderFooterAdapterWrapper(
    private val adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Keys are view types and stay sorted, so keyAt(i) returns the i-th view added.
     */
    private val headerViews = SparseArrayCompat<View>()
    private val footerViews = SparseArrayCompat<View>()

    /**
     * Given view type `viewType` of inflated header or footer layout will generate a passing
     * ViewHolder. Otherwise will response [RecyclerView.Adapter.onCreateViewHolder] of original
     * adapter.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val headerViewHolderView: View? = headerViews[viewType]
        val footerViewHolderView: View? = footerViews[viewType]
        if (headerViewHolderView != null) {
            return object : RecyclerView.ViewHolder(headerViewHolderView) {}
        }
        if (footerViewHolderView != null) {
            return object : RecyclerView.ViewHolder(footerViewHolderView) {}
        }
        return adapter.onCreateViewHolder(parent, viewType)
    }

    /**
     * If adding header or footer it will do nothing but inflate in [onCreateViewHolder]. Otherwise
     * will response [RecyclerView.Adapter.onBindViewHolder] of original adapter.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Header and footer holders wrap prebuilt views and need no binding.
        if (isHeaderPosition(position) || isFooterPosition(position)) {
            return
        }
        // Positions run headers [0, h), items [h, h+n), footers [h+n, end). The wrapped adapter
        // gets position minus h.
        adapter.onBindViewHolder(holder, position - headerViews.size())
    }

    /**
     * Will return correct view type that could fetch through position. Default type is
     * `DEFAULT_HEADER_TYPE` and `DEFAULT_FOOTER_TYPE`multi header and footers are allowed.
     */
    override fun getItemViewType(position: Int): Int =
        when {
            // With two headers, positions 0 and 1 map to types -10000 and -9999.
            isHeaderPosition(position) -> headerViews.keyAt(position)
            // Footer index is the position past all headers and real items, e.g. h=1, n=3:
            // position 4 gives the first footer.
            isFooterPosition(position) ->
                footerViews.keyAt(position - headerViews.size() - getRealItemCounts())
            else -> adapter.getItemViewType(position - headerViews.size())
        }

    /**
     * Will return adapter's item count plus the number of header or footer.
     */
    override fun getItemCount(): Int = headerViews.size() + footerViews.size() +
            getRealItemCounts()

    /**
     * if input position in headers
     */
    private fun isHeaderPosition(position: Int): Boolean = position < headerViews.size()

    /**
     * if input position in footers
     */
    private fun isFooterPosition(position: Int): Boolean =
        position >= headerViews.size() + getRealItemCounts()

    /**
     * will return the count of real items which are contained in original adapter.
     */
    fun getRealItemCounts(): Int = adapter.itemCount

    /**
     * Add header View to its views, the type id auto increase from `DEFAULT_HEADER_TYPE` one by
     * one.
     */
    fun addHeader(headerView: View) {
        // Types count up from -10000, so adding 10000 headers would reach the footer range.
        headerViews.put(headerViews.size() + DEFAULT_HEADER_TYPE, headerView)
    }

    /**
     * Add footer View to its views, the type id auto increase from `DEFAULT_FOOTER_TYPE` one by
     * one.
     */
    fun addFooter(footerView: View) {
        footerViews.put(footerViews.size() + DEFAULT_FOOTER_TYPE, footerView)
    }

    /**
     * Negative bases keep the two ranges apart, 10000 types each.
     */
    companion object {
        private const val DEFAULT_HEADER_TYPE = -10000
        private const val DEFAULT_FOOTER_TYPE = -20000
    }
}
