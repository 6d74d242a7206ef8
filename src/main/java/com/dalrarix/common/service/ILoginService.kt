package com.dalrarix.common.service

import android.content.Context
import androidx.lifecycle.a0_2
import androidx.lifecycle.s_2
import com.alibaba.android.arouter.facade.template.IProvider

/**
 * 用来登录
 */
interface ILoginService : IProvider {

    /**
     * Synchronous check. requireLogin is the call to use when login may still be needed.
     */
    fun requireLogin(context: Context, lifecycleOwner: s_2, block: a0_2<Boolean>)
    fun isLoggedIn(): Boolean;
}
