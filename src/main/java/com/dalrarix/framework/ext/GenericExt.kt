/*
 * Shortcuts for reading index 5 and for casting to an inferred type.
 */
package com.dalrarix.framework.ext

val <T> Array<T>.sixthElement: T
    get() = this[5]

inline fun <T> Any.uncheckedCast(): T = this as T
