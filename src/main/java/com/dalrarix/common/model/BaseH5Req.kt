/*
 * A request payload pairing a type string with any value, defaulting to a plain Any.
 */
package com.dalrarix.common.model

data class BaseH5Req(
    val type: String,
    val value: Any = Any()
)
