/*
 * Shares a topic poster bitmap as a WeChat mini program card.
 */
package com.dalrarix.main.ui.activity

import android.graphics.Bitmap
import com.dalrarix.common.provider.UserServiceProvider
import com.dalrarix.common.utils.ShareUtils
import com.dalrarix.framework.ext.urlEncode

class ShareTopicPosterAction(
    private val activity: TopicChatActivity,
    private val shareUrl: String,
    private val shareKey: String
) : (Bitmap) -> Unit {

    override fun invoke(bitmap: Bitmap) {
        // The share key is put into "/s/<key>", URL-encoded and used as the page parameter; for a
        // key "abc", "/s/abc" is encoded before being added.
        val appendMidPath = "/pages/MetaViewer?page=${"/s/$shareKey".urlEncode}"
        val userInfo = UserServiceProvider.getUserInfo()
        // With no user info or name, the card title starts directly with the fixed invitation
        // text.
        val userName = userInfo?.userName ?: ""
        ShareUtils.shareMiniProgram(
            activity,
            shareUrl,
            appendMidPath,
            "${userName}邀请你上岛学习",
            bitmap,
            "YOUR_MINI_PROGRAM_ID"
        )
    }
}
