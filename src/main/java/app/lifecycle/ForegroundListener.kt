/*
 * Callbacks that ActivityLifecycleMonitor fires when the app's foreground state changes.
 */
package app.lifecycle

import android.app.Activity

interface ForegroundListener {
    // 从后台切换到前台
    fun onForeground(lastAct: Activity)
    // 从前台切换到后台
    fun onBackground(lastAct: Activity)
}
