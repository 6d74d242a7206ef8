package com.dalrarix.main.bean

import java.io.Serializable

/**
 * Implements java.io.Serializable, so every field type must stay serializable; each field has a
 * default.
 */
data class SearchSharedData(
    var queryId: String="",
    var sessionId: String="",
    var engineType:String="",
    var shareUrl:String="",
    var shareTitle:String="",
    var shareContent:String="",
    var clickFrom:Int=0,
    var topicName:String="",
    var isTopicChat:Boolean=false,
    var hasFilePermission:Boolean=false,
    var isSearchChat:Boolean=false,
    /** The outline sheet's slide setting (MarkDownFragment.slideEnabled), carried to the source dialog. */
    var slideEnabled:Boolean=false,
) : Serializable {
}
