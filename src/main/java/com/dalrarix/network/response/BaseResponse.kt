package com.dalrarix.network.response

data class BaseResponse<T>(
    val data: T?,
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
