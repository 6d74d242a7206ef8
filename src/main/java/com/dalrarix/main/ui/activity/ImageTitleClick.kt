package com.dalrarix.main.ui.activity

// ====== 1. ImageTitleClick ======
class ImageTitleClick(
    private val activity: SearchChatActivity
) : (List<String>) -> Unit {
    /**
     * Passes the tapped image title list to the activity as it is.
     */
    override fun invoke(p1: List<String>) {
        activity.previewImages(p1)
    }
}
