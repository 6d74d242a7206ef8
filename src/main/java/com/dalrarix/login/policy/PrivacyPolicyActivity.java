/*
 * Registers under the ARouter path /login/activity/policy an activity typed on the privacy-policy
 * binding; its initView adds no behaviour of its own.
 */
package com.dalrarix.login.policy;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dalrarix.framework.base.BaseDataBindActivity;
import com.dalrarix.login.databinding.ActivityPrivacyPolicyBinding;

@Route(path = "/login/activity/policy")
public final class PrivacyPolicyActivity extends BaseDataBindActivity<ActivityPrivacyPolicyBinding> {
    public static final Companion Companion = new Companion();

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {

    }

    public static final class Companion {

    }
}
