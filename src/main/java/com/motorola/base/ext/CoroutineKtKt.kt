package com.motorola.base.ext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Jobs started here belong to no screen: they run to the end unless the returned Job is
 * cancelled, and one failing does not cancel the others.
 */
private val processScope = CoroutineScope(SupervisorJob())

fun ioLaunch(block: suspend CoroutineScope.() -> Unit): Job =
    processScope.launch(Dispatchers.IO, block = block)

fun mainLaunch(block: suspend CoroutineScope.() -> Unit): Job =
    processScope.launch(Dispatchers.Main, block = block)

suspend fun <T> withIoContext(block: suspend CoroutineScope.() -> T): T =
    withContext(Dispatchers.IO, block)

suspend fun <T> withMainContext(block: suspend CoroutineScope.() -> T): T =
    withContext(Dispatchers.Main, block)
