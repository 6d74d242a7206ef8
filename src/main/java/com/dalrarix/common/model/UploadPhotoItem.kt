package com.dalrarix.common.model

import adapter.MultiItem

sealed interface UploadPhotoItem : MultiItem {
    override val itemType: Int
}
