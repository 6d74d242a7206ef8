package com.dalrarix.main.viewmodel

/**
 * The outcome of a load that the file screens show: the loaded value, or the server's message.
 * onSuccess and onError run their block only for their own case and hand the result on, so the
 * two can be chained.
 */
sealed class LoadResult<out T> {
    class Success<T>(val value: T) : LoadResult<T>()
    class Error(val message: String) : LoadResult<Nothing>()

    fun onSuccess(block: (T) -> Unit): LoadResult<T> {
        if (this is Success) block(value)
        return this
    }

    fun onError(block: (String) -> Unit): LoadResult<T> {
        if (this is Error) block(message)
        return this
    }
}
