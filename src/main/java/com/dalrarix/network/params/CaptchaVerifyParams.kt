package com.dalrarix.network.params

// 后端验证验证码 的参数
data class CaptchaVerifyParams(
    val captchaVerification: String,
    val clientType: Int,
    val phone: String?,
    val realIp: String?,
    val liftLockdown: Boolean?,
)
