/*
 * Request body holding a single integer translate mode.
 */
package com.dalrarix.main.bean

data class TranslateModeReq(
    val translateMode: Int
)
