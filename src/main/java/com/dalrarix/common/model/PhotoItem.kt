/*
 * A local photo entry with the Photo type. imageId is mutable and excluded from data-class
 * equality.
 */
package com.dalrarix.common.model

data class PhotoItem(
    val name: String,
    val path: String,
    val base64: String = ""
) : UploadPhotoItem {
    override val itemType: Int = UploadPhotoType.Photo.type
    var imageId = ""
}
