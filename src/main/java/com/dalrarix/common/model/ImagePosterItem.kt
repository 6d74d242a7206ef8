/*
 * Wraps a TopicPoster as an upload-list entry reported with the Photo item type.
 */
package com.dalrarix.common.model

import com.dalrarix.network.params.TopicPoster

data class ImagePosterItem(
    val poster: TopicPoster
) : UploadPhotoItem {
    override val itemType: Int = UploadPhotoType.Photo.type
}
