package editormessage

/**
 * Switching the editor page's input mode; each request is answered with its _SUCCESS type carrying
 * the request id.
 */
enum class TopicOperation(val value: String) {
    OPEN_INPUT_MODE("OPEN_INPUT_MODE"),
    OPEN_INPUT_MODE_SUCCESS("OPEN_INPUT_MODE_SUCCESS"),
    CLOSE_INPUT_MODE("CLOSE_INPUT_MODE"),
    CLOSE_INPUT_MODE_SUCCESS("CLOSE_INPUT_MODE_SUCCESS"),
}
