/*
 * Error codes with their user messages; ErrorMapper.checkCode matches backend codes against these.
 */
package errors

enum class ErrorCode(val code: Int, val msg: String) {
    // 登录失效（后端 errCode 401）
    UNAUTHORIZED(401, "登录已失效，请重新登录"),
    // 无网络或连接失败，没有后端返回码
    NETWORD_ERROR(-1, "网络连接失败，请检查网络后重试"),
}
