package com.dalrarix.network.params

// 后端创建验证码 的参数
data class CaptchaGetParams(
    val captchaType: String,
    val clientUid: String,
    val ts: Long,
)
