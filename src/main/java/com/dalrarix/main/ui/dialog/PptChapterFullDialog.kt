/*
 * Shows a full-screen dialog with a document's header info and two tabs: a list of existing
 * chapters, and a page-range form for a custom chapter. All data comes from the PptViewModel
 * stored globally under docId, so this dialog shares state with other screens that use the same
 * key. The chapter list and header are filled by collecting the view model's flows in initData. A
 * pick from the list, or a confirmed custom range sent through createCustomChapter, is reported as
 * an index through onChapterSelected, and then the dialog closes. updateTabSelection switches
 * between the two tabs by showing one content view and hiding the other.
 */
package com.dalrarix.main.ui.dialog

import config.UrlConfig
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import com.bumptech.glide.Glide
import com.lib.picture_editor.ColorIds
import com.dalrarix.common.dialog.ConfirmDialog
import com.dalrarix.common.view.ZeroInputFilter
import com.dalrarix.common.viewmodel.PptViewModel
import com.dalrarix.framework.ext.hide
import com.dalrarix.framework.ext.isGone
import com.dalrarix.framework.ext.isVisible
import com.dalrarix.framework.ext.latestValue
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.framework.ext.px
import com.dalrarix.framework.ext.setVisible
import com.dalrarix.framework.ext.show
import com.dalrarix.framework.ext.dp
import com.dalrarix.framework.utils.AndroidUtils
import com.dalrarix.framework.utils.AppGlobals
import com.dalrarix.framework.utils.LoadingUtils
import com.dalrarix.main.DrawableIds
import com.dalrarix.main.MiscIds
import com.dalrarix.main.adapter.PptChapterAdapter
import com.dalrarix.main.databinding.DialogPptChapterFullBinding
import com.dalrarix.main.ui.activity.MetaPdfActivity
import com.dalrarix.main.utils.SilentFontLoader
import com.dalrarix.network.params.ChapterResp
import com.dalrarix.network.params.PptChapter

import decoration.SpaceItemDecoration
import shape.ShapeUtils
import kotlinx.coroutines.launch
import kotlinx.coroutines.isActive
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import app.resources.ColorResources
import toast.ToastUtils

/**
 * An empty docId makes the dialog close itself in onViewCreated. onCancel runs only when the user
 * backs out or taps close. onChapterSelected receives the position of the chosen chapter in the
 * chapter list.
 */
class PptChapterFullDialog(
    private val docId: String = "",
    private val onCancel: () -> Unit = {},
    private val onChapterSelected: ((chapterIndex: Int) -> Unit)? = null,
) : DialogFragment() {

    private lateinit var binding: DialogPptChapterFullBinding
    // Looked up lazily by docId in the app-wide store. The first access happens after the
    // empty-docId check in onViewCreated, so an empty key is never used for the lookup.
    private val viewModel by lazy { AppGlobals.activityViewModelStore.get(docId, PptViewModel::class.java) }
    private val loadingUtils by lazy { LoadingUtils(requireContext()) }

    // The click handler ignores the clicked item and reports the adapter's selectedPosition
    // instead. It then dismisses at once, with no confirm step.
    private val chapterAdapter = PptChapterAdapter(-1, 10.dp(), 14.dp()).apply {
        onItemClick = { _ ->
            onChapterSelected?.invoke(selectedPosition)
            dismiss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Back is handled only on ACTION_UP, so one press fires once. Returning true consumes the
        // key, so onCancel always runs before the dismiss. Every other key falls through to
        // default handling.
        dialog.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                onCancel()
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
        // Style 0 is DialogFragment.STYLE_NORMAL. Together with a no-action-bar Material theme it
        // lets the window fill the screen.
        setStyle(0, android.R.style.Theme_Material_NoActionBar)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // binding is set here, so onViewCreated and the flow collectors can use it safely
        // afterwards.
        return DialogPptChapterFullBinding.inflate(inflater, container, false).also {
            binding = it
        }.root
    }

    override fun onStart() {
        super.onStart()
        // Applied on every start so the window stays full-screen after the dialog is recreated or
        // restored.
        dialog?.window?.apply {
            setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
            )
            @Suppress("DEPRECATION")
            decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (docId.isEmpty()) {
            dismiss()
            return
        }
        val data = viewModel.pptData
        // Bottom padding equals the navigation bar inset, so content stays above the black
        // navigation bar set in onCreateDialog.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, insets ->
            val systemBarsInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            view.setPadding(0, 0, 0, systemBarsInsets.bottom)
            insets
        }
        binding.ivClose.setThrottledClick {
            onCancel()
            dismiss()
        }

        // ppt 信息区
        binding.clPptInfo.apply {
            Glide.with(ivCover).load(data.thumbUrl).override(70.dp(), 96.dp())
                .transform(CenterCrop(), RoundedCorners(2.dp()))
                .into(ivCover)
            tvTitle.text = data.title
            tvTime.setVisible(data.date.isNotEmpty())
            tvTime.text = data.date
            val author = data.author.takeIf { it.isNotEmpty() } ?: viewModel.pptData.author
            // For example, 12 pages with author "A" shows "12页｜A"; with an empty author it shows
            // just "12页".
            tvAuthor.text =
                "${data.pageCount}页" + if (author.isNotEmpty()) "｜${author}" else ""
            tvSummary.text = data.summary
        }

        binding.apply {
            // The font is fetched from a CDN URL. When the loader returns null, both tabs keep
            // their default typeface.
            val customTypeface = SilentFontLoader.getInstance().getTypeface(
                root.context, "${UrlConfig.host("cdn.fonts.example")}/fonts/SourceHanSerifCN-Bold.otf"
            )
            customTypeface?.let { tvChapter.typeface = it; tvCustom.typeface = it }

            rvChapter.apply {
                adapter = chapterAdapter
                layoutManager = LinearLayoutManager(rvChapter.context)
                addItemDecoration(SpaceItemDecoration(17.dp()))
            }
            vShadow.background = ShapeUtils.createGradient(
                intArrayOf(Color.parseColor("#00000000"), Color.parseColor("#000000")),
                GradientDrawable.Orientation.TOP_BOTTOM
            )
            tvConfirm.background = ShapeUtils.createShape(Color.parseColor("#35363B"), 27.dp())
            tvConfirm.setThrottledClick {
                // Which action runs depends on the visible tab. With the chapter list showing, the
                // current selection is reported directly.
                if (rvChapter.isVisible()) {
                    onChapterSelected?.invoke(chapterAdapter.selectedPosition)
                    dismiss()
                } else {
                    // Empty or non-numeric input parses to 0, which the check below rejects.
                    val pageStart =
                        clCustom.flContainer.etPageStart.text?.toString()?.toIntOrNull() ?: 0
                    val pageEnd = clCustom.flContainer.etPageEnd.text?.toString()?.toIntOrNull() ?: 0
                    if (pageStart == 0 || pageEnd == 0 || pageStart > pageEnd) {
                        ToastUtils.show("请输入正确的页码范围")
                        return@setThrottledClick
                    }
                    // The end-minus-start difference is capped below 30, counting both ends. For
                    // example, 5 to 34 is 30 pages and passes, while 5 to 35 is rejected.
                    if (pageEnd - pageStart >= 30) {
                        ToastUtils.show("最多可选30页，已超出")
                        return@setThrottledClick
                    }
                    // The request is sent only from the confirm button. Cancel just closes the
                    // prompt and leaves the entered range as it is.
                    ConfirmDialog(requireActivity()).run {
                        setTitle("切换自定义范围？").setTitleColor(AndroidUtils.getColor2(MiscIds.MISC_FLOATING))
                            .setMessage("现有讲解将被切换至您划定的页码范围，您确定切换吗？")
                            .setMessageColor(AndroidUtils.getColor2(ColorResources.white))
                            .setConfirmColor(AndroidUtils.getColor2(ColorIds.blue))
                            .setConfirmBackgroundColor(AndroidUtils.getColor2(MiscIds.MISC_FLOATING))
                            .setCancelTextColorRes(ColorResources.gray)
                            .setCancelBorderColorRes(ColorResources.gray)
                            .setBackgroundColorRes(ColorResources.black)
                            .setCloseIcon(AndroidUtils.getDrawable2(DrawableIds.icon_close_upper_grey))
                            .setOnConfirm {
                                customChapter(pageStart, pageEnd)
                                it?.dismiss()
                            }.setOnCancel { it?.dismiss() }.show()
                    }
                }
            }
            tvChapter.setThrottledClick {
                // This acts only when the custom tab is showing. It hides the keyboard left open
                // by the page fields and enables confirm only if a chapter is already selected.
                if (rvChapter.isGone()) {
                    AndroidUtils.hideKeyboard(root)
                    updateTabSelection(0)
                    tvConfirm.isEnabled = chapterAdapter.selectedPosition != -1
                    tvConfirm.hide()
                }
            }
            // The custom tab is hidden while the view model reports isPaused, so users can then
            // pick only from the chapter list.
            tvCustom.setVisible(!viewModel.isPaused)
            tvCustom.setThrottledClick {
                if (clCustom.root.isGone()) {
                    updateTabSelection(1)
                    // On the custom tab, confirm is always enabled, because the range is validated
                    // only on click.
                    tvConfirm.isEnabled = true
                    tvConfirm.show()
                }
            }
            clCustom.apply {
                flContainer.apply {
                    root.background = ShapeUtils.createShape(Color.parseColor("#25262B"), 10.dp())
                    etPageStart.background = ShapeUtils.createShape(
                        Color.parseColor("#35363B"),
                        4.dp(),
                        Color.parseColor("#1AFFFFFF"),
                        1.dp()
                    )
                    etPageEnd.background = ShapeUtils.createShape(
                        Color.parseColor("#35363B"),
                        4.dp(),
                        Color.parseColor("#1AFFFFFF"),
                        1.dp()
                    )
                    etPageStart.filters = arrayOf(ZeroInputFilter())
                    etPageEnd.filters = arrayOf(ZeroInputFilter())
                    // A local extension that attaches a watcher doing work only after the text
                    // changes. It clamps each page field to the document's page count.
                    fun TextView.preventCharEliminationBeyondMax() {
                        this.addTextChangedListener(object : TextWatcher {
                            override fun beforeTextChanged(
                                s: CharSequence?, start: Int, count: Int, after: Int
                            ) {
                            }

                            override fun onTextChanged(
                                s: CharSequence?, start: Int, before: Int, count: Int
                            ) {
                            }

                            override fun afterTextChanged(s: Editable?) {
                                onPageTextChanged(s)
                            }
                        })
                    }
                    etPageStart.preventCharEliminationBeyondMax()
                    etPageEnd.preventCharEliminationBeyondMax()
                }
                tvTotal.text = String.format("全文共%d页。", data.pageCount)
                // Opens the PDF view only when the document has a pdfProtocol. Otherwise the tap
                // does nothing.
                llOrigin.setThrottledClick {
                    viewModel.pptData.pdfProtocol?.let {
                        MetaPdfActivity.start(
                            requireContext(),
                            it,
                        )
                    }
                }
            }
        }

        // Collectors start only after every view is configured, so early emissions find the
        // adapter and views ready.
        initData()
    }

    /**
     * 收集章节数据与文档信息
     */
    private fun initData() {
        // 章节数据
        lifecycleScope.launch {
            // Success needs a non-null chapter list that is either non-empty or paired with a
            // recentChapter. Any other response shows errMsg, or a default message if errMsg is
            // blank, and then closes the dialog.
            viewModel.chapterFlow.collect { response ->
                val chapterResp = response.data?.chapters
                if (response.isSuc() && chapterResp != null && (chapterResp.isNotEmpty() || response.data?.recentChapter != null)) {
                    response.data?.let { populateChapters(it) }
                } else {
                    ToastUtils.show(response.errMsg.ifEmpty { "获取数据失败，请稍后再试" })
                    dismiss()
                }
            }
        }
        // 数据更新，更新头部信息
        lifecycleScope.launch {
            // This refreshes the header as document info arrives. A null pageCount shows 0, the
            // author falls back to the cached pptData, and title and summary change only when the
            // new value is non-empty.
            viewModel.documentInfoFlow.collect {
                binding.clPptInfo.apply {
                    val author = it.authors?.takeIf { it.isNotEmpty() } ?: viewModel.pptData.author
                    tvAuthor.text =
                        "${it.pageCount ?: 0}页" + if (author.isNotEmpty()) "｜${author}" else ""
                    if (!it.title.isNullOrEmpty()) {
                        tvTitle.text = it.title
                    }
                    if (!it.summary.isNullOrEmpty()) {
                        tvSummary.text = it.summary
                    }
                }
            }
        }
    }

    // Caps the typed number at the page count. For example, with 20 pages, typing "25" becomes
    // "20". The replace fires this watcher again, but the value then equals the maximum, so it
    // does not loop.
    private fun onPageTextChanged(s: Editable?) {
        if (s == null) return

        val currentValue = s.toString().toIntOrNull()
        if (currentValue != null && currentValue > viewModel.pptData.pageCount) {
            s.replace(
                0, s.length, viewModel.pptData.pageCount.toString()
            )
        }
    }

    // Only the chapters list goes to the adapter. Nothing is pushed when it is null.
    fun populateChapters(chapterData: ChapterResp) = binding.apply {
        chapterData.chapters?.let {
            chapterAdapter.setData(it)
        }
    }

    /**
     * 请求自定义讲解
     */
    private fun customChapter(startPage: Int, endPage: Int) = lifecycleScope.launch {
        loadingUtils.show("")
        val response = viewModel.createCustomChapter(startPage, endPage)
        loadingUtils.dismiss()
        if (!isActive) return@launch
        if (response.isSuc()) {
            response.data?.let { chapter ->
                val chapterList = viewModel.chapterFlow.latestValue()?.data
                chapterList?.chapters?.let {
                    (it as MutableList<PptChapter>).add(chapter)
                    onChapterSelected?.invoke(it.lastIndex)
                    dismiss()
                }
            }
        } else {
            ToastUtils.show(response.errMsg.ifEmpty { "自定义讲解失败，请稍后再试" })
        }
    }

    // Position 0 is the chapter tab and 1 is the custom tab. The chosen label turns white, the
    // other turns gray, and only the matching content view stays visible.
    fun updateTabSelection(position: Int): DialogPptChapterFullBinding {
        val chapterList = listOf(binding.tvChapter, binding.tvCustom)
        val contentRoot = listOf(binding.rvChapter, binding.clCustom.root)
        chapterList.forEachIndexed { index, chapter ->
            chapter.setTextColor(Color.parseColor(if (position == index) "#FFFFFF" else "#959595"))
        }

        contentRoot.forEachIndexed { index, child ->
            child.setVisible(position == index)
        }
        return binding
    }
}
