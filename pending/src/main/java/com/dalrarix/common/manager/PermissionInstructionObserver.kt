/*
 * A lifecycle observer that removes the assigned activity from ActivityRegistry's list when the
 * observed owner reports ON_DESTROY.
 */
package com.dalrarix.common.manager

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import registry.ActivityRegistry

class PermissionInstructionObserver : LifecycleEventObserver {
    /**
     * Must be assigned before ON_DESTROY arrives, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var activity: FragmentActivity
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            ActivityRegistry.getActivities().remove(activity)
        }
    }
}
