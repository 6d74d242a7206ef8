/*
 * Bundles five read-only boolean flags into one value object.
 */
package com.dalrarix.network.params

data class ShareTopicReq(
    val active: Boolean,
    val canEdit: Boolean,
    val canDownload: Boolean,
    val reGenerate: Boolean,
    val hideLeftMenu: Boolean
)
