/*
 * Screen opened through start(). Its only setup writes a fixed title into the title bar's middle
 * text, and the rest comes from the ActivityJbBinding layout.
 */
package com.dalrarix.user.about

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.dalrarix.framework.base.BaseDataBindActivity
import com.dalrarix.user.databinding.ActivityJbBinding

class JbActivity : BaseDataBindActivity<ActivityJbBinding>() {
    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, JbActivity::class.java))
        }
    }
    override fun initView(savedInstanceState: Bundle?) {
        mBinding.titleBar.setMiddleText("举报")
    }
}
