/*
 * Shows SettingFragment inside the fragmentContainer view, with a back arrow that finishes the
 * activity.
 */
package com.dalrarix.user.setting

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.dalrarix.framework.base.BaseDataBindActivity
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.user.databinding.ActivitySetting2Binding
import userres.ViewIds

@Route(path = "/user/home/settingActivity")
class SettingActivity : BaseDataBindActivity<ActivitySetting2Binding>() {

    override fun initView(savedInstanceState: Bundle?) {
        mBinding.ivBack.setThrottledClick { finish() }
        // Runs on every initView, so any fragment already in the container is replaced by a new
        // SettingFragment.
        supportFragmentManager.beginTransaction().replace(ViewIds.fragmentContainer, SettingFragment()).commit()
    }
}
