/*
 * Integer codes for the two upload-list item kinds: Upload is 0 and Photo is 1.
 */
package com.dalrarix.common.model

enum class UploadPhotoType(val type: Int) {
    Upload(0),
    Photo(1)
}
