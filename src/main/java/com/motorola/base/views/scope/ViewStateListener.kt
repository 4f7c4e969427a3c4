/*
 * Cancels one job when its view detaches, and unregisters itself from the view once that job
 * completes or the view detaches.
 */
package com.motorola.base.views.scope

import android.view.View
import kotlinx.coroutines.Job

internal class ViewStateListener(
    private val view: View,
    private val job: Job
) : View.OnAttachStateChangeListener, (Throwable?) -> Unit {

    override fun invoke(cause: Throwable?) {
        view.removeOnAttachStateChangeListener(this)
        // Cancelling a job that has already completed has no effect.
        job.cancel()
    }

    override fun onViewAttachedToWindow(v: View) = Unit

    override fun onViewDetachedFromWindow(v: View) {
        view.removeOnAttachStateChangeListener(this)
        job.cancel()
    }
}
