/*
 * Login callback: after a successful login it waits 300 ms in the activity's lifecycle scope,
 * refreshes the PPT panel, then clicks flPlaylist programmatically.
 */
package com.dalrarix.main.ui

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 登录成功后延迟 300ms，调用 updatePptPanel() 并点击 flPlaylist
 */
internal class LoginStateCallback(
    private val activity: com.dalrarix.main.ui.MainNewActivity,
    private val binding: com.dalrarix.main.databinding.ViewPptPlayerPanelBinding,
) : ((Boolean, com.dalrarix.network.model.User?) -> Unit) {
    override fun invoke(
        isLogin: Boolean,
        ignored: com.dalrarix.network.model.User?,
    ) {
        if (isLogin) {
            // Launched in lifecycleScope, so the delayed work is cancelled if the activity is
            // destroyed first; a false isLogin does nothing.
            activity.lifecycleScope.launch {
                delay(300)
                activity.refreshPptPanel()
                binding.flPlaylist.performClick()
            }
        }
    }
}
