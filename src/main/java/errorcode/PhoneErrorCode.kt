package errorcode

/**
 * Codes the server answers (in LoginResponse.code and msg) when an SMS code is asked for: the
 * phone has no account yet (the sign-up code is sent instead), or codes are asked for too often.
 */
enum class PhoneErrorCode(val code: Int, val message: String) {
    PhoneNonExistent(2701, "手机号未注册"),
    PhoneSendMany(2702, "验证码发送太频繁，请稍后再试"),
}
