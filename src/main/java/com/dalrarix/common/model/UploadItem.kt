/*
 * A placeholder entry in the upload list, marked with the Upload item type.
 */
package com.dalrarix.common.model

class UploadItem : UploadPhotoItem {
    override val itemType: Int = UploadPhotoType.Upload.type
}
