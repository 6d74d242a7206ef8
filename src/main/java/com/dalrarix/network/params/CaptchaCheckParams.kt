package com.dalrarix.network.params

// 后端校验验证码 的参数
data class CaptchaCheckParams(
    val captchaType: String,
    val pointJson: String,
    val token: String,
)
