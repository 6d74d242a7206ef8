package com.dalrarix.main.viewmodel

/**
 * Failure callback that drops the code and message, so nothing is reported.
 */
object IgnoreFailureCallback : (Int?, String?) -> Unit {

    override fun invoke(code: Int?, message: String?) {
        // Failures are deliberately ignored
    }
}
