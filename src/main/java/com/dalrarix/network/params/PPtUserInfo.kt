/*
 * Read-only user profile; every parameter has a default, so a no-argument call gives zero play
 * durations.
 */
package com.dalrarix.network.params

data class PPtUserInfo(
    val id: String = "",
    val slogan: String? = "",
    val appPlayDuration: Int = 0,
    val pcPlayDuration: Int = 0,
    val playDuration: Int = 0
)
