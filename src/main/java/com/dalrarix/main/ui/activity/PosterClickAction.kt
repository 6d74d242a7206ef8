/*
 * Wraps a poster click as a no-argument function, passing the stored index, item and view to the
 * activity's handler.
 */
package com.dalrarix.main.ui.activity

import android.view.View
import com.dalrarix.common.model.UploadPhotoItem

class PosterClickAction(
    private val activity: TopicChatActivity,
    private val index: Int,
    private val item: UploadPhotoItem,
    private val view: View
) : () -> Unit {
    fun clickPoster() {
        activity.onPosterClick(index, item, view)
    }

    override operator fun invoke() {
        clickPoster()
    }
}
