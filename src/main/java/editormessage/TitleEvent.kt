package editormessage

/**
 * Events of the editor page's title field. Values carry a TITLE_ prefix so they differ from
 * ContentEvent's.
 */
enum class TitleEvent(val value: String) {
    FOCUS("TITLE_FOCUS"),
    BLUR("TITLE_BLUR"),
}
