/*
 * Task progress snapshot: current and next progress, a time value, two finish flags.
 */
package com.dalrarix.network.params

data class TaskProgress(
    val progress: Int,
    val nextProgress: Int,
    val preTime: Int,
    val asyncFinish: Boolean,
    val finish: Boolean,
)
