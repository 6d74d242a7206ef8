/*
 * Passes a tapped list of image strings to the activity's previewImages.
 */
package com.dalrarix.main.ui.activity

// ====== 1. ImageTitleClick ======
class ImageTitleClick(
    private val activity: SearchChatActivity
) : (List<String>) -> Unit {
    override fun invoke(imageList: List<String>) {
        activity.previewImages(imageList)
    }
}
