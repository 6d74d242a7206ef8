/*
 * Request carrying only the name of the new topic folder.
 */
package com.dalrarix.network.params

data class CreateTopicFolderReq(
    val name: String
)
