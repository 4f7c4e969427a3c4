@file:JvmName("ViewScopeKt")

package com.motorola.base.views.scope

import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

// The scope is cached as a tag on the view, keyed by the view's id
val View.viewScope
    get() = getTag(id)?.let { it as? CoroutineScope } ?: CoroutineScope(
        SupervisorJob() + Dispatchers.Main + ViewAutoDisposeInterceptor(this)
    ).also {
        // A keyed tag needs a resource id, so the view must carry one.
        setTag(id, it)
    }

/**
 * The block runs through the view's interceptor, on the main thread (in place when called there),
 * and is cancelled when the view detaches; the launched Job is returned.
 */
fun View.launchOnMain(block: suspend CoroutineScope.() -> Unit) =
    viewScope.launch { block() }
