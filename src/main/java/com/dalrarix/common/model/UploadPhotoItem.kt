/*
 * The common type for upload-list entries, each exposing an integer itemType through MultiItem.
 */
package com.dalrarix.common.model

import adapter.MultiItem

interface UploadPhotoItem : MultiItem {
    override val itemType: Int
}
