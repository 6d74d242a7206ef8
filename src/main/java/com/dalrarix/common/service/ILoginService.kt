/*
 * ARouter provider contract for login: logout takes a Boolean Observer plus an optional
 * LifecycleOwner, and isLoggedIn answers without waiting.
 */
package com.dalrarix.common.service

import android.content.Context
import androidx.lifecycle.Observer
import androidx.lifecycle.LifecycleOwner
import com.alibaba.android.arouter.facade.template.IProvider

/**
 * 用来登录
 */
interface ILoginService : IProvider {

    fun logout(context: Context, lifecycleOwner: LifecycleOwner?, block: Observer<Boolean>)

    /**
     * Synchronous check.
     */
    fun isLoggedIn(): Boolean;
}
