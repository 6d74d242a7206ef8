package com.dalrarix.network.response

/**
 * The {errCode, errMsg, data} envelope. Open, with data optional, so that a reply without data
 * (UploadImageResp, an empty batch result) is a BaseResponse<Any> too.
 */
open class BaseResponse<T>(
    val data: T? = null,
    val errCode: Int = 0,
    val errMsg: String = "",
    var realIp: String? = null,
    var code: Int = 0,
    var msg: String = ""
) {

    fun isCodeSuc(): Boolean {
        return errCode == 0
    }

    /**
     * 返回：errCode == 0 且 data 不为空为成功
     */
    fun isSuc(): Boolean {
        return isCodeSuc() && data != null
    }

    /**
     * Reads code, not errCode, so a login failure can coexist with isCodeSuc() returning true.
     */
    fun isLoginFailed(): Boolean {
        return code != 0
    }

    fun isFailed(): Boolean {
        return errCode != 0
    }
}
