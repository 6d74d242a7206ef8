package adapter

/**
 * An item of a list with several view types; itemType picks the view type.
 */
interface MultiItem {
    val itemType: Int
}
