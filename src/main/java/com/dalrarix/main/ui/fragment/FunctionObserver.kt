package com.dalrarix.main.ui.fragment

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Wraps a plain function as a LiveData observer.
 */
class FunctionObserver(private val function: (Any?) -> Unit): Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(p0: Any?) = function(p0)
    /**
     * Two wrappers around the same function compare equal, and hashCode uses the same delegate so
     * it agrees with equals. Any Observer that is also a FunctionAdapter over the same function
     * counts as equal, not only FunctionObserver instances.
     */
    override fun equals(other: Any?) = other is Observer<*>
        && other is FunctionAdapter
        && getFunctionDelegate() == other.getFunctionDelegate()
    override fun hashCode() = getFunctionDelegate().hashCode()
}
