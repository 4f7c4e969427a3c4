package com.motorola.base.recyclerview

import android.animation.Animator
import androidx.recyclerview.widget.RecyclerView

/**
 * A view holder that runs its own add and remove animations: the pre hooks set the start state,
 * the animate hooks run to the end state and report to the listener.
 */
interface AnimateViewHolder {
    fun preAnimateAddImpl(holder: RecyclerView.ViewHolder)

    fun preAnimateRemoveImpl(holder: RecyclerView.ViewHolder)

    fun animateAddImpl(holder: RecyclerView.ViewHolder, listener: Animator.AnimatorListener)

    fun animateRemoveImpl(holder: RecyclerView.ViewHolder, listener: Animator.AnimatorListener)
}
