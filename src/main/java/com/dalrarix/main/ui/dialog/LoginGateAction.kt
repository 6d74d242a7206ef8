package com.dalrarix.main.ui.dialog

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.dalrarix.common.provider.LoginServiceProvider
import com.dalrarix.common.viewmodel.AppViewModel
import com.dalrarix.framework.utils.AppGlobals
import com.dalrarix.login.LoginUtil
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The add button of the custom skill list in [SendSearchDialog]: opens [AddCustomSkillDialog], after
 * a login when nobody is logged in. A saved skill re-queries the templates so that the list refreshes.
 */
class LoginGateAction(
    private val activity: FragmentActivity,
    private val dialog: SendSearchDialog,
) : () -> Unit {

    override fun invoke() {
        if (LoginServiceProvider.isLogin()) {
            showAddDialog()
        } else {
            LoginUtil.ensureLogin(activity) { isSuccess, _ ->
                if (isSuccess) {
                    activity.lifecycleScope.launch {
                        delay(300)
                        showAddDialog()
                    }
                }
            }
        }
    }

    private fun showAddDialog() {
        AddCustomSkillDialog(activity) { _, _ ->
            AppGlobals.viewModelStore.get(AppViewModel::class.java).querySearchTemplate()
        }.createAndShow()
    }
}
