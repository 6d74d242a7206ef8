package editormessage

/**
 * Scroll commands sent to the editor page.
 */
enum class ScrollAction(val value: String) {
    SCROLL_TO_SELECTIONS("SCROLL_TO_SELECTIONS"),
}
