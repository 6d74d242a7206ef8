package com.dalrarix.main.ui.activity

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Equality goes by the wrapped function, so two wrappers of the same lambda match as one observer.
 */
class FunctionObserver<T>(private val function: Function1<T, Unit>) : Observer<T>, FunctionAdapter {
    override val functionDelegate: Function<*> = function

    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && 
               other is FunctionAdapter && 
               this.functionDelegate == other.functionDelegate
    }

    /**
     * Hashes the same delegate that equals compares, which keeps equal observers in the same
     * bucket.
     */
    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }

    override fun onChanged(t: T) {
        function(t)
    }
}
