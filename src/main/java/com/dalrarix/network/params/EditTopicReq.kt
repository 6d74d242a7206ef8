/*
 * Request body carrying a topic's new name and description.
 */
package com.dalrarix.network.params

data class EditTopicReq(
    val newName: String,
    val newDescription: String
)
