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
    /**
     * Adds no setup of its own beyond what the base class does with ActivityJbBinding.
     */
    override fun initView(savedInstanceState: Bundle?) {

    }
}
