/*
 * Resolves a Context to the Activity behind it by unwrapping ContextWrapper layers, and holds an
 * activity list that addActivity and removeActivity change.
 */
package app.lifecycle

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

object ActivityUtils {

    private val activities: MutableList<Activity> = ArrayList<Activity>()

    /**
     * Recursion ends at the first Activity, or with null at a context that is neither an Activity
     * nor a wrapper.
     */
    fun findActivity(context: Context): Activity? {
        if (context is Activity) {
            return context
        }
        if (context is ContextWrapper) {
            val baseContext = context.baseContext
            return findActivity(baseContext)
        }
        return null
    }

    fun isDestroyed(context: Context): Boolean {
        val activity = findActivity(context)
        // A context with no Activity behind it also counts as destroyed.
        return null == activity || activity.isDestroyed || activity.isFinishing
    }

    fun removeActivity(activity: Activity) {
        activities.remove(activity)
    }

    fun addActivity(activity: Activity) {
        activities.add(activity)
    }
}
