/*
 * A full-screen dialog that edits one chapter's settings: level, image style, scene, voice
 * language and slide language. It starts from the given ChapterSetting and the option lists in
 * appViewModel.pptSettingData. onViewCreated fills the radio buttons and adapters. Style picks
 * from styleAdapter's callbacks land in selectedStyle, which buildStyleOptions reads to rebuild
 * the visible style row. On confirm, the values are read back from the radio buttons, each
 * adapter's selectedIndex and selectedStyle, with PptUtils.defaultChapterSetting as fallback, and
 * handed to onConfirm. The back key and the close button both run onCancel and then dismiss.
 */
package com.dalrarix.main.ui.dialog

import config.UrlConfig
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.session.SessionManager
import com.dalrarix.common.utils.PptUtils
import com.dalrarix.common.viewmodel.AppViewModel
import com.dalrarix.common.viewmodel.PptViewModel
import com.dalrarix.framework.ext.*
import com.dalrarix.framework.utils.AppGlobals
import com.dalrarix.main.adapter.OptionAdapter
import com.dalrarix.main.adapter.PptOptionAdapter
import com.dalrarix.main.databinding.DialogPptSettingFullBinding
import com.dalrarix.main.utils.SilentFontLoader
import com.dalrarix.network.model.Option
import com.dalrarix.network.model.OptionUiState
import com.dalrarix.network.params.ChapterSetting
import com.dalrarix.network.params.ImageStyleReq
import decoration.SpacingItemDecoration
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import scroller.TopSmoothScroller
import shape.ShapeUtils
import toast.ToastUtils

/**
 * ppt设置
 * */
class PptSettingFullDialog(
    private val chapterSetting: ChapterSetting? = null,
    private val onCancel: () -> Unit = {},
    private val onConfirm: ((DialogFragment, ChapterSetting?) -> Unit)? = null,
) :
    DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Acting only on ACTION_UP runs onCancel once per press instead of once for the down event
        // and again for the up event. Returning true consumes the release, and any other key
        // returns false so the dialog handles it as usual.
        dialog.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                onCancel.invoke()
                dismiss()
                true
            } else {
                false
            }
        }
        dialog.window?.setNavigationBarColor(Color.BLACK)
        return dialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate so it is in place before the dialog is created. The
        // no-action-bar theme keeps a title bar off the full-screen layout.
        setStyle(
            STYLE_NORMAL, android.R.style.Theme_Material_NoActionBar
        )
    }

    // Assigned in onCreateView and read by onViewCreated and by the onAllClick callback, so
    // neither may run before the view is inflated.
    private lateinit var binding: DialogPptSettingFullBinding
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogPptSettingFullBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            // Stretches the dialog window over the whole screen, since the dialog itself does not
            // fill it.
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        }
    }

    // Sets the bottom padding to the navigation bar height and zeroes the other three sides,
    // replacing any padding from the layout. The insets are returned unconsumed so child views
    // still receive them.
    private fun applyNavigationBarInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val navBarInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
        v.setPadding(0, 0, 0, navBarInsets.bottom) // 适配导航栏高度（兼容全面屏手势）
        return insets
    }

    private val appViewModel: AppViewModel =
        AppGlobals.viewModelStore.get(AppViewModel::class.java)
    // The view model is looked up with PptUtils.selectedArea as key, read once when the dialog
    // object is constructed.
    private val pptViewModel: PptViewModel =
        AppGlobals.activityViewModelStore.get(PptUtils.selectedArea, PptViewModel::class.java)
    private val styleAdapter = OptionAdapter(1)
    // Full image style list, copied from pptSettingData.imgStyle in onViewCreated;
    // buildStyleOptions shows only a window of it.
    private val imgStyleOptions = mutableListOf<Option>()
    // Value of the chosen image style. The fixed first option carries an empty value, so that
    // option is the one marked selected while this is empty.
    private var selectedStyle = ""

    init {
        // Picking the "自定义" entry opens the custom style dialog and leaves selectedStyle
        // unchanged; any other entry stores its value.
        styleAdapter.onOptionSelected = {
            if (it.option.label == "自定义") {
                showCustomPptStyleDialog()
            } else {
                selectedStyle = it.option.value
            }
        }
        styleAdapter.onAllClick = {
            PptStyleDialog(selectedStyle) { style ->
                selectedStyle = style.value
                // The list is rebuilt after a pick so the window of visible styles moves to
                // include the new choice. The row then scrolls to the selected entry if one is
                // marked (index -1 means none).
                val options = buildStyleOptions()
                styleAdapter.setData(options)
                val index = options.indexOfFirst { it.isSelect }
                if (index != -1) {
                    val linearSmoothScroller = TopSmoothScroller(binding.rvStyle.context)
                    linearSmoothScroller.targetPosition = index
                    binding.rvStyle.layoutManager?.startSmoothScroll(linearSmoothScroller)
                }
            }.show(childFragmentManager)
        }
    }

    // Builds at most six entries: the fixed original option, an optional "自定义" entry, then a slice
    // of imgStyleOptions. With 10 styles and no custom entry, count is 5. A selected index of 0 or
    // -1 shows 0..4; index 6 or more (10-(5-1)) starts at 10-5=5 and shows 5..9; index 3 shows
    // 3..7. Each case keeps start+count within the list.
    private fun buildStyleOptions(): List<OptionUiState> {
        val styleOptions = mutableListOf<OptionUiState>()
        styleOptions.add(OptionUiState(Option(false, "网页幻灯片", ""), "原版", "适用于多文字和公式场景", true))
        // The custom entry is added only when selectedStyle is missing from imgStyleOptions, so
        // index below is then -1 and the slice starts at 0.
        if (selectedStyle.isNotEmpty() && imgStyleOptions.none { it.value == selectedStyle }) {
            //风格不存在
            styleOptions.add(OptionUiState(Option(false, "自定义", selectedStyle)))
        }
        val index = imgStyleOptions.indexOfFirst { it.value == selectedStyle }
        //最多展示6项
        val count = (6 - styleOptions.size).coerceAtMost(imgStyleOptions.size)
        val start =
            if (index <= 0) {
                //选中的风格接近前段
                0
            } else if (index >= imgStyleOptions.size - (5 - styleOptions.size)) {
                //选中的风格接近后段
                imgStyleOptions.size - count
            } else {
                //选中的风格在中间，从选中风格开始展示
                index
            }
        styleOptions.addAll(
            imgStyleOptions.subList(start, start + count).map { OptionUiState(it) })
        // Whatever sits second gets the image-slide hints: the custom entry if present, otherwise
        // the first listed style. Each entry is marked selected by comparing its value with
        // selectedStyle.
        styleOptions.forEachIndexed { i, it ->
            if (i == 1) {
                it.hint = "新版·图片幻灯片"
                it.detailHint = "图片幻灯片处于测试阶段，可能包含文字或公式错误"
            }
            it.isSelect = it.option.value == selectedStyle
        }
        return styleOptions
    }

    private fun showCustomPptStyleDialog() = lifecycleScope.launch {
        // The stored prompt is fetched only for a non-empty style absent from
        // pptSettingData.imgStyle. If that list is null, the comparison with false fails and the
        // prompt stays empty.
        val selectedStylePrompt = if (selectedStyle.isNotEmpty()
            && appViewModel.pptSettingData?.imgStyle?.any { it.value == selectedStyle } == false
        ) {
            SessionManager.apiService.getCustomImageStyle(selectedStyle).data ?: ""
        } else ""
        // Checked after the suspending call so no dialog is shown once lifecycleScope has been
        // cancelled.
        if (!isActive) return@launch
        PptCustomStyleDialog(requireActivity(), selectedStylePrompt, true) { prompt ->
            lifecycleScope.launch {
                val response = SessionManager.apiService.createCustomImageStyle(ImageStyleReq(prompt))
                if (!isActive) return@launch
                // A successful create stores the returned id (empty if the id is null) as the new
                // selection; any failure shows the server's errMsg.
                if (response.isSuc() && response.data != null) {
                    selectedStyle = response.data?.id ?: ""
                } else {
                    ToastUtils.show(response.errMsg)
                }
            }
        }.createAndShow()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val chapterSetting = this.chapterSetting
        val pptSettingData = appViewModel.pptSettingData
        // Without the option lists or a starting setting nothing can be filled, so the dialog
        // closes at once and the return skips the rest of the setup.
        if (pptSettingData == null || chapterSetting == null) {
            ToastUtils.show("数据错误，请稍后再试")
            dismiss()
            return
        }
        // Falls back to false when any link in the chain is missing, for example before the
        // chapter flow has a value.
        val isHorizontalDoc =
            pptViewModel.chapterFlow.latestValue()?.data?.chapters?.firstOrNull()?.horizontalDocument
                ?: false
        ViewCompat.setOnApplyWindowInsetsListener(binding.root, ::applyNavigationBarInsets)
        // If no typeface comes back, the headings keep their default font.
        SilentFontLoader.getInstance().getTypeface(binding.root.context, "${UrlConfig.host("cdn.example")}/fonts/SourceHanSerifCN-Bold.otf")
            ?.let { boldTypeface ->
                binding.tvLevel.typeface = boldTypeface
                binding.tvStyle.typeface = boldTypeface
                binding.tvScene.typeface = boldTypeface
                binding.tvVoiceLanguage.typeface = boldTypeface
                binding.tvPptLanguage.typeface = boldTypeface
            }
        binding.ivClose.setThrottledClick {
            onCancel.invoke()
            dismiss()
        }
        binding.rbLevel1.setThrottledClickWithSound {

        }
        binding.rbLevel2.setThrottledClickWithSound {

        }
        binding.rbLevel3.setThrottledClickWithSound {

        }
        // Only the first three levels map to radio buttons; further entries are ignored. Levels
        // are compared as strings, so level 2 checks the button whose value is "2".
        pptSettingData.userLevel?.forEachIndexed { i, option ->
            when (i) {
                0 -> binding.rbLevel1
                1 -> binding.rbLevel2
                2 -> binding.rbLevel3
                else -> null
            }?.let {
                it.text = option.label
                if (chapterSetting.level?.toString() == option.value) {
                    it.isChecked = true
                }
            }
        }
        // A null or empty list leaves imgStyleOptions empty, which hides the style group below.
        pptSettingData.imgStyle?.takeIf { it.isNotEmpty() }?.let(imgStyleOptions::addAll)

        //新版文档且未完结或新版且是横排版本隐藏图片风格设置
        val hideStyle =
            (!pptViewModel.isFinished && (isHorizontalDoc || pptViewModel.pptData.isQuestionV2()))
                    || imgStyleOptions.isEmpty()
        binding.groupStyle.setVisible(!hideStyle)

        binding.rvStyle.adapter = styleAdapter
        binding.rvStyle.layoutManager = LinearLayoutManager(binding.rvStyle.context, RecyclerView.HORIZONTAL, false)
            .also { binding.rvStyle.noItemAnimation() }
        // Seeded before the first buildStyleOptions call so the saved style is in the window and
        // marked; a null imgStyle becomes empty.
        selectedStyle = chapterSetting.imgStyle.orEmpty()
        val options = buildStyleOptions()
        styleAdapter.setData(options)
        val scenes = pptSettingData.scenes.orEmpty()
        // The start index is -1 when the saved scene is not among the options.
        val adapterScene = PptOptionAdapter(scenes, scenes.indexOfFirst { it.value == chapterSetting.scene })
        binding.vShadow.background = ShapeUtils.createGradient(intArrayOf(Color.parseColor("#00000000"), Color.BLACK), GradientDrawable.Orientation.TOP_BOTTOM)
        binding.rvScene.adapter = adapterScene
        binding.rvScene.layoutManager = GridLayoutManager(activity, 2)
        binding.rvScene.addItemDecoration(SpacingItemDecoration(spanCount = 2, spanSpacing = 16.dp(), lineSpacing = 17.dp()))
        // Expanding the advanced section hides the button itself. The slide language group shows
        // only for finished documents or ones that are not horizontal.
        binding.llSeniorSetting.setThrottledClickWithSound {
            it.hide()
            binding.groupVoiceLanguage.show()
            binding.groupPptLanguage.setVisible(pptViewModel.isFinished || !isHorizontalDoc)
        }
        val voiceLanguages = listOf(
            Option(false, "中文", "cn"),
            Option(false, "English", "en")
        )
        val adapterVoiceLanguage = PptOptionAdapter(voiceLanguages, voiceLanguages.indexOfFirst { it.value == chapterSetting.voiceLanguage })
        binding.rvVoiceLanguage.adapter = adapterVoiceLanguage
        binding.rvVoiceLanguage.layoutManager = GridLayoutManager(activity, 2)
        binding.rvVoiceLanguage.addItemDecoration(SpacingItemDecoration(spanCount = 2, spanSpacing = 16.dp(), lineSpacing = 17.dp()))
        val pptLanguages = listOf(
            Option(false, "中文", "cn"),
            Option(false, "English", "en")
        )
        val adapterPptLanguage = PptOptionAdapter(pptLanguages, pptLanguages.indexOfFirst { it.value == chapterSetting.pptLanguage })
        binding.rvPptLanguage.adapter = adapterPptLanguage
        binding.rvPptLanguage.layoutManager = GridLayoutManager(activity, 2)
        binding.rvPptLanguage.addItemDecoration(SpacingItemDecoration(spanCount = 2, spanSpacing = 16.dp(), lineSpacing = 17.dp()))
        binding.tvSure.setThrottledClick {
            // Unchecked levels give -1, and an adapter index outside its list gives null. Either
            // way getOrNull yields null and the value falls back to
            // PptUtils.defaultChapterSetting.
            val levelIndex = when {
                binding.rbLevel1.isChecked -> 0
                binding.rbLevel2.isChecked -> 1
                binding.rbLevel3.isChecked -> 2
                else -> -1
            }
            val level = appViewModel.pptSettingData?.userLevel?.getOrNull(levelIndex)?.value?.toIntOrNull() ?: PptUtils.defaultChapterSetting.level
            val scene = scenes.getOrNull(adapterScene.selectedIndex)?.value ?: PptUtils.defaultChapterSetting.scene
            val voiceLan = voiceLanguages.getOrNull(adapterVoiceLanguage.selectedIndex)?.value ?: PptUtils.defaultChapterSetting.voiceLanguage
            val pptLan = pptLanguages.getOrNull(adapterPptLanguage.selectedIndex)?.value ?: PptUtils.defaultChapterSetting.pptLanguage
            // 设置未变化时回调 null
            val changed = !(PptUtils.chapterSetting != null
                    && level == chapterSetting.level
                    && scene == chapterSetting.scene
                    && voiceLan == chapterSetting.voiceLanguage
                    && pptLan == chapterSetting.pptLanguage
                    && selectedStyle == chapterSetting.imgStyle.orEmpty())
            // The values count as unchanged only when PptUtils.chapterSetting is non-null and all
            // five match; imgStyle is compared via orEmpty, so null and empty are equal. The
            // dialog does not dismiss itself here; the fragment is passed to onConfirm and an
            // empty style is sent as null.
            onConfirm?.invoke(this@PptSettingFullDialog, if (changed) {
                ChapterSetting().also { c ->
                    c.level = level
                    c.scene = scene
                    c.voiceLanguage = voiceLan
                    c.pptLanguage = pptLan
                    c.imgStyle = selectedStyle.takeIf(String::isNotEmpty)
                }
            } else null)
        }
        // When paused, the scene choice is hidden and the advanced section is expanded by running
        // its click handler directly.
        if (pptViewModel.isPaused) {
            binding.groupScene.hide()
            binding.llSeniorSetting.performClick()
        }
    }
}
