/*
 * Shows the About Us screen through ActivityAboutUsBinding; initView adds no setup and the
 * companion object is empty.
 */
package com.dalrarix.user.about

import android.os.Bundle
import com.dalrarix.framework.base.BaseDataBindActivity
import com.dalrarix.user.databinding.ActivityAboutUsBinding

class AboutUsActivity: BaseDataBindActivity<ActivityAboutUsBinding>() {
    override fun initView(savedInstanceState: Bundle?) {

    }

    companion object
}
