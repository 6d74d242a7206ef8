/*
 * Tracks live activities and whether the app is in the foreground, once register hooks the
 * Application's lifecycle callbacks. The created and destroyed callbacks keep activities in
 * creation order, and finishAllActivities and findActivity read that list. The started and stopped
 * callbacks move startedCount and notify listeners when it crosses zero.
 */
package app.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.util.Log
import androidx.fragment.app.FragmentActivity

object ActivityLifecycleMonitor {

    /**
     * Set on each stop. While true, neither the stop that reaches zero nor the next start from
     * zero notifies anyone, so recreating an activity does not count as leaving the foreground.
     */
    private var changingConfigurations: Boolean = false
    private val activities: MutableList<Activity> = ArrayList()
    /**
     * Example: A starts (0 to 1, onForeground), B starts (1 to 2), A stops (2 to 1), B stops (1 to
     * 0, onBackground).
     */
    private var startedCount = 0

    // finish所有的Activity（LearnMainActivity除外）
    fun finishAllActivities() {
        // Walks from newest to oldest. finish only asks the activity to close; the list shrinks
        // later, in onActivityDestroyed.
        for (index in activities.size-1 downTo 0) {
            val act = activities[index]
            if (act.javaClass.name != "com.dalrarix.main.ui.LearnMainActivity") {
                act.finish()
            }
        }
    }

    // 找到对应的Activity
    fun findActivity(clazz: Class<out FragmentActivity>): FragmentActivity? {
        // Compares exact classes, so a subclass of clazz does not match. The first match in
        // creation order is returned.
        activities.forEach {
            if (it.javaClass == clazz) return it as? FragmentActivity
        }
        return null
    }


    private val listeners by lazy { ArrayList<ForegroundListener>() }
    fun addListener(li: ForegroundListener) {
        listeners.add(li)
    }

    fun removeListener(li: ForegroundListener) {
        listeners.remove(li)
    }

    fun register(application: Application) {
        application.registerActivityLifecycleCallbacks(object:Application.ActivityLifecycleCallbacks{
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                activities.add(activity)
                val source = if (activity.intent?.data != null) "H5" else "Desktop"
                Log.d("ActivityFlow", "Created: ${activity.javaClass.simpleName} [Source: $source]")
            }

            override fun onActivityDestroyed(activity: Activity) {
                activities.remove(activity)
                Log.d("ActivityFlow", "Destroyed: ${activity.javaClass.simpleName}")
            }

            override fun onActivityPaused(activity: Activity) {

            }

            override fun onActivityResumed(activity: Activity) {
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
            }

            override fun onActivityStarted(activity: Activity) {
                if (startedCount == 0 && !changingConfigurations) {
                    listeners.forEach {
                        it.onForeground(activity)
                    }
                }
                ++startedCount
            }

            override fun onActivityStopped(activity: Activity) {
                // Read before the check below, so this stop and the next start both know whether
                // the activity is being recreated.
                changingConfigurations = activity.isChangingConfigurations
                --startedCount

                if (startedCount == 0 && !changingConfigurations) {
                    listeners.forEach {
                        it.onBackground(activity)
                    }
                }
            }

        })
    }

}
