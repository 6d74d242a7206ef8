/*
 * Boolean supplier that asks UserServiceProvider whether the current user is a VIP on every call.
 */
package com.dalrarix.main.ui.fragment

import com.dalrarix.common.provider.UserServiceProvider

object VipCheck : () -> Boolean  {
    override fun invoke() = UserServiceProvider.isVip()
}
