/*
 * Shows the end-of-chapter screen for a PPT chapter, with actions to share, replay, answer
 * questions, go to the next chapter or see recommendations. Each action sends a tracking event,
 * posts an action string to the shared PptViewModel's finishActionLiveData and dismisses, so the
 * screen that observes that LiveData does the real work. The view's lifetime brackets
 * pptViewModel.isPendingSentence: it is set true in onViewCreated and cleared in onDestroyView,
 * which also reloads the chapter. Chapter metadata fills the card title, text and thumbnail.
 * Golden sentences are fitted into tvContent by measuring StaticLayouts once the view has been
 * laid out.
 */
package com.dalrarix.main.ui.dialog

import config.UrlConfig
import android.app.Dialog
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Bundle
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.dalrarix.common.provider.LoginServiceProvider
import com.dalrarix.common.utils.PptUtils
import com.dalrarix.common.viewmodel.AppViewModel
import com.dalrarix.common.viewmodel.PptViewModel
import com.dalrarix.framework.base.BaseDialog.ThemeStyles
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.framework.ext.setVisible
import com.dalrarix.framework.ext.latestValue
import com.dalrarix.framework.utils.AppGlobals
import com.dalrarix.glide.showBitmap
import com.dalrarix.login.LoginUtil
import com.dalrarix.main.databinding.DialogFinishToAnswerBinding
import com.dalrarix.main.ui.activity.CommonWebViewActivity
import com.dalrarix.main.utils.SilentFontLoader
import com.dalrarix.main.viewmodel.LearnViewModel
import com.dalrarix.network.bean.AddQueryParamUtil
import kotlinx.coroutines.launch
import log.LogUtil
import unnamed.WindowUtils

class PptFinishToAnswerDialog : DialogFragment() {
    private lateinit var binding: DialogFinishToAnswerBinding
    /**
     * Resolved from the activity-level store keyed by PptUtils.selectedArea, so this dialog shares
     * state with any screen that uses the same key. It is lazy, so it is first read in
     * onViewCreated.
     */
    private val pptViewModel: PptViewModel by lazy {
        AppGlobals.activityViewModelStore.get(
            PptUtils.selectedArea,
            PptViewModel::class.java
        )
    }
    @Suppress("unused")
    private val learnViewModel: LearnViewModel by lazy {
        ViewModelProvider(requireActivity())[LearnViewModel::class.java]
    }
    @Suppress("unused")
    private val appViewModel: AppViewModel by lazy {
        AppGlobals.viewModelStore.get(AppViewModel::class.java)
    }

    // 上报埋点：PPT-learnCompletePage
    private fun trackPageEvent(name: String) {
        pptViewModel.trackChapterAction(pageName = "PPT-learnCompletePage", customName = name)
    }
    /**
     * Sets the bottom window animation and a dark navigation bar on the dialog window, which
     * exists only after super creates it.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        var dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.setWindowAnimations(ThemeStyles.bottomStyle)
        dialog.window?.navigationBarColor = Color.parseColor("#272727")
        return dialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run before the dialog is created, because DialogFragment reads the style
        // and theme in onCreateDialog.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Material_NoActionBar)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogFinishToAnswerBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * The chapter reload runs on the fragment's lifecycleScope, not the view's, so it is launched
     * after the view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        pptViewModel.isPendingSentence = false
        lifecycleScope.launch {
            pptViewModel.loadChapter(pptViewModel.pptId)
        }
    }

    /**
     * This runs in onStart because the dialog and its window only exist after onCreateDialog.
     */
    override fun onStart() {
        super.onStart()
        dialog?.let {
            val window = it.window
            window?.let {
                val decorView = it.getDecorView()
                decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                WindowUtils.setup(it, requireContext())
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        trackPageEvent("enter") // 上报埋点：进入
        pptViewModel.isPendingSentence = true

        // If arguments is null, the default is true. If arguments exist but lack the key,
        // getBoolean returns false, which leads to the recommend branch below.
        val hasNextChapter = arguments?.getBoolean("hasNextChapter") ?: true
        lifecycleScope.launch {
            pptViewModel.isFinished = false
        }
        binding.ivClose.setThrottledClick {
            dismiss()
        }
        binding.btShare.setThrottledClick {
            trackPageEvent("clickShare") // 上报埋点
            pptViewModel.finishActionLiveData.postValue("share")
            dismiss()
        }
        // The title view doubles as the replay control.
        binding.tvTitleView.setThrottledClick {
            trackPageEvent("clickReplay") // 上报埋点
            pptViewModel.finishActionLiveData.postValue("replay")
            dismiss()
        }
        binding.btAnswer.setThrottledClick {
            trackPageEvent("clickAnswerQuestion") // 上报埋点
            if (LoginServiceProvider.isLogin()) {
                // If either ssi or shareType is empty, no query string is added. With ssi "a" and
                // shareType "b", the URL becomes ".../ppt-examination/<id>?ssi=a&shareType=b".
                val pptAnswerUrl = "${UrlConfig.host("app.example")}/ppt-examination/${pptViewModel.chapterStateFlow.latestValue()?.id}"
                val shareAnswerUrl = if (AddQueryParamUtil.ssi.isNotEmpty() && AddQueryParamUtil.shareType.isNotEmpty()) {
                    "$pptAnswerUrl?ssi=${AddQueryParamUtil.ssi}&shareType=${AddQueryParamUtil.shareType}"
                } else {
                    pptAnswerUrl
                }
                LogUtil.debug("shareAnswerUrl:$shareAnswerUrl")
                activity?.let {
                    // Keys not matched below are ignored. "finishToAnswer" only dismisses and
                    // posts no action.
                    CommonWebViewActivity.start(
                        it,
                        shareAnswerUrl,
                        "",
                        ppt = false,
                        type = pptViewModel.pptData.docId
                    ) {
                        // These callback keys trigger the same tracking and finishActionLiveData actions
                        // as the dialog's own buttons.
                        when (it) {
                            "finishToAnswer" -> dismiss()
                            "playNextChapter" -> {
                                trackPageEvent("clickNextChapter") // 上报埋点
                                pptViewModel.finishActionLiveData.postValue("next")
                                dismiss()
                            }
                            "gotoRecommendChapter" -> {
                                trackPageEvent("clickToRecommend") // 上报埋点
                                pptViewModel.finishActionLiveData.postValue("recommend")
                                dismiss()
                            }
                        }
                    }
                }
            } else {
                // After a successful login, performClick runs this same handler again, and this
                // time it takes the logged-in branch.
                LoginUtil.ensureLogin(requireActivity()) { done, _ ->
                    if (done) {
                        binding.btAnswer.performClick()
                    }
                }
            }
        }
        // 使用 arguments 中的 hasNextChapter 判断下一步显示
        if (hasNextChapter && pptViewModel.chapterStateFlow.latestValue()?.custom != true) {
            binding.btNext.setThrottledClick {
                trackPageEvent("clickNextChapter") // 上报埋点
                pptViewModel.finishActionLiveData.postValue("next")
                dismiss()
            }
        } else {
            // Reached when the arguments report no next chapter or the current chapter has custom
            // == true. A null current chapter still takes the next-chapter branch.
            binding.btNext.text = "看推荐"
            binding.btNext.setThrottledClick {
                trackPageEvent("clickToRecommend") // 上报埋点
                pptViewModel.finishActionLiveData.postValue("recommend")
                dismiss()
            }
        }

        // When getTypeface returns null, the views keep their current typeface. The Bold font goes
        // to the title, card title and content; the Medium font goes to the card content only.
        SilentFontLoader.getInstance().getTypeface(
            requireActivity(),
            "${UrlConfig.host("cdn.example")}/fonts/SourceHanSerifCN-Bold.otf"
        ).let { typeface ->
            if (typeface != null) {
                binding.tvTitleView.typeface = typeface
                binding.tvCardTitle.typeface = typeface
                binding.tvContent.typeface = typeface
            }
        }
        SilentFontLoader.getInstance().getTypeface(
            requireActivity(),
            "${UrlConfig.host("cdn.example")}/fonts/SourceHanSerifCN-Medium.otf"
        ).let { typeface ->
            if (typeface != null) {
                binding.tvCardContent.typeface = typeface
            }
        }


        // 读取章节元数据
        lifecycleScope.launch {
            // If chapterMetaData is null, nothing below runs, and the card, thumbnail and answer
            // button keep their layout defaults.
            pptViewModel.chapterMetaData?.let { chapterMetaData ->
                val tvContent = binding.tvContent
                // 从 chapterMetaData 中获取金句数据
                val goldenSentences = chapterMetaData.goldenSentence ?: emptyList()
                if (goldenSentences.isNotEmpty()) {
                    // This is posted so it runs after layout. computeMaxLines and fitText read
                    // measuredWidth and measuredHeight, which are still zero before the view is
                    // measured.
                    tvContent.post {
                        applyGoldenSentences(goldenSentences, tvContent)
                    }
                }

                // 判断章节数据
                val currentChapter = pptViewModel.chapterStateFlow.latestValue()
                if (currentChapter != null) {
                    val currentChapterIndex = currentChapter.index
                    val totalChaptersCount = pptViewModel.chapterFlow.latestValue()?.data?.chapters?.size ?: 0

                    // With 5 chapters, only index 4 matches. If the chapter list is missing, the
                    // count is 0 and the index is compared to -1.
                    if (currentChapterIndex == totalChaptersCount - 1) {
                        // 当前是最后章节，此时看是播放还是暂停
                        if (pptViewModel.isPaused) {
                            // This replaces the next or recommend handler set earlier. The button
                            // shows only when ownerBook is true, and a click emits true on
                            // cardVisibleFlow.
                            binding.btNext.setVisible(
                                pptViewModel.documentInfoFlow.latestValue()?.ownerBook == true
                            )
                            binding.btNext.text = "继续学这本书"
                            binding.btNext.setIcon(null)
                            binding.btNext.setThrottledClick {
                                lifecycleScope.launch {pptViewModel.cardVisibleFlow.emit(true)}
                            }
                        }
                    }
                }

                // Shown only when answering is allowed, the chapter's stream has ended ("[DONE]" is
                // its last message), and playback is not paused.
                binding.btAnswer.setVisible(chapterMetaData.canAnswer
                        && pptViewModel.messagesSharedFlow.latestValue()?.lastOrNull()?.message == "[DONE]"
                        && !pptViewModel.isPaused)

                // 动态设置卡片标题与内容变量，优先获取是否大于1章，
                val chaptersCount = pptViewModel.chapterFlow.latestValue()?.data?.chapters?.size ?: 1
                // 大于1章展示，章节名称和书籍名称
                if (chaptersCount > 1 && !chapterMetaData.chapterVO.name.isNullOrEmpty()) {
                    // The chapter count defaults to 1 when unknown, which sends the code to the
                    // else branch. With 3 chapters and a chapter named "X", the title is "X" and
                    // the content is 「book title」, or 「书名未知」 when the title is null or empty.
                    binding.tvCardTitle.text = chapterMetaData.chapterVO.name
                    binding.tvCardContent.text =
                        "「${chapterMetaData.documentTitle?.takeIf { it.isNotEmpty() } ?: "书名未知"}」"
                } else {
                    // The title falls back from the document title to the chapter name to 「书名未知」,
                    // always wrapped in corner brackets. The authors go into the content line.
                    binding.tvCardTitle.text =
                        "「${chapterMetaData.documentTitle?.takeIf { it.isNotEmpty() } ?: chapterMetaData.chapterVO.name?.takeIf { it.isNotEmpty() } ?: "书名未知"}」"
                    binding.tvCardContent.text = chapterMetaData.authors
                }
                // 缩略图
                val imageBytes = Base64.decode(chapterMetaData.coverImageBase64, Base64.DEFAULT)
                // decodeByteArray returns null when the bytes do not form a supported image.
                val thumbnailBitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size)
                binding.ivThumb.showBitmap(thumbnailBitmap)
            }
        }
    }

    /**
     * Copies tvContent's line spacing and font padding, so the measured heights match what the
     * TextView will draw at the same width.
     */
    fun buildLayout(text: String, paint: TextPaint, width: Int): StaticLayout {
        return StaticLayout.Builder.obtain(text, 0, text.length, paint, width)
            .setAlignment(Layout.Alignment.ALIGN_NORMAL)
            .setLineSpacing(binding.tvContent.lineSpacingExtra, binding.tvContent.lineSpacingMultiplier)
            .setIncludePad(binding.tvContent.includeFontPadding)
            .build()
    }

    // 用一段足够长的样例文字测出单行高度，再算出 tvContent 能容纳的行数
    fun computeMaxLines(): Int {
        // The sample wraps onto several lines, so dividing the layout height by the line count
        // gives the height of one line. Example: a 240px layout over 6 lines gives 40px per line,
        // and a 300px view then fits 300 / 40 = 7 lines (integer division). The result is never
        // below 1.
        val tpDefault = binding.tvContent.paint
        val switchOrientation = resources.configuration.orientation
        val width = binding.tvContent.measuredWidth
        val tempLayout = buildLayout("测试测试测试测试测试测试测试测试测试测试测试测试测试测试测试测试测试测试测试测试测试测试测试测试测试测试测试测试测试测试测试测试测试测试测试测试测试测试测试测试",                                   tpDefault, width)
        val singleLineHeight = tempLayout.height / tempLayout.lineCount
        return (binding.tvContent.measuredHeight / singleLineHeight).coerceAtLeast(1)
    }

    fun fitText(text: String, maxLines: Int): Pair<Boolean, Int> {
        val layoutWidth = binding.tvContent.measuredWidth
        val tpDefault = binding.tvContent.paint
        val layoutDefault = buildLayout(text, tpDefault, layoutWidth)
        // The text fits only if its last laid-out line ends at the end of the text and it uses no
        // more than maxLines lines. The line count is also returned so the caller can subtract it
        // from its remaining budget.
        val fit = (layoutDefault.getLineEnd(layoutDefault.lineCount - 1) == text.length) && (layoutDefault.lineCount <= maxLines)
        return Pair(fit, layoutDefault.lineCount)
    }

    private fun applyGoldenSentences(goldenSentences: List<String>, tvContent: TextView) {
        // The view's maxLines caps what is drawn. The local copy is used as a line budget that
        // shrinks as sentences are added.
        var maxLines = computeMaxLines()
        binding.tvContent.maxLines = maxLines

        val current = mutableListOf<String>()

        // A single sentence is shown as it is, with no bullet and no fit check, so the view's
        // maxLines alone limits it.
        if (goldenSentences.size == 1) {
            tvContent.text = goldenSentences[0]
        } else {
            // Greedy packing: each bulleted sentence is measured alone against the remaining
            // lines. With a budget of 7 and sentences needing 3, 5 and 2 lines, the first is taken
            // (4 left), the second is skipped, and the third is taken (2 left). The sentences kept
            // stay in their original order.
            for (sentence in goldenSentences) {
                // try adding sentence separately
                if (maxLines > 0) {
                    val candidateText = "· $sentence"
                    val (itemFit, lineNeed) = fitText(candidateText, maxLines)
                    if (itemFit) {
                        current.add(candidateText)
                        maxLines -= lineNeed
                    }
                }
            }
            // The kept sentences are joined with newlines, so their line counts add up. If no
            // sentence fits, the view is left empty.
            tvContent.text = if (current.isNotEmpty()) current.joinToString("\n") else ""
        }
    }
}
