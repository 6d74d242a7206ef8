package page

/**
 * Marks a screen that BaseFragment sets up; it asks nothing of the screen yet.
 */
interface PageConfig
