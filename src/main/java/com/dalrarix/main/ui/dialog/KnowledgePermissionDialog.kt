/*
 * Shows a bottom-sheet dialog where a topic's subscription setting can be viewed and changed:
 * three permission switches, a paid-access entry and a publish action that cannot be undone. At
 * construction it reads the setting from the view model's latest subject data and dismisses itself
 * if there is none. Otherwise it wires the views and keeps them in step by collecting subjectData
 * in the view model's scope. Switch changes and publishing go to the session's API service, and
 * their replies update the local setting and redraw the affected views. A result code of 1 from
 * the payment screen marks the setting chargeable.
 */
package com.dalrarix.main.ui.dialog

import android.content.Intent
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewModelScope
import app.session.SessionManager
import com.dalrarix.common.dialog.ConfirmDialog
import com.dalrarix.common.provider.MainServiceProvider
import com.dalrarix.framework.base.BaseDialog
import com.dalrarix.framework.base.BaseDialogFragment
import com.dalrarix.framework.ext.latestValue
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.framework.ext.setVisible
import com.dalrarix.framework.ext.dp
import com.dalrarix.framework.utils.AndroidUtils
import com.dalrarix.main.MiscIds
import com.dalrarix.main.databinding.DialogKnowledgePermissionBinding
import com.dalrarix.main.ui.activity.TopicPaymentActivity
import com.dalrarix.main.viewmodel.TopicViewModel
import com.dalrarix.network.params.SubscriptionSetting
import com.dalrarix.network.params.TopicSubscribeSettingReq
import shape.ShapeUtils
import kotlinx.coroutines.launch
import kotlinx.coroutines.Job
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.isActive
import app.res.StringRes
import toast.ToastUtils

/**
 * 知识库权限设置弹窗
 * 管理知识库的访问权限、付费设置和发布状态
 * 
 * 主要功能：
 * - 管理知识库的访问权限设置
 * - 处理付费订阅设置
 * - 控制知识库的发布状态
 * - 提供权限切换开关
 * 
 * @param activity 宿主Activity
 * @param viewModel 话题视图模型，管理话题数据
 * @param onCloseCallback 关闭回调，处理关闭事件
 */
class KnowledgePermissionDialog(
    activity: FragmentActivity,
    private val viewModel: TopicViewModel,
    private val onCloseCallback: (() -> Unit)?
) : BaseDialogFragment.DialogBuilder<KnowledgePermissionDialog>(activity) {

    private val binding: DialogKnowledgePermissionBinding
    /**
     * Assigned only in createFragment, so the payment clicks that use it depend on the fragment
     * having been created.
     */
    private lateinit var launcher: ActivityResultLauncher<Intent>
    /**
     * Every view update reads this, so it must be assigned before initView runs. Collected
     * updates, API replies and the payment result later replace or change it.
     */
    private lateinit var setting: SubscriptionSetting
    /**
     * The collection runs in the view model's scope, which can outlive this dialog, so it is
     * cancelled on the fragment's ON_DESTROY.
     */
    private var settingJob: Job? = null

    init {
        // 初始化数据绑定
        binding = DialogKnowledgePermissionBinding.inflate(LayoutInflater.from(activity))
        setContentView(binding.root)
        
        // 设置弹窗布局参数
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
        setGravity(Gravity.BOTTOM)
        setWindowAnimations(BaseDialog.ThemeStyles.bottomStyle)
        
        // 从ViewModel获取订阅设置
        viewModel.subjectData.latestValue?.data?.subscriptionSetting?.let {
            setting = it
        }
        
        // 根据设置初始化视图或关闭弹窗
        if (::setting.isInitialized) {
            initView()
        } else {
            // On this path no listeners are attached and no collection job is started.
            dismiss()
        }
    }

    /**
     * 注册Activity结果回调
     */
    override fun createFragment(): BaseDialogFragment {
        // Registering the launcher on the newly created fragment follows the fragment rule that
        // result launchers must be registered before the fragment starts.
        return super.createFragment().apply {
            lifecycle.addObserver(LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_DESTROY) settingJob?.cancel()
            })
            launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                if (result.resultCode == 1) {
                    setting.chargeable = true
                    refreshPayment()
                }
            }
        }
    }

    // 初始化UI视图
    private fun initView() = binding.apply {
        // 设置付费视图背景
        llPayment.background = ShapeUtils.createShape(
            color = 0,
            radius = 10.dp(),
            strokeColor = AndroidUtils.getColor2(MiscIds.buttonActive),
            strokeWidth = 1.dp()
        )

        // 设置顶部视图
        ivBack.setThrottledClick { dismiss() }
        // The close icon also notifies the caller after dismissing, while the back arrow only
        // dismisses.
        ivClose.setThrottledClick {
            dismiss()
            onCloseCallback?.invoke()
        }

        // 设置发布与查看按钮
        tvPublish.setThrottledClick { 
            ConfirmDialog(activity)
                .setMessage("发布后，您的信息将会被搜索和订阅\n该操作不可撤销")
                .setOnConfirm { it?.dismiss(); publishTopic() }
                .setOnCancel { it?.dismiss() }.create().show()
        }
        tvView.setThrottledClick { 
            // This finishes the host activity and the activities below it in the same task, then
            // opens the main screen with argument 1.
            ActivityCompat.finishAffinity(activity)
            MainServiceProvider.toMain(context, 1, source = "knowledge_island")
        }
        // 设置付费视图
        llPayment.setThrottledClick {
            // The row and the modify label open the same screen. Once the setting is chargeable,
            // refreshPayment makes the row unclickable and shows the modify group instead.
            TopicPaymentActivity.start(activity, launcher)
        }
        tvModify.setThrottledClick {
            TopicPaymentActivity.start(activity, launcher)
        }
        
        // 初始化视图状态
        updateSwitchViews()
        // All three areas are drawn from the initial setting before the collection below starts.
        updatePublishView()
        refreshPayment()

        // 监听订阅设置变化
        settingJob = viewModel.subjectData.onEach { response ->
            response.data?.subscriptionSetting?.apply {
                setting = this
                updateSwitchViews()
                updatePublishView()
                refreshPayment()
            }
        }.launchIn(viewModel.viewModelScope)
    }

    // 刷新付费状态显示
    private fun refreshPayment() {
        binding.apply {
            // When chargeable, this shows the on text, reveals the modify group and disables the
            // row. When not chargeable, it does the reverse.
            tvPayment.setText(if (setting.chargeable) StringRes.paymentOn else StringRes.paymentOff)
            groupModify.setVisible(setting.chargeable)
            llPayment.isClickable = !setting.chargeable
        }
    }

    // 更新权限开关视图
    private fun updateSwitchViews() {
        binding.apply {
            // The permission switches are hidden while the topic is chargeable.
            clContainer.setVisible(!setting.chargeable)
            // 更新知识库列表查看权限开关
            scViewList.run {
                // The listener is detached while isChecked is restored from the setting, so
                // redrawing sends no request. For example, restoring canViewKnowledgeList to false
                // after a failed toggle does not call modifyTopicSetting again.
                setOnCheckedChangeListener(null)
                isChecked = setting.canViewKnowledgeList
                setOnCheckedChangeListener { _, isChecked ->
                    modifyTopicSetting(TopicSubscribeSettingReq(canViewKnowledgeList = isChecked))
                }
            }
            // 更新文件查看权限开关
            scViewFile.run {
                setOnCheckedChangeListener(null)
                isChecked = setting.canViewFile
                setOnCheckedChangeListener { _, isChecked ->
                    modifyTopicSetting(TopicSubscribeSettingReq(canViewFile = isChecked))
                }
            }
            // 更新文件下载权限开关
            scDownloadFile.run {
                setOnCheckedChangeListener(null)
                isChecked = setting.canDownloadFile
                setOnCheckedChangeListener { _, isChecked ->
                    modifyTopicSetting(TopicSubscribeSettingReq(canDownloadFile = isChecked))
                }
            }
        }
    }

    // 更新发布状态视图
    private fun updatePublishView() {
        binding.apply {
            // 发布按钮样式
            val buttonColor = if (setting.published) MiscIds.buttonInactive else MiscIds.buttonActive
            tvPublish.background = ShapeUtils.createShape(color = AndroidUtils.getColor2(buttonColor), radius = 10.dp())
            // 按钮文本
            tvPublish.setText(if (setting.published) StringRes.publishedLabel else StringRes.publishLabel)
            // 查看按钮显示状态
            groupView.setVisible(setting.published)
            // 发布按钮可点击状态
            tvPublish.isClickable = !setting.published
        }
    }

    // 修改知识库设置
    private fun modifyTopicSetting(req: TopicSubscribeSettingReq) = viewModel.viewModelScope.launch {
        SessionManager.apiService.updateSubscriptionSetting(viewModel.topicId, req).apply {
            // 协程已取消时不再处理结果
            if (!isActive) return@launch
            val data = data
            if (isSuc() && data != null) {
                setting = data
                viewModel.subjectData.latestValue?.data?.subscriptionSetting = data
            } else {
                ToastUtils.show(errMsg.ifEmpty { AndroidUtils.getString(StringRes.modifyFailed) })
            }
            updateSwitchViews()
        }
    }
    // 发布知识库
    private fun publishTopic() = viewModel.viewModelScope.launch {
        // The button is disabled during the call so that repeated taps do not send a second
        // publish. It is re-enabled only on failure.
        binding.tvPublish.isClickable = false
        SessionManager.apiService.publishKnowledge(viewModel.topicId).apply {
            // 协程已取消时不再处理结果
            if (!isActive) return@launch
            // Success is judged by the response code alone, and the response data is not read. The
            // view model refreshes the topic, and the published flag is also set locally so the
            // view updates at once.
            if (isCodeSuc()) {
                viewModel.refreshTopic()
                setting.published = true
                updatePublishView()
            } else {
                ToastUtils.show(errMsg)
                binding.tvPublish.isClickable = true
            }
        }
    }
}
