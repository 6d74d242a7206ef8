/*
 * Cover change request; coverId may be null and position defaults to 0.5.
 */
package com.dalrarix.network.params

data class ChangeCoverReq(
    val coverId: String? = null,
    val position: Float = 0.5f,
)
