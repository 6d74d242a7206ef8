/*
 * Request that carries one chapter progress value as an integer.
 */
package com.dalrarix.network.params

data class ChapterProgressReq(
    /*
     * 进度
     */
    val progress: Int,
)
