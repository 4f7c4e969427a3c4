package com.motorola.base.views.scope

import android.view.View
import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

// Ties the job of each intercepted continuation to the view's attach state
internal class ViewAutoDisposeInterceptor(
    private val view: View
) : ContinuationInterceptor {

    /**
     * Uses the dispatcher key, so in a combined context this and any dispatcher replace each
     * other, and the one added last wins. Resumption is therefore handed to the main dispatcher
     * here.
     */
    override val key: CoroutineContext.Key<*>
        get() = ContinuationInterceptor.Key

    override fun <T> interceptContinuation(continuation: Continuation<T>): Continuation<T> {
        // Continuations without a Job get no listener. Each one with a Job adds its own listener,
        // which removes itself when the job completes.
        continuation.context[Job]?.let { job ->
            val listener = ViewStateListener(view, job)
            view.addOnAttachStateChangeListener(listener)
            job.invokeOnCompletion(listener)
        }
        // Runs in place when already on the main thread, and is posted to it otherwise.
        return Dispatchers.Main.immediate.interceptContinuation(continuation)
    }

    override fun releaseInterceptedContinuation(continuation: Continuation<*>) =
        Dispatchers.Main.immediate.releaseInterceptedContinuation(continuation)
}
