package editormessage

/**
 * HTTP requests the page asks the app to make for it, and their answers.
 */
enum class RequestAction(val value: String) {
    REQUEST("REQUEST"),
    CANCEL_REQUEST("CANCEL_REQUEST"),
    REQUEST_SUCCESS("REQUEST_SUCCESS"),
    REQUEST_FAILED("REQUEST_FAILED"),
}
