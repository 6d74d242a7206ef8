/*
 * Wraps a (Any?) -> Unit function as an Observer that forwards each value to it. Equality and hash
 * code come from the wrapped function, so two wrappers around the same function compare equal.
 */
package com.dalrarix.main.ui.dialog

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class ObserverAdapter(val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    override fun equals(other: Any?): Boolean {
        // Any Observer that is also a FunctionAdapter with an equal delegate counts as equal, not
        // only another ObserverAdapter.
        val isFunctionObserver = (other is Observer<*>) && (other is FunctionAdapter)
        val sameFunction = isFunctionObserver && functionDelegate == (other as FunctionAdapter).functionDelegate
        return isFunctionObserver && sameFunction
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }
}
