/*
 * Builds a task runner around a runnable that passes the tracker's top activity, if there is one,
 * back to the tracker for handling.
 */
package app.api

import core.ActivityTracker

class ActivityWatcher constructor(_manager: ActivityTracker) {

    private val dismissRunnable = object : Runnable {
        override fun run() {
            val top = manager.getTopActivity();
            if (top != null) {
                manager.handleActivity(top);
            }
        }

    }

    private val manager: ActivityTracker = _manager;
    var controller: TaskRunner = RunnableTaskRunner(dismissRunnable);
}
