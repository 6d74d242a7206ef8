package com.dalrarix.main.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

/**
 * Fragment whose subclass inflates its own ViewBinding in getViewBinding; the binding is held
 * from view creation until onDestroyView.
 */
abstract class BaseFragment<VB : ViewBinding> : com.dalrarix.framework.base.BaseFragment() {

    var binding: VB? = null

    abstract fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    override fun getLayoutResId(): Int = 0

    override fun initView(view: View, savedInstanceState: Bundle?) {}

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View =
        getViewBinding(inflater, container).also { binding = it }.root

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
