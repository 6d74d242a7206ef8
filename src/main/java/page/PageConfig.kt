package page

/**
 * Marks a screen that BaseFragment sets up.
 */
interface PageConfig {

    /** True when the page takes a back press itself. */
    fun isPageEnabled(): Boolean = false
}
