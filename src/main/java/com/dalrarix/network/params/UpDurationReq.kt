/*
 * Immutable data class pairing an integer duration with a pptId string.
 */
package com.dalrarix.network.params

data class UpDurationReq(
    val duration:Int,
    val pptId:String
)
