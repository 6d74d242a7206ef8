/*
 * Groups five Boolean flags; none has a default, so all are required.
 */
package com.dalrarix.network.params

data class ModeStatusData(
    val readMode: Boolean,
    val pptMode: Boolean,
    val chatMode: Boolean,
    val finish: Boolean,
    val v3: Boolean
)
