package com.dalrarix.main.ui.dialog

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class ObserverAdapter(val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    /**
     * Two adapters wrapping the same function compare equal, so an observer can be matched again
     * by its function; hashCode agrees.
     */
    override fun equals(other: Any?): Boolean {
        val a = (other is Observer<*>) && (other is FunctionAdapter)
        val b = a && functionDelegate == (other as FunctionAdapter).functionDelegate
        return a && b
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }
}
