/*
 * Shows a bottom sheet where a topic's cooperators are listed, added by phone number and deleted,
 * and where the switch that limits use to cooperators is changed. Construction reads the topic's
 * subscription setting from the view model's cached subject data and closes at once if it is
 * absent; otherwise it wires the views and loads the first page. Every network call runs in the
 * view model's scope through the session's API service and skips its UI work once the coroutine is
 * no longer active. Adding or deleting a cooperator reloads the list and the knowledge stats,
 * while a setting change is stored both in this dialog and in the cached subject data.
 */
package com.dalrarix.main.ui.dialog

import android.annotation.SuppressLint
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.CompoundButton
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalrarix.common.provider.UserServiceProvider
import com.dalrarix.framework.base.BaseDialog
import com.dalrarix.framework.base.BaseDialogFragment
import com.dalrarix.framework.ext.noItemAnimation
import com.dalrarix.framework.ext.latestValue
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.framework.ext.setVisible
import com.dalrarix.framework.ext.dp
import com.dalrarix.framework.utils.AndroidUtils
import com.dalrarix.main.MiscIds
import com.dalrarix.main.adapter.TopicCooperatorAdapter
import com.dalrarix.main.databinding.DialogTopicCooperationBinding
import com.dalrarix.main.ui.activity.CommonWebViewActivity
import com.dalrarix.main.viewmodel.TopicViewModel
import com.dalrarix.network.params.SubscriptionSetting
import com.dalrarix.network.params.TopicCooperator
import com.dalrarix.network.params.TopicSubscribeSettingReq
import app.res.StringRes
import app.session.SessionManager
import app.lifecycle.ScreenUtils
import config.UrlConfig
import shape.ShapeUtils
import kotlinx.coroutines.launch
import toast.ToastUtils
import decoration.SpaceItemDecoration
import kotlinx.coroutines.isActive
import kotlin.math.min

/**
 * The view model supplies the topic id and cached data; onDismiss runs only from the close icon,
 * not from the back icon.
 */
class TopicCooperationDialog(
    activity: FragmentActivity,
    private val viewModel: TopicViewModel,
    private val onDismiss: (() -> Unit)? = null
) : BaseDialogFragment.DialogBuilder<TopicCooperationDialog>(activity) {
    private val binding = DialogTopicCooperationBinding.inflate(LayoutInflater.from(activity))
    private val adapter = TopicCooperatorAdapter()
    /**
     * Assigned in init before any view wiring and replaced after each successful setting update;
     * the limit switch is always drawn from it.
     */
    private lateinit var setting: SubscriptionSetting

    /**
     * Zero-based page index of the cooperator list; page 0 replaces the adapter data and any later
     * page appends to it.
     */
    private var page = 0
    /**
     * Holds whether the last list request's code succeeded; load more advances the page only while
     * it is true.
     */
    private var canLoadMore: Boolean = false

    init {
        // Caps the sheet at 562dp or two thirds of the screen, whichever is smaller; on a 2400px
        // screen at density 3, 0.66 × 2400 = 1584 beats 1686, so 1584px is used.
        val height = min(562.dp(), (ScreenUtils.getScreenHeight() * 0.66F).toInt())
        adapter.onDeleteClick = this::deleteCooperator

        setContentView(binding.root)
        setWidth(WindowManager.LayoutParams.MATCH_PARENT)
        setHeight(height)
        setGravity(Gravity.BOTTOM)
        setWindowAnimations(BaseDialog.ThemeStyles.bottomStyle)

        viewModel.subjectData.latestValue?.data?.subscriptionSetting?.let {
            setting = it
        }

        // Without a subscription setting the views are never wired and no request is sent.
        if (::setting.isInitialized) {
            setupViews()
        } else {
            this.dismiss()
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupViews(): DialogTopicCooperationBinding {
        binding.llContainer.background = ShapeUtils.createShape(
            color = AndroidUtils.getColor2(MiscIds.colorBackground),
            radius = 10.dp(),
            strokeColor = AndroidUtils.getColor2(MiscIds.colorStroke),
            strokeWidth = 1.dp()
        )

        binding.ivBack.setThrottledClick {
            this.dismiss()
        }
        binding.ivClose.setThrottledClick {
            this.dismiss()
            onDismiss?.invoke()
        }

        binding.groupCooperatorLimit.setVisible(setting.chargeable.not() && setting.published.not())
        // The listener consumes every touch by returning true, so the switch never toggles on its
        // own and onLimitSwitchTouch decides.
        binding.scCooperatorLimit.setOnTouchListener { view: View, motionEvent: MotionEvent ->
            onLimitSwitchTouch(view, motionEvent)
        }

        binding.etPhone.addTextChangedListener(object : android.text.TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: android.text.Editable?) {
                val text = binding.etPhone.text?.trim()?.toString()
                // Only an 11-digit phone number can be submitted
                updateCheckState(text != null && text.length == 11)
            }
        })
        // This frame's clickability follows updateCheckState, which allows it only for an 11-digit
        // input and not while an add is in flight.
        binding.flCheck.setThrottledClick {
            val input = binding.etPhone.text?.trim()?.toString()
            if (!input.isNullOrEmpty()) addCooperator(input)
        }

        binding.srlContainer.setOnRefreshListener(::onRefresh)
        binding.srlContainer.setOnLoadMoreListener(::onLoadMore)

        binding.rvCooperator.apply {
            adapter = this@TopicCooperationDialog.adapter
            layoutManager = LinearLayoutManager(this.context)
            addItemDecoration(SpaceItemDecoration(10.dp()))
            noItemAnimation()
        }

        // Starts disabled because the field is empty until the watcher sees eleven characters.
        updateCheckState(false)
        bindLimitSwitch()
        queryCooperator()

        return binding
    }

    private fun bindLimitSwitch() {
        binding.scCooperatorLimit.apply {
            // Detaching the listener first keeps the programmatic isChecked from firing
            // onLimitChanged and sending another update request.
            setOnCheckedChangeListener(null)
            isChecked = setting.onlyCollaboratorCanUse
            setOnCheckedChangeListener(::onLimitChanged)
        }
    }

    private fun onLimitChanged(button: CompoundButton, isChecked: Boolean) {
        modifyTopicSetting(
            TopicSubscribeSettingReq(onlyCollaboratorCanUse = isChecked)
        )
    }

    private fun modifyTopicSetting(
        req: TopicSubscribeSettingReq
    ) = viewModel.viewModelScope.launch {
        val api = SessionManager.apiService
        val rsp = api.updateSubscriptionSetting(viewModel.topicId, req)
        if (!isActive) return@launch

        val itemValue = rsp.data
        if (rsp.isSuc() && itemValue != null) {
            setting = itemValue
            // Writing into the cached subject data lets a later dialog built from the same view
            // model read the new value.
            viewModel.subjectData.latestValue?.data?.subscriptionSetting = itemValue
        } else {
            ToastUtils.show(
                rsp.errMsg.takeIf { it.isNotEmpty() } ?: AndroidUtils.getString(StringRes.settingUpdateFailed)
            )
        }
        // Runs on both outcomes, so after a failure the switch springs back to the stored
        // onlyCollaboratorCanUse value.
        bindLimitSwitch()
    }

    fun addCooperator(text: String) {
        viewModel.viewModelScope.launch {
            // Disables the check button and swaps its icon for a progress bar while the request
            // runs.
            updateCheckState(false, true)

            val api = SessionManager.apiService
            val rsp = api.addCooperator(
                viewModel.topicId,
                mapOf("receiver" to text)
            )
            if (!isActive) return@launch

            if (rsp.isSuc()) {
                // Clearing the field also fires the text watcher, which disables the button again
                // for the empty input.
                binding.etPhone.text?.clear()
                queryCooperator()
                viewModel.queryKnowledgeStat()
            } else {
                updateCheckState(true, false)

                // A successful code with an unsuccessful result yields the rejected message;
                // otherwise the server message is shown, or the generic failure text when that
                // message is empty.
                val msg = when {
                    rsp.isCodeSuc() -> AndroidUtils.getString(StringRes.cooperatorAddRejected)
                    else -> rsp.errMsg.takeIf { it.isNotEmpty() } ?: AndroidUtils.getString(StringRes.cooperatorAddFailed)
                }
                ToastUtils.show(msg)
            }
        }
    }

    private fun deleteCooperator(item: TopicCooperator) {
        viewModel.viewModelScope.launch {
            val api = SessionManager.apiService
            val rsp = api.deleteCooperator(item.id)
            if (!isActive) return@launch

            // Only the response code is checked here, unlike addCooperator, which also requires
            // isSuc.
            if (rsp.isCodeSuc()) {
                queryCooperator()
                viewModel.queryKnowledgeStat()
            } else {
                ToastUtils.show(
                    rsp.errMsg.takeIf { it.isNotEmpty() } ?: AndroidUtils.getString(StringRes.cooperatorDeleteFailed)
                )
            }
        }
    }

    // Only VIP users may toggle the switch; others are sent to the membership page
    private fun onLimitSwitchTouch(
        view: View,
        event: MotionEvent
    ): Boolean {
        // Only ACTION_UP acts: a VIP user's tap flips the switch, which fires onLimitChanged;
        // anyone else is sent to the member center page.
        when(event.action) {
            MotionEvent.ACTION_UP -> {
                if (UserServiceProvider.isVip()) {
                    binding.scCooperatorLimit.let { it.isChecked = !it.isChecked }
                } else {
                    CommonWebViewActivity.start(context, "${UrlConfig.memberCenterUrl()}&tab=membership&disableTab=points", "")
                }
            }
        }
        return true
    }

    private fun onRefresh(layout: com.scwang.smart.refresh.layout.api.RefreshLayout) {
        page = 0
        queryCooperator()
    }

    private fun onLoadMore(layout: com.scwang.smart.refresh.layout.api.RefreshLayout) {
        // When the last request's code failed, the page stays where it is and the same page is
        // requested again.
        if (canLoadMore) page++
        queryCooperator()
    }

    fun queryCooperator() {
        viewModel.viewModelScope.launch {

            val api = SessionManager.apiService
            // Requests ten cooperators for the current page index.
            val rsp = api.getCooperators(
                viewModel.topicId,
                page,
                10
            )
            if (!isActive) return@launch

            canLoadMore = rsp.isCodeSuc()
            // Ends whichever indicator started this query; a query from init, an add or a delete
            // has neither running.
            if (binding.srlContainer.isRefreshing()) {
                binding.srlContainer.finishRefresh()
            } else if (binding.srlContainer.isLoading()) {
                binding.srlContainer.finishLoadMore()
            }
            val list = rsp.data?.list.orEmpty()
            if (rsp.isSuc()) {
                if (page == 0) {
                    adapter.setData(list)
                } else {
                    adapter.appendData(list)
                }
            }
            // Load more stays enabled only while the server reports a next page.
            rsp.data?.page?.let {
                binding.srlContainer.setEnableLoadMore(it.hasNext)
            }
            // Shows the count of loaded rows, not a server total; three rows give （3）.
            binding.tvCooperatorCount.text = "（%d）".format(adapter.itemCount)
        }
    }

    private fun updateCheckState(
        isEnable: Boolean,
        isLoading: Boolean = false
    ) = binding.apply {
        // A disabled button is dimmed to 40% opacity and cannot be clicked.
        ivCheck.alpha = if (isEnable) 1F else 0.4F
        flCheck.isClickable = isEnable
        ivCheck.setVisible(isLoading.not())
        pbCheck.setVisible(isLoading)
    }
}
