package api

/**
 * The errCode of a response whose request needs a signed-in user and has none.
 */
enum class ErrorCode(val code: Int) {
    UNAUTHORIZED(401),
}
