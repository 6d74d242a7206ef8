/*
 * Shows a bottom-anchored dialog that lists theme options in a two-column grid, saves the picked
 * option's value to preferences and reports the outcome through onSelect. The option list is
 * loaded in createFragment from appViewModel.pptSettingData, with hidden entries removed and the
 * entry matching selectedValue marked as selected. Options whose description marks them as pro are
 * applied directly only for VIP users. Otherwise a logged-in user is sent to the member center
 * page, and a logged-out user is asked to log in first and then checked again.
 */
package com.dalrarix.main.ui.dialog

import android.content.DialogInterface
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import app.lifecycle.ScreenUtils
import com.dalrarix.common.provider.LoginServiceProvider
import com.dalrarix.common.provider.UserServiceProvider
import com.dalrarix.common.utils.AppPreferences
import com.dalrarix.common.viewmodel.AppViewModel
import com.dalrarix.framework.base.BaseDialog
import com.dalrarix.framework.base.BaseDialogFragment
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.framework.ext.dp
import com.dalrarix.framework.utils.AppGlobals
import com.dalrarix.framework.utils.TextHelper
import com.dalrarix.login.LoginUtil
import com.dalrarix.main.adapter.OptionChooseAdapter
import com.dalrarix.main.databinding.DialogBeautyStyleChooseBinding
import com.dalrarix.main.ui.activity.CommonWebViewActivity
import config.UrlConfig
import decoration.SpacingItemDecoration

// onSelect codes: 0 = style selected, 1 = back pressed, 2 = dialog cancelled
class BeautyStyleChooseDialog(
    activity: FragmentActivity,
    private val selectedValue: String?,
    private val onSelect: ((code: Int) -> Unit)?
) : BaseDialogFragment.DialogBuilder<BeautyStyleChooseDialog>(activity) {

    private val appViewModel = AppGlobals.viewModelStore.get(AppViewModel::class.java)

    private val binding = DialogBeautyStyleChooseBinding.inflate(LayoutInflater.from(activity))

    private val adapter = OptionChooseAdapter().apply {
        optionClickListener = { item ->
            val requireVip = TextHelper.isPro(item.description ?: "")
            if (!requireVip || UserServiceProvider.isVip()) {
                // The value is stored before onSelect(0) runs, so a callback that reads the
                // preference already sees the new choice.
                AppPreferences.setBeautyStyleValue(item.value)
                onSelect?.invoke(0)
                dismiss()
            } else {
                if (LoginServiceProvider.isLogin()) {
                    CommonWebViewActivity.start(activity, UrlConfig.memberCenterUrl() + "&tab=membership&disableTab=points", "")
                } else {
                    // After a successful login the VIP status is read again, because the account
                    // that just logged in may already be VIP.
                    requireLogin {
                        if (UserServiceProvider.isVip()) {
                            AppPreferences.setBeautyStyleValue(item.value)
                            onSelect?.invoke(0)
                            dismiss()
                        } else {
                            CommonWebViewActivity.start(activity, UrlConfig.memberCenterUrl() + "&tab=membership&disableTab=points", "")
                        }
                    }
                }
            }
        }
    }

    /**
     * Only the back key's ACTION_DOWN is consumed here. It reports code 1 and dismisses; every
     * other key event is left to default handling.
     */
    private fun onKeyDismiss(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
            onSelect?.invoke(1)
            dialog.dismiss()
            return true
        }
        return false
    }

    init {
        setContentView(binding.root)
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
        // The height is 70% of the screen height, truncated to an integer; for example, a 2000 px
        // screen gives 1400 px.
        setHeight((ScreenUtils.getScreenHeight() * 0.7).toInt())
        setWindowAnimations(BaseDialog.ThemeStyles.bottomStyle)
        setGravity(Gravity.BOTTOM)
        setOnKeyListener { dialog, keyCode, event ->
            onKeyDismiss(dialog, keyCode, event)
        }

        binding.ivBack.setThrottledClick {
            onSelect?.invoke(1)
            dismiss()
        }
        binding.rvTopic.layoutManager = GridLayoutManager(activity, 2)
        binding.rvTopic.addItemDecoration(SpacingItemDecoration(2, 10.dp(), 10.dp()))
        binding.rvTopic.adapter = adapter
    }

    private fun onDialogCancelled(dialog: DialogInterface) {
        onSelect?.invoke(2)
    }

    override fun createFragment(): BaseDialogFragment {
        val fragment = super.createFragment().apply {
            setOnCancelListener {
                onDialogCancelled(it)
            }
        }
        // If pptSettingData or outputTheme is null, the adapter gets no data and no selected
        // position.
        appViewModel.pptSettingData?.outputTheme?.let {
            val themes = it.filter { option -> !TextHelper.isAppHidden(option.description ?: "") }
            adapter.setData(themes)
            // indexOfFirst returns -1 when selectedValue is null or matches no remaining option,
            // and that -1 is passed to the adapter as is.
            val selectedIndex = themes.indexOfFirst { option -> option.value == selectedValue }
            adapter.selectedPosition = selectedIndex
        }
        return fragment
    }

    /**
     * success runs only when the login result reports true with a non-null user; any other result
     * does nothing.
     */
    private fun requireLogin(success: (() -> Unit)?) {
        LoginUtil.ensureLogin(activity) { isLogin, user ->
            if (isLogin && user != null) success?.invoke()
        }
    }
}
