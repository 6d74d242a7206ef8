/*
 * Pairs a source and numeric permission code with arbitrary parameter values.
 */
package com.dalrarix.network.model

data class Permission(
    val source: String,
    val permission_code: Int,
    val param: Map<String, Any>,
)
