/*
 * Request body that carries only the integer state value to set.
 */
package com.dalrarix.network.model

data class ChangeCircleStateReq(
    val state: Int
)
