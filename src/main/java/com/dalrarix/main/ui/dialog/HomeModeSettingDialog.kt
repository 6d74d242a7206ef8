/*
 * Shows a bottom sheet listing selectable thinking models, highlighting the one stored in
 * AppPreferences. A tap on a free model, or on a Pro model by a VIP user, saves the model's value,
 * reports it through onModeSelected and dismisses. A non-VIP tap on a Pro model first asks for
 * login if needed, then either saves or opens the membership page. Cancelling and the back key
 * both report CLOSE through onDismissCallback.
 */
package com.dalrarix.main.ui.dialog

import android.content.DialogInterface
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalrarix.common.provider.LoginServiceProvider
import com.dalrarix.common.provider.UserServiceProvider
import com.dalrarix.common.utils.AppPreferences
import com.dalrarix.common.viewmodel.AppViewModel
import com.dalrarix.framework.base.BaseDialog
import com.dalrarix.framework.base.BaseDialogFragment
import com.dalrarix.framework.ext.dp
import com.dalrarix.framework.utils.AppGlobals
import com.dalrarix.login.LoginUtil
import com.dalrarix.main.adapter.ModelAdapter
import com.dalrarix.main.databinding.LayoutHomeModeSettingBinding
import com.dalrarix.main.ui.activity.CommonWebViewActivity
import com.dalrarix.network.model.DEFAULT_NEW_MODELS
import config.UrlConfig
import decoration.SpaceItemDecoration
import app.lifecycle.ScreenUtils

class HomeModeSettingDialog(
    activity: FragmentActivity,
    thinkMode: String = AppPreferences.thinkMode,
    private var onModeSelected: ((String) -> Unit)? = null,
    private var onValueChange: ((String) -> Unit)? = null,
    private var topicEnabled: Boolean? = false,
    private val onDismissCallback: ((type: Int) -> Unit)? = null,
) : BaseDialogFragment.DialogBuilder<HomeModeSettingDialog>(activity) {

    companion object {
        /**
         * The only type value this dialog ever passes to onDismissCallback.
         */
        const val CLOSE = 1
    }

    private val binding = LayoutHomeModeSettingBinding.inflate(LayoutInflater.from(context))
    /**
     * Starts from the constructor's thinkMode and is overwritten only when a model is actually
     * chosen.
     */
    private var selectedMode: String = thinkMode

    private val appViewModel by lazy {
        // Taken from the app-wide store, so the upgrade config it holds is shared state rather
        // than per-dialog.
        AppGlobals.viewModelStore.get(AppViewModel::class.java)
    }

    init {
        initViews()
    }

    override fun createFragment(): BaseDialogFragment {
        // The cancel listener is attached to the fragment itself, so a touch outside the sheet
        // (enabled in initViews) still reports CLOSE.
        val fragment = super.createFragment()
        // 监听 Dialog 取消事件
        fragment.setOnCancelListener { onDialogDismissed(it) }
        return fragment
    }

    /**
     * Dialog 取消时的处理
     */
    private fun onDialogDismissed(dialog: DialogInterface) {
        // Dialog 取消时执行
        onDismissCallback?.invoke(CLOSE)
    }

    private fun requireLogin(onSuccess: () -> Unit) {
        // onSuccess runs only when login succeeds and returns login info; a failed or abandoned
        // login does nothing and leaves the dialog open.
        LoginUtil.ensureLogin(activity) { success, loginInfo ->
            if (!success || loginInfo == null) return@ensureLogin
            onSuccess()
        }
    }

    private fun onKeyBack(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
        // Only the release of the back key is consumed, so the callback and dismiss run once per
        // press; every other key event returns false and keeps its default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
            // 处理返回按钮点击
            onDismissCallback?.invoke(CLOSE)
            dismiss() // 关闭Dialog
            return true // 已处理，不向上传递
        }
        return false
    }


    private fun initViews() {
        setContentView(binding.root)
        // Width is the screen width in pixels rather than MATCH_PARENT.
        setWidth(ScreenUtils.getScreenWidth())
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
        setWindowAnimations(BaseDialog.ThemeStyles.bottomStyle)
        setGravity(Gravity.BOTTOM)
        setCanceledOnTouchOutside(true)

        setOnKeyListener { dialog, keyCode, event ->
            onKeyBack(dialog, keyCode, event)
        }

        // With topics enabled, only models whose canTopicUse is true remain. Otherwise models with
        // canTopicUse true or false remain, so a null flag is dropped in both cases.
        // DEFAULT_NEW_MODELS is used only when the config, extraParam or newModels is null. A
        // present list that filters down to nothing stays empty.
        val modes =
            appViewModel.upgradeConfig?.extraParam?.newModels?.filter {
                // 话题模式下只保留可用于话题的模型
                if (topicEnabled == true) {
                    it.canTopicUse == true
                } else {
                    it.canTopicUse == false || it.canTopicUse == true
                }
            } ?: DEFAULT_NEW_MODELS

        // 适配器
        binding.recyclerView
            .apply {
                layoutManager = LinearLayoutManager(activity)
                addItemDecoration(SpaceItemDecoration(10.dp()))
                adapter = ModelAdapter().apply {
                    onModelClick = { model ->
                        // 判断是否是 Pro 模式，vip用户直接进入
                        if (model.isPro == true && !UserServiceProvider.isVip()) {
                            // 没登录则跳转到登录页
                            if (!LoginServiceProvider.isLogin()) {
                                requireLogin {
                                    if (UserServiceProvider.isVip())
                                    {
                                        // A model with a null value is saved as "fast".
                                        selectedMode = model.value ?: "fast"
                                        // Pro 模式，保存并回调，然后关闭 Dialog
                                        AppPreferences.setThinkMode(selectedMode)
                                        onModeSelected?.invoke(selectedMode)
                                        dismiss()
                                    }else{
                                        // 没有获取到vip信息，则跳转到升级pro会员页面
                                        CommonWebViewActivity.start(
                                            context = activity,
                                            url = UrlConfig.memberCenterUrl() + "&tab=membership&disableTab=points",
                                            title = ""
                                        )
                                    }
                                }
                            }else{
                                // 非会员，跳转到升级pro会员页面
                                CommonWebViewActivity.start(
                                    context = activity,
                                    url = UrlConfig.memberCenterUrl() + "&tab=membership&disableTab=points",
                                    title = ""
                                )
                            }
                        } else {
                            // 非 Pro 模式，直接保存并回调，然后关闭 Dialog
                            selectedMode = model.value ?: "fast"
                            AppPreferences.setThinkMode(selectedMode)
                            onModeSelected?.invoke(selectedMode)
                            dismiss()
                        }
                    }
                    // The highlight follows the stored preference, not the constructor's
                    // thinkMode.
                    val currentMode = AppPreferences.thinkMode
                    appendData(modes)
                    val selectIndex = modes.find { it.value == currentMode }
                    if (selectIndex != null) {
                        val index = modes.indexOf(selectIndex)
                        if (index != -1) {
                            setSelectedPosition(index)
                        } else {
                            setSelectedPosition(1)
                        }
                    } else {
                        // If no model matches the stored mode, the second row is highlighted.
                        // Example: modes [a, b, c] with a stored value of x highlights b.
                        setSelectedPosition(1)
                    }
                }
            }

    }
}
