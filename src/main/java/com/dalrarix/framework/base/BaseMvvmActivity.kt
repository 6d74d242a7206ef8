/*
 * Adds a ViewModel for the second type argument and creates it before the base onCreate, so every
 * init hook can use mViewModel. Orientation is also fixed before the base setup: portrait on
 * non-pad devices, except for the screen whose simple class name is MetaPdfActivity.
 */
package com.dalrarix.framework.base

import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.dalrarix.framework.utils.AppGlobals
import app.lifecycle.ScreenUtils
import java.lang.reflect.ParameterizedType

abstract class BaseMvvmActivity<DB : ViewBinding, VM : ViewModel> : BaseDataBindActivity<DB>() {

    lateinit var mViewModel: VM

    override fun onCreate(savedInstanceState: Bundle?) {
        initViewModel()
        val appContext = AppGlobals.appContext
        // Pads and MetaPdfActivity get UNSPECIFIED, which lets the system choose; every other case
        // is locked to portrait.
        if (!ScreenUtils.isPad(appContext) && className != "MetaPdfActivity") {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } else {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        }
        super.onCreate(savedInstanceState)
    }

    open fun initViewModel() {
        val genericSuperclass = javaClass.genericSuperclass as ParameterizedType
        val type = genericSuperclass.actualTypeArguments
        val factory = ViewModelProvider(this)
        // type[1] is VM; ViewModelProvider returns the same instance for this activity across
        // configuration changes.
        mViewModel = factory.get(type[1] as Class<VM>)
    }
}
