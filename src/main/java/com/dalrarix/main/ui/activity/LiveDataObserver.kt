/*
 * LiveData observer that passes each changed value to a wrapped function.
 */
package com.dalrarix.main.ui.activity

import androidx.lifecycle.Observer

internal class LiveDataObserver(private val function: (Any?) -> Unit) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        function(value)
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }

    /**
     * Two observers are equal when they wrap an equal function, so separate wrappers around the
     * same function count as one observer.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is LiveDataObserver) return false
        return function == other.function
    }
}
