/*
 * Account settings screen that shows the stored user's masked phone, name, paid or free tier,
 * avatar and email, and opens a child screen to edit each field. Edit screens report back through
 * editResultLauncher, which re-binds the views on a "success" extra. The logoff screen reports
 * through logoffResultLauncher, which closes this screen. onResume refreshes the user through
 * UserServiceProvider before binding again. Logout goes from a confirmation dialog to the view
 * model, and the logoutSuccess observer in initData clears local data, resets preferences and
 * restarts at the main screen.
 */
package com.dalrarix.user.info

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.dalrarix.common.provider.MainServiceProvider
import com.dalrarix.common.provider.UserServiceProvider
import com.dalrarix.common.utils.AppPreferences
import com.dalrarix.common.viewmodel.AppViewModel
import com.dalrarix.framework.base.BaseMvvmActivity
import com.dalrarix.framework.ext.click
import com.dalrarix.framework.ext.maskPhone
import com.dalrarix.framework.utils.AndroidUtils
import com.dalrarix.framework.utils.AppGlobals
import com.dalrarix.framework.utils.TextHelper
import com.dalrarix.glide.loadImageWithError
import com.dalrarix.network.event.EventTracker
import com.dalrarix.network.model.User
import com.dalrarix.user.about.LogoffActivity
import com.dalrarix.user.databinding.ActivityUserInfoBinding
import com.dalrarix.user.dialog.LogoutDialog
import com.dalrarix.user.viewmodel.UserViewModel
import kotlinx.coroutines.launch
import app.resources.Icons
import toast.ToastUtils

@Route(path = "/user/activity/info")
class UserInfoActivity : BaseMvvmActivity<ActivityUserInfoBinding, UserViewModel>() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, UserInfoActivity::class.java))
        }
    }

    /**
     * Taken from the app-wide store, so the instance is shared with other screens and an emit on
     * bookShelfLoginFlow reaches collectors outside this activity.
     */
    val appViewModel by lazy { AppGlobals.viewModelStore.get(AppViewModel::class.java) }

    /**
     * Registered as a field initializer so it exists before the activity starts. Only a result
     * whose intent carries success=true re-binds; a cancel or a missing intent leaves the views
     * unchanged.
     */
    val editResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.data?.getBooleanExtra("success", false) == true) {
                bindUserInfo()
            }
        }

    /**
     * A successful logoff leaves nothing to show here, so the screen closes.
     */
    val logoffResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.data?.getBooleanExtra("success", false) == true) {
                finish()
            }
        }

    /**
     * 数据跟踪
     * */
    fun trackAccountClick(action: String) {
        EventTracker.track("AccountPage-click", mapOf("action" to action))
    }

    override fun initData() {
        mViewModel.logoutSuccess.observe(this) {
            // Null and false values are ignored; only true runs the cleanup.
            it?.let { success ->
                if (success) {
                    // Two independent coroutines, so clearing the user and emitting the login flag
                    // are not ordered against each other, and neither is awaited before the toast
                    // and navigation below.
                    lifecycleScope.launch {
                        // 移除本地用户信息
                        UserServiceProvider.clearUserInfo()
                    }
                    lifecycleScope.launch {
                        appViewModel.bookShelfLoginFlow.emit(true)
                    }
                    AppPreferences.also { preferences ->
                        preferences.setHasSetAlias(false)
                        preferences.setBeautyStyleValue("default")
                    }
                    ToastUtils.show("您已退出登录")
                    // Closes this and the activities beneath it in the task before the main screen
                    // opens, so Back cannot return to account pages.
                    ActivityCompat.finishAffinity(this)
                    MainServiceProvider.toMain(this)
                }
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        EventTracker.track("AccountPage-pageIn")
        bindUserInfo()
        initClickListeners()
    }

    override fun onResume() {
        super.onResume()
        // bindUserInfo runs only after updateUserInfo returns inside the same coroutine; initView
        // has already bound the cached user, so the screen is filled meanwhile.
        lifecycleScope.launch {
            UserServiceProvider.updateUserInfo()
            bindUserInfo()
        }
    }

    /**
     * Read again on every access, so it always reflects the latest stored user; null when none is
     * stored.
     */
    val currentUser: User?
        get() = UserServiceProvider.getUserInfo()

    fun initClickListeners() {
        mBinding.clAvatar.click {
            trackAccountClick("ModifyAvatar")
            UserAvatarActivity.start(
                this,
                editResultLauncher,
                currentUser?.headImgUrl ?: ""
            )
        }
        mBinding.clName.click {
            trackAccountClick("ModifyName")
            ChangeUserNameActivity.start(
                this,
                editResultLauncher,
                currentUser?.userName
            )
        }
        mBinding.clDelete.click {
            trackAccountClick("LogoutAccount")
            LogoffActivity.start(this, logoffResultLauncher)
        }
        mBinding.clPhone.click {
            trackAccountClick("ModifyPhone")
            // The integer picks which field ChangeInfoActivity edits: 0 here for phone, 1 for
            // email, 2 for password, matching the tracked actions.
            ChangeInfoActivity.start(this, editResultLauncher, 0)
        }
        mBinding.clEmail.click {
            trackAccountClick("ModifyEmail")
            ChangeInfoActivity.start(this, editResultLauncher, 1)
        }
        mBinding.clPassword.click {
            trackAccountClick("ModifyPassword")
            ChangeInfoActivity.start(this, editResultLauncher, 2)
        }
        mBinding.tvLogout.click {
            trackAccountClick("Logout")
            // The callback only starts the request; the outcome arrives through logoutSuccess
            // observed in initData.
            LogoutDialog(this) {
                lifecycleScope.launch {
                    mViewModel.apiLogout()
                }
            }.createAndShow()
        }
    }

    /**
     * 填充用户数据
     */
    fun bindUserInfo() {
        // With no stored user, nothing is updated and the views keep their previous text.
        currentUser?.run {
            mBinding.tvPhoneContent.text = phone.maskPhone()
            mBinding.tvNameContent.text = userName
            // A null expiryDate is passed as "", so the tier label depends on how
            // TextHelper.isNotExpired treats an empty date.
            if (TextHelper.isNotExpired(expiryDate ?: "")) {
                mBinding.tvUserTypeContent.text = "付费版"
            } else {
                mBinding.tvUserTypeContent.text = "免费版"
            }
            // The default avatar drawable is passed as the error image for the load.
            mBinding.ivAvatar.loadImageWithError(
                headImgUrl ?: "", AndroidUtils.getDrawable2(
                    Icons.defaultAvatar
                )
            )
            mBinding.tvEmailContent.text = email
        }
    }
}
