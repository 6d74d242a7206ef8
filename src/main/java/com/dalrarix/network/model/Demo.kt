/*
 * Holds one demo entry: required title and value, other fields nullable.
 */
package com.dalrarix.network.model

data class Demo(
    val title: String,
    val title1: String?,
    val title2: String?,
    val value: String,
    val engineType: String?,
    val mode: String?
)
