package com.dalrarix.network.params

/**
 *  送礼物的参数
 */
data class SendGiftReq(
    val chapterId: String,// 	PPT视频的章节ID
    var giftType: Int,// 礼物类型
    var pptPageId: String, // PPT的页ID
    var audioPlayTime: Int, // 语音播放的时间
)
