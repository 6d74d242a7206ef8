/*
 * Wraps a single required outline string that has no default.
 */
package com.dalrarix.network.params

data class ModifyPptPageReq(
    val outline: String,
)
