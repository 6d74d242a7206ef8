/*
 * Adds a ViewModel whose class is the second type argument of the direct superclass, created
 * before the base onViewCreated so that initView and initData can already use it.
 */
package com.dalrarix.framework.base

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

/**
 * fragment配置MVVM基类
 *
 */
abstract class BaseMvvmFragment<DB : ViewBinding, VM : ViewModel> : BaseBindingFragment<DB>() {
    lateinit var mViewModel: VM

    /** The same ViewModel, under the name the subclasses use. */
    val viewModel: VM get() = mViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initViewModel()
        super.onViewCreated(view, savedInstanceState)
    }

    open fun initViewModel() {
        val actualTypeArguments = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments
        // ViewModelProvider(this) scopes the instance to this fragment's ViewModelStore.
        mViewModel = ViewModelProvider(this).get(actualTypeArguments[1] as Class<VM>)
    }
}
