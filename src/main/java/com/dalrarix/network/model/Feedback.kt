/*
 * Bundles feedback details with the list of images attached to it.
 */
package com.dalrarix.network.model

data class Feedback(
    val feedback: FeedbackData,
    val feedbackImageList: List<FeedbackImage>
)
