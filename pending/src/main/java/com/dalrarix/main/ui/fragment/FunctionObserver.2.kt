package com.dalrarix.main.ui.fragment

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Observer backed by a function; two instances are equal when they wrap the same function.
class FunctionObserver(private val function: (Any) -> Unit) : Observer<Any>,
        FunctionAdapter {
    override val functionDelegate: Function<*>
        get() = function


    /**
     * Any Observer that is also a FunctionAdapter over the same function counts as equal, not only
     * FunctionObserver instances.
     */
    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter) {
            return functionDelegate == other.functionDelegate
        }
        return false
    }


    /**
     * Hashes the same function that equals compares.
     */
    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }

    override fun onChanged(t: Any) {
        function(t)
    }
}
