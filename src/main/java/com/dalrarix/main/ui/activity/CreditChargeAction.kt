/*
 * Opens the credit top-up H5 page in the in-app web view, either by a direct call or when used as
 * a no-argument callback.
 */
package com.dalrarix.main.ui.activity

import config.UrlConfig

// 积分充值操作
class CreditChargeAction(val activity: ImageOptionsActivity) : () -> Unit {
    fun openCreditCharge() {
        CommonWebViewActivity.start(
            activity,
            "${UrlConfig.host("service.example")}/h5-search-credit-charge?client=android",
            ""
        )
    }

    override fun invoke() = openCreditCharge()
}
