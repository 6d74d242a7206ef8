/*
 * Channel splash page that records it has been shown and logs a page-in event on setup. It then
 * offers two buttons. One opens the main screen with a preset question, the other opens it
 * plainly, and each logs its own click event and closes the page.
 */
package com.dalrarix.main.ui.activity

import android.os.Bundle
import com.dalrarix.common.provider.MainServiceProvider
import com.dalrarix.framework.base.BaseDataBindActivity
import com.dalrarix.framework.ext.ViewExt
import com.dalrarix.framework.utils.MmkvStore
import com.dalrarix.main.databinding.ActivitySplashChannelBinding
import com.dalrarix.network.event.EventTracker

class SplashChannelActivity : BaseDataBindActivity<ActivitySplashChannelBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        // Written on setup, before any click, so the flag is stored even if the user leaves
        // without choosing.
        MmkvStore.put("first_launch_splash", true)
        EventTracker.track("SplashChannelPageIn", emptyMap())
        val binding = mBinding
        //现在试试
        binding.btnTry.apply {
            ViewExt.onSingleClick(500L, this) {
                EventTracker.track("SplashChannelPageIn-ClickTry", emptyMap())
                // When hostActivity is null, navigation is skipped but the page still finishes.
                hostActivity?.let {
                    MainServiceProvider.toMain(it,
                        question = "MBTI性格测试靠谱吗？"
                    )
                }
                finish()
            }
        }
        //跳过
        binding.tvCancel.apply {
            ViewExt.onSingleClick(500L, this) {
                EventTracker.track("SplashChannelPageIn-ClickSkip", emptyMap())
                hostActivity?.let {
                    MainServiceProvider.toMain(it)
                }
                finish()
            }
        }
    }
}
