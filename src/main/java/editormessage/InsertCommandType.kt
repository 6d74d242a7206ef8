package editormessage

/**
 * Insertions into the editor page (an image, sent as imageBase64).
 */
enum class InsertCommandType(val value: String) {
    INSERT("INSERT"),
}
