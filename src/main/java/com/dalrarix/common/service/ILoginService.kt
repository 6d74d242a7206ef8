package com.dalrarix.common.service

import android.content.Context
import androidx.lifecycle.a0_2
import androidx.lifecycle.s_2
import com.alibaba.android.arouter.facade.template.IProvider

/**
 * 用来登录
 */
interface ILoginService : IProvider {

    fun logout(context: Context, lifecycleOwner: s_2?, block: a0_2<Boolean>)

    /**
     * Synchronous check.
     */
    fun isLoggedIn(): Boolean;
}
