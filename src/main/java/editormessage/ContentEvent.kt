package editormessage

/**
 * Events of the editor page's content area. Values carry a CONTENT_ prefix so they differ from
 * TitleEvent's.
 */
enum class ContentEvent(val value: String) {
    FOCUS("CONTENT_FOCUS"),
    BLUR("CONTENT_BLUR"),
    OPEN_LINK_MODAL("CONTENT_OPEN_LINK_MODAL"),
    ON_CHECK_STATE("CONTENT_ON_CHECK_STATE"),
    SYNC_DATA("CONTENT_SYNC_DATA"),
}
