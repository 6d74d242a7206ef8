package com.dalrarix.main.viewmodel

/**
 * Error callback that drops the code and message, so nothing is reported.
 */
object IgnoreErrorCallback : (Int?, String?) -> Unit {

    override fun invoke(code: Int?, message: String?) {
        // Errors are deliberately ignored
    }
}
