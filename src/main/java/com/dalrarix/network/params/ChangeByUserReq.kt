/*
 * Request that carries only a single byUser string value.
 */
package com.dalrarix.network.params

data class ChangeByUserReq(
    val byUser: String,
)
