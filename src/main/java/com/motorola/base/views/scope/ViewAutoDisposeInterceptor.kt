package com.motorola.base.views.scope

import android.view.View
import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Job

// Ties the job of each intercepted continuation to the view's attach state
internal class ViewAutoDisposeInterceptor(
    private val view: View
) : ContinuationInterceptor {

    /**
     * Uses the dispatcher key, so in a combined context this and any dispatcher replace each
     * other, and the one added last wins.
     */
    override val key: CoroutineContext.Key<*>
        get() = ContinuationInterceptor.Key

    override fun <T> interceptContinuation(continuation: Continuation<T>): Continuation<T> {
        // Continuations without a Job get no listener. Each one with a Job adds its own listener.
        continuation.context[Job]?.let { job ->
            view.addOnAttachStateChangeListener(
                ViewStateListener(view, job)
            )
        }
        // Returned as is, so resumption is not moved to another thread here.
        return continuation
    }
}
