/*
 * Wraps a one-argument function as an androidx Observer. onChanged hands each value straight to
 * the function, and equals and hashCode both follow the wrapped function, so two wrappers of one
 * function count as equal.
 */
package com.dalrarix.main.ui.floating

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(p: Any?) {
        function.invoke(p)
    }
    override fun getFunctionDelegate(): Function<*> = function

    // Two observers are equal when they wrap the same function
    override fun equals(other: Any?): Boolean {
        return if (other is Observer<*> && other is FunctionAdapter) {
            getFunctionDelegate() == other.functionDelegate
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
