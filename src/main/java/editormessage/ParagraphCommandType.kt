package editormessage

/**
 * Paragraph commands sent to the editor page.
 */
enum class ParagraphCommandType(val value: String) {
    TOGGLE_PARAGRAPH_INDENTATION("TOGGLE_PARAGRAPH_INDENTATION"),
}
