/*
 * Runs the stored action when the observed lifecycle reports ON_DESTROY; action must be set before
 * then.
 */
package com.dalrarix.framework.utils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

class RunOnDestroyObserver implements LifecycleEventObserver {
    public Runnable action;

    @Override
    public void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            this.action.run();
        }
    }
}
