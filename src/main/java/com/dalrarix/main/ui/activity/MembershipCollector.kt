/*
 * Collects Boolean events and, ignoring the emitted value, opens an in-app web page chosen by the
 * current user's expiry date: the credit-charge page while that date is not expired, otherwise the
 * membership page.
 */
package com.dalrarix.main.ui.activity

import config.UrlConfig
import com.dalrarix.common.provider.UserServiceProvider
import com.dalrarix.framework.utils.TextHelper
import kotlinx.coroutines.flow.FlowCollector

/** 按会员有效期打开积分充值页或会员页 */
class MembershipCollector(
    private val activity: TopicChatActivity
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        val userInfo = UserServiceProvider.getUserInfo()
        // A null user or a null expiry date reaches isNotExpired as an empty string.
        val expiryDate = userInfo?.expiryDate ?: ""
        if (TextHelper.isNotExpired(expiryDate)) {
            CommonWebViewActivity.start(
                activity,
                "${UrlConfig.host("host.example")}/h5-search-credit-charge?client=android",
                ""
            )
        } else {
            CommonWebViewActivity.start(
                activity,
                "${UrlConfig.host("host.example")}/h5-membership?client=android",
                ""
            )
        }
    }
}
