package com.dalrarix.common.service

import android.content.Context
import androidx.lifecycle.Observer
import androidx.lifecycle.LifecycleOwner
import com.alibaba.android.arouter.facade.template.IProvider

/**
 * 用来登录
 */
interface ILoginService : IProvider {

    /**
     * Synchronous check. requireLogin is the call to use when login may still be needed.
     */
    fun requireLogin(context: Context, lifecycleOwner: LifecycleOwner, block: Observer<Boolean>)
    fun isLoggedIn(): Boolean;
}
