/*
 * Holds a list of text steps together with a duration.
 */
package com.dalrarix.network.bean

data class ResponseStep(
    val steps: List<TextItem>,
    val duration: Long,
)
