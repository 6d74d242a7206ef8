/*
 * Pairs a group id and title with its list of Image entries.
 */
package com.dalrarix.network.params

data class GroupImage(
    val groupId: Int,
    val title: String,
    val images: List<Image>
)
