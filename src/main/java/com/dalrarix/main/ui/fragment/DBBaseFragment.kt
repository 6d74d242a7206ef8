package com.dalrarix.main.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewbinding.ViewBinding
import com.dalrarix.framework.base.BaseBindingFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * ViewBinding fragment whose view model the subclass supplies (mViewModel); once the view exists
 * the observers are set up first, then BaseFragment loads the data (initData).
 */
abstract class DBBaseFragment<DB : ViewBinding, VM : ViewModel> : BaseBindingFragment<DB>() {

    abstract val mViewModel: VM

    open fun createObserver() {}

    override fun initView(view: View, savedInstanceState: Bundle?) {
        createObserver()
    }

    /** Collects while the owner is at least in [state]; stops below it and restarts when it comes back. */
    fun <T> Flow<T>.collectIn(owner: LifecycleOwner, state: Lifecycle.State, action: suspend (T) -> Unit) {
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(state) { collect { action(it) } }
        }
    }

    /** Collects in [scope] until the scope ends. */
    fun <T> Flow<T>.collectIn(scope: CoroutineScope, action: suspend (T) -> Unit) {
        scope.launch { collect { action(it) } }
    }
}
