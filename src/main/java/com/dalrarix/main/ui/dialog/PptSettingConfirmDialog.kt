/*
 * Shows a full-screen summary of a ChapterSetting before PPT generation: level, scene, voice
 * language, PPT language and image style. Labels come from AppViewModel.pptSettingData, and
 * visibility depends on PptViewModel state and on whether the first chapter is horizontal. The
 * caller learns the outcome only through three callbacks: onCancel from the close button or back
 * key, and onChangeClick or onConfirmClick from the two buttons. Change and confirm disable all
 * three controls, run their callback, then dismiss after 500 ms. The disabled close button then
 * also tells the back key not to call onCancel. If either data source is null, the dialog closes
 * in onViewCreated before any click listener exists.
 */
package com.dalrarix.main.ui.dialog

import config.UrlConfig
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.dalrarix.common.utils.PptUtils
import com.dalrarix.common.viewmodel.AppViewModel
import com.dalrarix.common.viewmodel.PptViewModel
import com.dalrarix.framework.ext.latestValue
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.framework.ext.setVisible
import com.dalrarix.framework.ext.dp
import com.dalrarix.framework.ext.truncate
import com.dalrarix.framework.utils.AppGlobals
import com.dalrarix.main.databinding.DialogPptSettingConfirmBinding
import com.dalrarix.main.utils.SilentFontLoader
import com.dalrarix.network.model.labelOf
import com.dalrarix.network.params.ChapterSetting
import shape.ShapeUtils
import coroutine.launchSafely
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * PPT确认配置弹窗页面
 *
 * 提供PPT生成前的设置确认功能
 * 用户可以查看、修改或确认PPT的生成配置
 *
 * @param chapterSetting 章节设置数据，包含PPT生成的配置参数
 * @param onCancel 取消操作回调，用户关闭弹窗时调用
 * @param onChangeClick 修改设置回调，用户点击修改按钮时调用
 * @param onConfirmClick 确认生成回调，用户确认生成时调用
 */
class PptSettingConfirmDialog(
    private val chapterSetting: ChapterSetting? = null,
    private val onCancel: () -> Unit = {},
    private val onChangeClick: () -> Unit = {},
    private val onConfirmClick: () -> Unit = {},
) : DialogFragment() {

    private lateinit var binding: DialogPptSettingConfirmBinding

    // Both view models are fetched as property initializers, so PptUtils.selectedArea is read when
    // the dialog is constructed, not when it is shown.
    private val appViewModel = AppGlobals.viewModelStore.get(AppViewModel::class.java)

    private val pptViewModel = AppGlobals.activityViewModelStore.get(
        PptUtils.selectedArea,
        PptViewModel::class.java
    )

    /**
     * 创建Dialog，配置返回键监听器
     *
     * @param savedInstanceState Bundle 保存的实例状态
     * @return Dialog 配置好的Dialog实例
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Every key event on the dialog goes through onKey first.
        dialog.setOnKeyListener { dialog, keyCode, event ->
            onKey(dialog, keyCode, event)
        }
        dialog.window?.navigationBarColor = Color.BLACK
        return dialog
    }

    /**
     * 监听返回键按下事件
     * 拦截返回键，执行取消操作并关闭弹窗
     *
     * @param dialog DialogInterface 对话框接口
     * @param keyCode Int 按键代码
     * @param event KeyEvent 按键事件
     * @return Boolean 是否消费该事件
     */
    private fun onKey(
        dialog: DialogInterface,
        keyCode: Int,
        event: KeyEvent
    ): Boolean {
        // Only the release of back is handled; the press returns false and passes on. Consuming
        // the release returns true, so the dialog's own back handling does not also run on it.
        return if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
            // After change or confirm (close disabled), back only closes; it does not cancel too.
            if (binding.ivClose.isEnabled) onCancel()
            dismiss()
            true
        } else {
            false
        }
    }

    /**
     * Fragment创建时的初始化设置
     * 设置全屏样式主题，不显示标题栏
     *
     * @param savedInstanceState Bundle 保存的实例状态
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A full-screen theme with no action bar; onStart then stretches the window to match the
        // parent.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Material_NoActionBar)
    }

    /**
     * 创建Dialog的视图
     * 使用ViewBinding加载页面布局
     *
     * @param inflater LayoutInflater 布局填充器
     * @param container ViewGroup? 容器视图组，可能为null
     * @param savedInstanceState Bundle? 保存的实例状态，可能为null
     * @return View? 创建的视图
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding =
            DialogPptSettingConfirmBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Fragment开始时的设置
     * 设置Dialog为全屏，并保持稳定的系统UI布局
     */
    override fun onStart() {
        super.onStart()
        dialog?.window?.let { window ->
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            // Keeps the content layout stable while system bars show or hide.
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        }
    }

    /**
     * 视图创建完成后的初始化设置
     * 配置弹窗内容，包括背景、字体、数据显示等
     * 主要功能包括：
     * 1. 检查PPT设置数据和章节数据
     * 2. 设置布局背景和字体样式
     * 3. 显示各种配置信息（等级、场景、语言等）
     * 4. 配置按钮点击事件
     * 5. 初始化字体加载
     *
     * @param view 已创建的页面视图
     * @param savedInstanceState 保存的实例状态，可能为null
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val pptSettingData = appViewModel.pptSettingData
        // Dismissing here means no callback fires at all, not even onCancel.
        if (pptSettingData == null || chapterSetting == null) {
            dismiss()
            return
        }
        // Any missing link in the chain (no latest value, no data, no chapters) makes isHorizontal
        // false.
        val chatResponse = pptViewModel.chapterFlow.latestValue()
        // 第一章是否为横版文档
        val isHorizontal = chatResponse?.data?.chapters?.getOrNull(0)?.horizontalDocument == true
        // Pads the root so the buttons sit above the navigation bar.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            applyNavigationInsets(v, insets)
        }
        binding.flContainer.background = ShapeUtils.createShape(Color.parseColor("#1AFFFFFF"), 20.dp())
        binding.tvChange.background = ShapeUtils.createShape(Color.parseColor("#35363B"), 27.dp())
        binding.tvConfirm.background = ShapeUtils.createShape(Color.parseColor("#35363B"), 27.dp())
        // The loader can return null; the text views then keep their default typeface.
        val boldFont = SilentFontLoader.getInstance().getTypeface(binding.root.context,
            "${UrlConfig.host("cdn.app.example")}/fonts/SourceHanSerifCN-Bold.otf")
        boldFont?.let {
            binding.tvTitle.typeface = it
            binding.tvLevelTitle.typeface = it
            binding.tvLevelColon.typeface = it
            binding.tvLevel.typeface = it
            binding.tvSceneTitle.typeface = it
            binding.tvSceneColon.typeface = it
            binding.tvScene.typeface = it
            binding.tvVoiceLanguageTitle.typeface = it
            binding.tvVoiceLanguageColon.typeface = it
            binding.tvVoiceLanguage.typeface = it
            binding.tvPptLanguageTitle.typeface = it
            binding.tvPptLanguageColon.typeface = it
            binding.tvPptLanguage.typeface = it
            binding.tvPptStyleTitle.typeface = it
            binding.tvPptStyleColon.typeface = it
            binding.tvPptStyle.typeface = it
        }
        // The scene row is hidden while generation is paused.
        binding.groupScene.setVisible(!pptViewModel.isPaused)
        // 横版文档未完成时不展示PPT语言配置
        binding.groupPptLanguage.setVisible(pptViewModel.isFinished || !isHorizontal)
        // The numeric level is turned into a string to match the label keys; a missing list or key
        // leaves the text empty.
        binding.tvLevel.text = pptSettingData.userLevel?.labelOf(chapterSetting.level.toString())
        binding.tvScene.text = pptSettingData.scenes?.labelOf(chapterSetting.scene)
        // Only "cn" maps to Chinese; any other value, including null, shows English.
        binding.tvVoiceLanguage.text =
            if (chapterSetting.voiceLanguage == "cn") "中文" else "English"
        binding.tvPptLanguage.text = if (chapterSetting.pptLanguage == "cn") "中文" else "English"
        val modelDataList = appViewModel.pptSettingData?.imgStyle
        // Visible when finished, or when the document is neither horizontal nor isQuestionV2.
        binding.groupPptStyle.setVisible(pptViewModel.isFinished || (!isHorizontal && !pptViewModel.pptData.isQuestionV2()))
        // An empty or null imgStyle shows "网页". A non-empty style shows its matching label, or
        // "自定义" when no item in imgStyle has that value. The chosen text then goes through
        // truncate with 5.
        binding.tvPptStyle.text = truncate(
            if (!chapterSetting.imgStyle.isNullOrEmpty()) {
                modelDataList?.find { it.value == chapterSetting.imgStyle }?.label ?: "自定义"
            } else {
                "网页"
            },
            5
        )
        binding.apply {
            // Closing cancels first, then dismisses.
            ivClose.setThrottledClick { 
                onCancel()
                dismiss() 
            }
            tvChange.setThrottledClick {
                // Disabling all three controls stops a second tap from firing another callback
                // during the 500 ms wait. The disabled close button also makes onKey skip
                // onCancel.
                ivClose.isEnabled = false
                tvChange.isEnabled = false
                tvConfirm.isEnabled = false
                onChangeClick()
                delayDismiss()
            }
            tvConfirm.setThrottledClick {
                ivClose.isEnabled = false
                tvChange.isEnabled = false
                tvConfirm.isEnabled = false
                onConfirmClick()
                delayDismiss()
            }
        }
    }

    /**
     * 应用导航栏区域的内边距设置
     * 根据系统导航栏的高度动态调整底部内边距，避免内容被导航栏遮挡
     *
     * @param root 要应用内边距的根视图（通常是Dialog的根视图）
     * @param insets 包含系统栏信息的WindowInsets对象
     * @return 原始的WindowInsetsCompat对象，保持insets不变
     */
    private fun applyNavigationInsets(root: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val navigationBars = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
        // Left, top and right padding are reset to zero; only the bottom follows the navigation
        // bar.
        root.setPadding(0, 0, 0, navigationBars.bottom)
        // The insets are returned unchanged, so child views still receive them.
        return insets
    }

    /**
     * 延迟关闭弹窗
     * 执行操作后延迟500ms关闭Dialog
     * 使用协程确保异步执行，不阻塞主线程
     *
     * @return Job 协程任务对象，可用于取消操作
     */
    private fun delayDismiss() = lifecycleScope.launchSafely {
        // lifecycleScope is cancelled when the fragment is destroyed, so if back dismisses the
        // dialog during the wait, this coroutine does not dismiss it again.
        delay(500L)
        if (isActive) dismiss()
    }
}
