/*
 * Lets the user edit a topic's reply personality, switching between default and custom mode on a
 * two-tab layout, typing a custom prompt or filling it through a server extraction call, then
 * saving it. initView does nothing unless initListeners has already fetched the shared
 * TopicViewModel from the global store keyed by TopicHelper.source. All state sits in two
 * TopicPersonality values, the loaded original and an edited copy. Every tab change or text edit
 * updates the copy and calls updateSaveState, which compares the two to enable saving. Saving
 * sends the copy and closes the screen on success.
 */
package com.dalrarix.main.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.lifecycle.lifecycleScope
import com.google.android.material.tabs.TabLayout
import com.dalrarix.common.dialog.SingleLineInputDialog
import com.dalrarix.framework.base.BaseDataBindActivity
import com.dalrarix.framework.ext.dp
import com.dalrarix.framework.ext.orDefault
import com.dalrarix.framework.ext.requestFocusDelayed
import com.dalrarix.framework.ext.latestValue
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.framework.ext.setVisible
import com.dalrarix.framework.utils.AndroidUtils
import com.dalrarix.framework.utils.AppGlobals
import com.dalrarix.main.databinding.ActivityReplyPersonalityBinding
import com.dalrarix.main.utils.TopicHelper
import com.dalrarix.main.viewmodel.TopicViewModel
import com.dalrarix.network.params.ModifyTopicReq
import com.dalrarix.network.params.TopicPersonality
import app.session.SessionManager
import theme.AppColors
import shape.ShapeUtils
import kotlinx.coroutines.launch
import kotlinx.coroutines.isActive

class ReplyPersonalityActivity : BaseDataBindActivity<ActivityReplyPersonalityBinding>() {

    companion object {
        fun start(context: Context) = context.startActivity(Intent(context, ReplyPersonalityActivity::class.java))
    }

    private lateinit var viewModel: TopicViewModel
    private var originalPersonality = TopicPersonality() // 原始数据，原始值
    /**
     * If the view model has no personality, both fields keep their own separate default instances.
     */
    private var editedPersonality = TopicPersonality() // 编辑中的数据，当前值

    override fun initData() {}
    override fun initView(savedInstanceState: Bundle?) {
        if (!::viewModel.isInitialized) return

        // 获取回复人设
        viewModel.subjectData.latestValue?.data?.personalityPrompt?.let {
            originalPersonality = it
            // copy() keeps later mutations of mode and customPrompt off the original, so
            // updateSaveState can still see what changed.
            editedPersonality = it.copy()
        }

        // 沉浸式状态栏适配
        ViewCompat.setOnApplyWindowInsetsListener(mBinding.root) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.statusBars())
            val navigationBars = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            val ime = insets.getInsets(WindowInsetsCompat.Type.ime())
            // The bottom padding takes the larger of the navigation bar and keyboard insets, e.g.
            // 48 and 800 give 800, so the field and buttons sit above an open keyboard.
            view.updatePadding(
                top = systemBars.top,
                right = 0,
                bottom = maxOf(navigationBars.bottom, ime.bottom),
                left = 0
            )
            // Insets are returned rather than consumed, so child views still receive them.
            insets
        }

        mBinding.ivBack.setThrottledClick { finish() }
        
        // 设置背景
        mBinding.flMulti.background = ShapeUtils.createShape(
            color = Color.TRANSPARENT, radius = 10.dp(),
            strokeColor = AndroidUtils.getColor2(AppColors.border), strokeWidth = 1.dp()
        )
        mBinding.etPersonality.background = ShapeUtils.createShape(
            color = Color.TRANSPARENT, radius = 10.dp(),
            strokeColor = AndroidUtils.getColor2(AppColors.border), strokeWidth = 1.dp()
        )
        // 设置圆角按钮背景
        mBinding.tvCancel.background = ShapeUtils.cornerShape(
            color = Color.TRANSPARENT, topLeft = 10.dp(), bottomRight = 10.dp(),
            strokeColor = AndroidUtils.getColor2(AppColors.border), strokeWidth = 1.dp()
        )
        mBinding.tvSave.background = ShapeUtils.cornerShape(
            color = AndroidUtils.getColor2(AppColors.accent), topRight = 10.dp(), bottomLeft = 10.dp()
        )
        
        mBinding.tlReplyMode.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // Reselecting reruns the full selection logic, so selecting an already selected tab
            // still fills the field.
            override fun onTabReselected(tab: TabLayout.Tab) = onTabSelected(tab)
            override fun onTabUnselected(tab: TabLayout.Tab) = Unit
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Position 1 is custom mode and position 0 is default mode, matching the "custom"
                // and "default" strings written below.
                val isCustomMode = tab.position == 1
                // In default mode the field cannot take focus, so the system prompt is shown but
                // cannot be edited.
                mBinding.etPersonality.isFocusable = isCustomMode
                mBinding.etPersonality.isFocusableInTouchMode = isCustomMode
                mBinding.etPersonality.isClickable = isCustomMode
                editedPersonality.mode = if (isCustomMode) "custom" else "default"
                // Once the text watcher below is registered, this setText fires it; only in custom
                // mode does it copy the text back into customPrompt.
                mBinding.etPersonality.setText(if (isCustomMode) editedPersonality.customPrompt else editedPersonality.systemPrompt)
                updateSaveState()
            }
        })
        // 选中原始模式对应的标签
        val originalMode = if (originalPersonality.mode == "custom") 1 else 0
        // This runs before the text watcher is added, so the first fill of the field never reaches
        // afterTextChanged.
        mBinding.tlReplyMode.selectTab(mBinding.tlReplyMode.getTabAt(originalMode))

        // 自定义人设：监听文本变化
        mBinding.etPersonality.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // 仅在自定义模式下监听
                if (mBinding.tlReplyMode.selectedTabPosition == 1) {
                    // The text is trimmed and null becomes an empty string, so trailing spaces
                    // alone do not count as a change.
                    editedPersonality.customPrompt = s?.toString()?.trim() ?: ""
                    updateSaveState()
                }
            }
        })

        // 提取
        mBinding.tvExtract.setThrottledClick {
            // The link span sets the tag to 1 before this listener runs, so a tap on the link only
            // opens the dialog and clears the flag, while a tap elsewhere in the text focuses the
            // input.
            if (it.tag != null) {
                it.tag = null
            } else {
                mBinding.etPersonality.requestFocusDelayed()
            }
        }
        
        mBinding.tvExtract.movementMethod = LinkMovementMethod.getInstance()
        mBinding.tvExtract.highlightColor = Color.TRANSPARENT // 禁止高亮

        mBinding.tvExtract.text = SpannableString("可自行填写人设，如：鲁迅，一个清醒的批判者，或者采用人设提取。").apply {
            val text = "人设提取"
            // indexOf finds the first occurrence of the link word, and the span covers exactly its
            // length.
            val start = indexOf(text)
            setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    widget.tag = 1
                    SingleLineInputDialog(
                        this@ReplyPersonalityActivity, text, hint = "输入知识库中人物，AI生成该人物的设定",
                    ) {
                        // The entered name goes to extractPersonality, which ignores an empty
                        // name.
                        extractPersonality(it)
                    }.createAndShow()
                }
                // The link is drawn in the accent color with no background, and highlightColor
                // above removes the press highlight.
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = AndroidUtils.getColor2(AppColors.accent)
                    ds.bgColor = Color.TRANSPARENT
                }
            }, start, start + text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        // 取消按钮
        mBinding.tvCancel.setThrottledClick { finish() }
        
        // 保存人设
        mBinding.tvSave.setThrottledClick { modifyPersonality() }
        // The first call sets extract-link visibility and the save button state before any edit.
        updateSaveState()
    }

    override fun initListeners() {
        // An empty source means there is no view model to read from, so the screen closes instead.
        if (TopicHelper.source.isNotEmpty()) {
            viewModel = AppGlobals.fragmentViewModelStore.get(TopicHelper.source, TopicViewModel::class.java)
        } else {
            finish()
        }
    }

    private fun updateSaveState() = mBinding.apply {
        fun isReadyToSave(): Boolean {
            val edited = editedPersonality
            val original = originalPersonality
            // Only mode and customPrompt are compared. For example, switching an original custom
            // "A" to default enables saving, and switching back disables it again.
            return edited.mode != original.mode || edited.customPrompt != original.customPrompt
        }
        // The extract hint shows only in custom mode while the custom prompt is still null or
        // empty.
        tvExtract.setVisible(tlReplyMode.selectedTabPosition == 1 && editedPersonality.customPrompt.isNullOrEmpty())
        tvSave.alpha = if (isReadyToSave()) 1f else .4f
        tvSave.isClickable = isReadyToSave()
    }

    private fun extractPersonality(name: String) = lifecycleScope.launch {
        if (name.isEmpty()) return@launch
        showLoading("提取中")
        val resp = SessionManager.apiService.extractCharacter(viewModel.topicId, name)
        // Stops before touching the UI if the coroutine is no longer active after the network
        // call.
        if (!isActive) return@launch
        dismissLoading()
        if (resp.isSuc()) {
            // The screen is in custom mode here, so this setText goes through the text watcher,
            // which stores the trimmed result and refreshes the save state.
            mBinding.etPersonality.setText(resp.data)
        } else {
            showToast(resp.errMsg.orDefault { "提取失败，请稍后再试" })
        }
    }

    private fun modifyPersonality() = lifecycleScope.launch {
        showLoading("")
        // The whole edited personality is sent, including the unchanged systemPrompt.
        val resp = SessionManager.apiService.modifyKnowledgeInfo(viewModel.topicId, ModifyTopicReq(personalityPrompt = editedPersonality))
        if (!isActive) return@launch
        dismissLoading()
        if (resp.isCodeSuc()) {
            finish()
        } else {
            showToast(resp.errMsg.ifEmpty { "修改失败，请稍后再试" })
        }
    }
}
