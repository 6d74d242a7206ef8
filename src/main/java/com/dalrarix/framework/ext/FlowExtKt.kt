package com.dalrarix.framework.ext

import kotlinx.coroutines.flow.StateFlow

/**
 * Reads the current value only, without suspending. An empty list gives null.
 */
val <T> StateFlow<List<T>>.first: T?
    get() = value.getOrNull(0)
