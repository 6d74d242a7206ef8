package back

import androidx.activity.ComponentActivity

/**
 * Hands a back press to the callbacks that the activity's fragments registered on its
 * OnBackPressedDispatcher; true when one of them took it.
 */
object BackPressHelper {
    fun dispatchBack(activity: ComponentActivity): Boolean {
        val dispatcher = activity.onBackPressedDispatcher
        if (!dispatcher.hasEnabledCallbacks()) return false
        dispatcher.onBackPressed()
        return true
    }
}
