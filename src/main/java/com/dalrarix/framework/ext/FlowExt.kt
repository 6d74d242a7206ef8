package com.dalrarix.framework.ext

import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Reads the current value only, without suspending. An empty list gives null.
 */
val <T> StateFlow<List<T>>.first: T?
    get() = value.getOrNull(0)

/**
 * The value a replaying SharedFlow (or a StateFlow) holds now, read without suspending; null when
 * it holds none yet.
 */
fun <T> SharedFlow<T>.latestValue(): T? = replayCache.lastOrNull()

val <T> SharedFlow<T>.latestValue: T?
    get() = latestValue()

/**
 * Same as latestValue(): what a replaying SharedFlow holds now, or null.
 */
fun <T> SharedFlow<T>.valueOrNull(): T? = latestValue()
