package com.dalrarix.main.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding
import com.dalrarix.framework.base.BaseBindingFragment

/**
 * ViewBinding fragment whose view model the subclass supplies (mViewModel); once the view exists
 * the observers are set up first, then the data is loaded.
 */
abstract class DBBaseFragment<DB : ViewBinding, VM : ViewModel> : BaseBindingFragment<DB>() {

    abstract val mViewModel: VM

    open fun createObserver() {}

    open fun initData() {}

    override fun initView(view: View, savedInstanceState: Bundle?) {
        createObserver()
        initData()
    }
}
