/*
 * Adapts a lambda into a LiveData Observer whose equals and hashCode follow the wrapped function,
 * so wrappers around the same lambda compare equal.
 */
package com.dalrarix.main.ui.dialog

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class NonNullFunctionObserver(private val function: (Any) -> Unit) : Observer<Any>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?) = other is Observer<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate

    override fun hashCode() = functionDelegate.hashCode()

    override fun onChanged(value: Any) = function(value)
}
