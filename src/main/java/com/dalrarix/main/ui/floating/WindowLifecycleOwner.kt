/*
 * Provides a lifecycle and view model store that move between states only when resume(), pause()
 * and destroy() are called.
 */
package com.dalrarix.main.ui.floating

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class WindowLifecycleOwner : LifecycleOwner, ViewModelStoreOwner {
    private val lifecycleRegistry = LifecycleRegistry(this)
    override val viewModelStore = ViewModelStore()

    init {
        // Starting at CREATED means observers added before resume() already receive ON_CREATE.
        lifecycleRegistry.currentState = Lifecycle.State.CREATED
    }

    override val lifecycle: LifecycleRegistry get() = lifecycleRegistry

    fun resume() {
        lifecycleRegistry.currentState = Lifecycle.State.RESUMED
    }

    fun pause() {
        lifecycleRegistry.currentState = Lifecycle.State.STARTED
    }

    /**
     * The state goes to DESTROYED before the store is cleared, so observers get ON_DESTROY while
     * the view models still exist.
     */
    fun destroy() {
        lifecycleRegistry.currentState = Lifecycle.State.DESTROYED
        viewModelStore.clear()
    }
}
