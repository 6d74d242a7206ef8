package page

import androidx.fragment.app.Fragment

object PageUtils {

    /** Takes a back press inside the page: true when it had an inner step (a child fragment) to go back from. */
    fun canLeave(fragment: Fragment): Boolean = fragment.isAdded && fragment.childFragmentManager.popBackStackImmediate()
}
