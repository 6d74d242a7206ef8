package editormessage

/**
 * Clicks on editable parts of the page (the cover) that the app handles.
 */
enum class EditAction(val value: String) {
    EDIT_CLICK("EDIT_CLICK"),
}
