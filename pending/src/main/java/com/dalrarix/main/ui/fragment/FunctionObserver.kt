package com.dalrarix.main.ui.fragment

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Wraps a plain function as a LiveData observer.
 */
class FunctionObserver(private val function: (Any?) -> Unit): Observer<Any?>, FunctionAdapter {
    override val functionDelegate get() = function

    override fun onChanged(p0: Any?) = function(p0)
    /**
     * Two wrappers around the same function compare equal, and hashCode uses the same delegate so
     * it agrees with equals.
     */
    override fun equals(other: Any?) = other is Observer<*>
        && other is FunctionAdapter
        && functionDelegate == other.functionDelegate
    override fun hashCode() = functionDelegate.hashCode()
}
