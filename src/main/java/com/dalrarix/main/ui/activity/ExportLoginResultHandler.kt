/*
 * After a login result, taps the export icon again only when login succeeded; the user is ignored.
 */
package com.dalrarix.main.ui.activity

import com.dalrarix.network.model.User

class ExportLoginResultHandler(
    private val activity: CommonWebViewActivity
) : Function2<Boolean, User?, Unit> {
    override fun invoke(isLogin: Boolean, user: User?) {
        if (isLogin) {
            activity.mBinding.iconExport.performClick()
        }
    }
}
