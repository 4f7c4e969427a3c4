package com.motorola.personalize.extensions

import android.graphics.Rect
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.doOnAttach
import androidx.core.view.isInvisible
import androidx.recyclerview.widget.RecyclerView

/**
 * Calls [block] with the view, each window insets dispatched to it and its padding as it was when
 * this was called; insets are requested again once the view is attached.
 */
fun View.doOnApplyWindowInsets(block: (View, WindowInsetsCompat, Rect) -> Unit) {
    val initialPadding = Rect(paddingLeft, paddingTop, paddingRight, paddingBottom)
    ViewCompat.setOnApplyWindowInsetsListener(this) { view, insets ->
        block(view, insets, initialPadding)
        insets
    }
    doOnAttach { it.requestApplyInsets() }
}

/** Shows this divider only while [recyclerView] is scrolled away from its top. */
fun View.bindAsRecyclerViewDivider(recyclerView: RecyclerView) {
    isInvisible = !recyclerView.canScrollVertically(-1)
    recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            isInvisible = !recyclerView.canScrollVertically(-1)
        }
    })
}
