/*
 * Immutable error with a numeric code, message text and showToast flag.
 */
package com.dalrarix.network.params

data class GenerateError(val code: Int, val msg: String, val showToast: Boolean)
