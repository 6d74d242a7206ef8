/*
 * Turns any Throwable into an ApiException and checks backend return codes against ErrorCode.
 */
package errors

import java.io.IOException

object ErrorMapper {

    // 未归类的异常：沿用其 message
    private const val UNKNOWN_CODE = 1000

    /**
     * ApiException is itself an IOException, so it must be matched first. Otherwise it would
     * become NETWORD_ERROR.
     */
    fun mapError(e: Throwable): ApiException = when (e) {
        is ApiException -> e
        is IOException -> ApiException(ErrorCode.NETWORD_ERROR)
        else -> ApiException(UNKNOWN_CODE, e.message.orEmpty())
    }

    // 需要先登录的返回码
    fun isSpecialError(code: Int): Boolean = code == ErrorCode.UNAUTHORIZED.code

    // 返回码属于 ErrorCode 时抛出对应的 ApiException
    fun checkCode(code: Int) {
        // For example, code 401 throws UNAUTHORIZED, while a code with no matching entry returns
        // normally.
        ErrorCode.entries.firstOrNull { it.code == code }?.let { throw ApiException(it) }
    }
}
