package errors

import java.io.IOException

/**
 * A failed request: the backend's errCode and errMsg, or an ErrorCode of the app's own. An
 * IOException, so OkHttp interceptors may throw it.
 */
class ApiException(val code: Int, val msg: String) : IOException(msg) {

    constructor(error: ErrorCode) : this(error.code, error.msg)
}
