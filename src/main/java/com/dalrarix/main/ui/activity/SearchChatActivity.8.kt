package com.dalrarix.main.ui.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.core.view.GravityCompat
import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.res.ColorRes
import com.google.android.material.tabs.TabLayout
import com.dalrarix.common.utils.AppPreferences
import com.dalrarix.common.viewmodel.PptViewModel
import com.dalrarix.framework.base.BaseMvvmActivity
import com.dalrarix.framework.ext.noItemAnimation
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.framework.ext.dp
import com.dalrarix.framework.utils.AndroidUtils
import com.dalrarix.main.ViewIds
import com.dalrarix.main.adapter.SearchChatAdapter
import com.dalrarix.main.databinding.ActivitySearchChatBinding
import com.dalrarix.main.ui.dialog.NewHomeSettingDialogBuilder
import com.dalrarix.main.ui.dialog.SendSearchDialog
import com.dalrarix.main.ui.dialog.SourceSlideDialog
import com.dalrarix.main.ui.fragment.ChatSlideFragment
import com.dalrarix.main.utils.VibrationHelper
import com.dalrarix.main.viewmodel.MainViewModel
import com.dalrarix.main.viewmodel.SearchChatViewModel
import com.dalrarix.network.event.EventTracker
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class SearchChatActivity : BaseMvvmActivity<ActivitySearchChatBinding, SearchChatViewModel>(){

    private var isFirstLoad = false
    private var job: Job? = null
    // Set once the user starts dragging a list that can scroll
    private var hasUserScrolled = false
    private var checkSuccess = false

    /**
     * Read-only view of checkSuccess; it is only changed inside this class.
     */
    val isCheckSuccess: Boolean get() = checkSuccess

    private lateinit var fileLauncher: ActivityResultLauncher<Intent>
    private lateinit var intentLauncher: ActivityResultLauncher<Intent>

    lateinit var pptViewModel: PptViewModel

    /**
     * lateinit: reading it before assignment throws.
     */
    private lateinit var dialog: SourceSlideDialog

    val adapter = SearchChatAdapter()

    /**
     * Created lazily on first access from getApplicationScopeViewModel, not from this activity's
     * own view-model scope.
     */
    internal val chatViewModel: MainViewModel by lazy {
        getApplicationScopeViewModel(MainViewModel::class.java)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initView(savedInstanceState: Bundle?) {
        val fragment = ChatSlideFragment()
        supportFragmentManager.m().t(ViewIds.chatSlideContainer, fragment).j()

        // Set on chatViewModel, which this activity obtains from the application scope.
        chatViewModel.setInSearchChat(true)
        val binding = mBinding
        val activity = this@SearchChatActivity
        ViewCompat.setOnApplyWindowInsetsListener(binding.clContent) { view, insets ->
            onInsetsApplied(binding, activity, view, insets)
        }

        binding.ivBack.setThrottledClick {
            activity.finish()
        }
        // 设置触摸监听器，实现按下开始说话，松开停止说话
        binding.tvHoldSpeak.setOnTouchListener { view, event ->
            onTouchInput(activity, view, event)
        }
        binding.tvInput.setThrottledClick {
            // An empty string is passed, so no query is prefilled.
            activity.sendSearch("")
        }

        binding.tabLayout.addTab(binding.tabLayout.newTab().setText("文本"))
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText("好看"))
        // 设置各 Tab 的初始 TextView 样式
        for (i in 0 until binding.tabLayout.tabCount) {
            val tab = binding.tabLayout.getTabAt(i)
            tab?.view?.let { tabView ->
                for (j in 0 until tabView.childCount) {
                    val child = tabView.getChildAt(j)
                    if (child is TextView) {
                        when (i) {
                            0 -> {
                                // "文本" 灰色
                                child.setTextSize(14.dp().toFloat())
                                child.setTextColor(AndroidUtils.getColor2(ColorRes.colorLowerS))
                                child.setTypeface(Typeface.DEFAULT)

                            }


                            1 -> {
                                child.setTextSize(14.dp().toFloat())
                                child.setTextColor(AndroidUtils.getColor2(ColorRes.colorLowerS))
                                child.setTypeface(Typeface.DEFAULT)
                                activity.applyBoldStyle(child)

                            }
                        }
                        // Only the first TextView child of a tab view is styled.
                        break
                    }
                }
            }
        }
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.let { selectedTab ->
                    val tabView = selectedTab.view
                    for (j in 0 until tabView.childCount) {
                        val child = tabView.getChildAt(j)
                        if (child is TextView) {
                            when (selectedTab.position) {
                                0 -> {
                                    // Clearing the value here means tab 1 is not restored on the
                                    // next launch.
                                    AppPreferences.setBeautyStyleValue("")
                                    activity.applyNormalStyle(child)
                                    activity.checkShouldCopy(ClearChatAction(activity))
                                }
                                1 -> {
                                    activity.applyBoldStyle(child)

                                }
                            }
                            // Only the first TextView child of the selected tab is styled.
                            break
                        }
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.let { unselectedTab ->
                    val tabView = unselectedTab.view
                    for (j in 0 until tabView.childCount) {
                        val child = tabView.getChildAt(j)
                        if (child is TextView) {
                            when (unselectedTab.position) {
                                0 -> {
                                    // 当文本 Tab 被取消选中时，恢复默认状态
                                    child.setTextColor(AndroidUtils.getColor2(ColorRes.colorLowerS))
                                    child.setTypeface(Typeface.DEFAULT)
                                }
                                1 -> {
                                    // 当第二个 Tab 被取消选中时，清除背景并恢复默认状态
                                    child.setBackground(null)
                                    child.setTextColor(AndroidUtils.getColor2(ColorRes.colorLowerS))
                                    child.setTypeface(Typeface.DEFAULT)
                                }
                            }
                            // Only the first TextView child of the unselected tab is restored.
                            break
                        }
                    }
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
                // 处理已经选中过的标签重新被点击的情况
            }

        })
        // Clicks on each tab view are handed to onTabClick together with that tab's index.
        for (i in 0 until binding.tabLayout.tabCount) {
            binding.tabLayout.getTabAt(i)?.view?.setOnClickListener {
                onTabClick(i, binding, activity, it)

            }
        }

        // A non-empty stored beauty style brings back tab 1. This runs after the selection
        // listener is added, so the listener styles the tab. Selecting tab 0 clears the stored
        // value.
        if (AppPreferences.beautyStyleValue.length > 0) {
            binding.tabLayout.getTabAt(1)?.select()
            EventTracker.trackEvent("SearchChatTabChoose", mapOf("type" to "historyBeauty"))
        }
        binding.ivMenu.setThrottledClick {
            activity.hideSourceSlideDialog()
            AndroidUtils.hideKeyboard(binding.etText)
            val main = binding.main
            if (main.C(GravityCompat.START)) {
                main.d(GravityCompat.START)
            } else {
                // enableSend runs only on the branch that calls J, not on the one that calls d.
                activity.lifecycleScope.launch {
                    chatViewModel.enableSend()
                }
                main.J(GravityCompat.START)
            }
        }
        binding.ivSendMode.setThrottledClick {
            // The send mode is toggled in preferences, so it persists. Switching to voice hides
            // the keyboard.
            AppPreferences.isChatAskModeIsVoice = !AppPreferences.isChatAskModeIsVoice
            activity.updateSendModeIcon()
            if (AppPreferences.isChatAskModeIsVoice){ AndroidUtils.hideKeyboard(mBinding.etText) }
        }
        binding.iconModeSetting.setThrottledClick {
            // think-research is never carried into the settings; if either the current chat or the
            // query flow uses it, the search mode falls back to "detail".
            if (mViewModel.currentChat.mode != "think-research" && chatViewModel.queryFlow() != "think-research") {
                chatViewModel.setSearchMode(mViewModel.currentChat.mode)
            } else {
                chatViewModel.setSearchMode("detail")
            }
            // The current chat's remaining settings are copied into chatViewModel before the
            // dialog is built.
            chatViewModel.setThinkMode(mViewModel.currentChat.thinkMode)
            chatViewModel.setBeautifyOutput(mViewModel.currentChat.beautifyOutput)
            chatViewModel.setFilter(mViewModel.currentChat.filter)
            chatViewModel.setLanguageStyle(mViewModel.currentChat.languageStyle)
            chatViewModel.setEngineType(mViewModel.currentChat.engineType)

            NewHomeSettingDialogBuilder(
                this@SearchChatActivity,
                2,
                engineType = mViewModel.currentChat.engineType,
                shouldUpdateSearchSettingsCallback = UpdateSearchSettingsAction(this@SearchChatActivity)
            ).show()
        }
        // 设置 RecyclerView
        binding.rvChat.adapter = adapter
        binding.rvChat.layoutManager = LinearLayoutManager(binding.rvChat.context)
        binding.rvChat.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Direction 1 is downward, so the back-to-bottom button shows whenever content
                // remains below.
                var value = recyclerView.canScrollVertically(1)

                activity.setBackToBottomVisible(value)
                // newState 1 is SCROLL_STATE_DRAGGING. A drag counts only when the list can scroll
                // in at least one direction. The flag is set once and never reset here.
                if (!hasUserScrolled && newState == 1 && (recyclerView.canScrollVertically(
                        1
                    ) || recyclerView.canScrollVertically(-1))
                ) {
                    hasUserScrolled = true
                }
            }
        })
        // Item animations are turned off for the chat list.
        binding.rvChat.noItemAnimation()
        // Keeps up to five off-screen item views before recycling them.
        binding.rvChat.setItemViewCacheSize(5)
        binding.ivBackToBottom.setThrottledClick {
            activity.scrollToBottom()
        }
        binding.ivShare.setThrottledClick {
            lifecycleScope.launch {
                chatViewModel.shareClickCount()
            }
        }
        binding.ivNewChat.setThrottledClick {
            // As in the settings dialog, a new chat never starts in think-research; it is reset to
            // "detail" first.
            if (mViewModel.currentChat.mode == "think-research" || chatViewModel.queryFlow() == "think-research") {
                chatViewModel.setSearchMode("detail")
            }
            val query = chatViewModel.currentQuery()
            SendSearchDialog(
                activity,
                query,
                6,
                activity.mViewModel.currentChat.engineType,
                shownCustomData = chatViewModel.shownCustomData(),
                applyCustomDataAction = ApplyCustomDataAction(this@SearchChatActivity),
                searchOrOpenTopicAction = SearchOrOpenTopicAction(this@SearchChatActivity)
            ).show()
        }
        binding.ivStop.setThrottledClick {
            VibrationHelper.vibrate()
            // Stopping always targets the newest message; an empty list does nothing.
            activity.adapter.data.lastOrNull()?.let {
                mViewModel.stopMessage(it)
            }
        }
        //发送
        binding.ivSend.setThrottledClick(block = SendQuestionClick(binding, activity))
        // Horizontal dragging is turned off for dclMind.
        binding.dclMind.setEnableHorizontalDrag(false)
        binding.dclMind.setThrottledClick {
            activity.hideSourceSlideDialog()
            activity.showMindAndMarkFragment()
            activity.updateMindButton(mViewModel.mindState())
        }
        // Posted so the offsets are computed after dclMind has been laid out.
        binding.dclMind.post {
            updateMindOffsets(binding)
        }
    }
}
