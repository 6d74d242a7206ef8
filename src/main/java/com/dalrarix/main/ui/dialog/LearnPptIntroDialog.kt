/*
 * A bottom sheet that introduces one study document: its cover, title, page count and author, date
 * and summary, with buttons that open it as a PDF or as a PPT and that add it to or remove it from
 * the bookshelf. Setup copies the document's file meta, preview URL and title into a
 * fragment-scoped PdfViewModel; checkBook then looks the document up by that URL. The shared
 * isInBookshelf flag is set by that lookup and by the move and bookshelf flow collectors, and it
 * decides what the bookshelf button does. The sheet closes itself when it has no document, when a
 * global save flag turns true, and before it opens the PPT screen.
 */
package com.dalrarix.main.ui.dialog

import config.UrlConfig
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.dalrarix.common.provider.LoginServiceProvider
import com.dalrarix.common.utils.PptUtils
import com.dalrarix.common.viewmodel.AppViewModel
import com.dalrarix.common.viewmodel.PptViewModel
import com.dalrarix.framework.base.BaseSheetDialogFragment
import com.dalrarix.framework.ext.drawables
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.framework.ext.setVisible
import com.dalrarix.framework.ext.dp
import com.dalrarix.framework.utils.AndroidUtils
import com.dalrarix.framework.utils.AppGlobals
import com.dalrarix.login.LoginUtil
import com.dalrarix.main.R
import com.dalrarix.main.databinding.DialogPptLearnIntroBinding
import com.dalrarix.main.ui.activity.MetaPdfActivity
import com.dalrarix.main.ui.activity.MetaPptActivity
import com.dalrarix.main.viewmodel.PdfViewModel
import com.dalrarix.network.event.EventTracker
import com.dalrarix.network.model.BookshelfResp
import com.dalrarix.network.model.PdfProtocol
import com.dalrarix.network.params.LearnParams
import com.dalrarix.network.params.PptData
import shape.ShapeUtils
import kotlinx.coroutines.launch
import app.res.DrawableRes
import toast.ToastUtils

/**
 * The bookshelf item is optional; when given, it is what gets wrapped for the PDF and PPT screens
 * in place of the document data.
 */
class LearnPptIntroDialog(
    private val documentData: LearnParams.DocumentData? = null,
    private val content: BookshelfResp.Content? = null
) : BaseSheetDialogFragment<DialogPptLearnIntroBinding>() {

    /**
     * Fetched from the app-wide store, so its save flag is shared with other screens rather than
     * tied to this sheet.
     */
    private val appViewModel by lazy {
        AppGlobals.viewModelStore.get(AppViewModel::class.java)
    }

    /**
     * The store is keyed by PptUtils.selectedArea, so the author fallback below reads the
     * PptViewModel for the currently selected area.
     */
    private val pptViewModel by lazy {
        AppGlobals.activityViewModelStore.get(PptUtils.selectedArea, PptViewModel::class.java)
    }

    /**
     * True when the lookup in checkBook finds a record for the current URL; the bookshelf button
     * reads it to choose between removing and adding.
     */
    private var isInBookshelf = false

    /**
     * Scoped to this fragment, so its url, title and fileMeta exist only for this sheet.
     */
    private val documentViewModel by lazy {
        ViewModelProvider(this)[PdfViewModel::class.java]
    }

    override fun onStart() {
        super.onStart()
        // Opens expanded, so Cancel is on the window even when the sheet is taller than its peek.
        (dialog as? BottomSheetDialog)?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
    }

    /**
     * Until documentData is checked, the views and view model hold nothing, so every later step
     * can rely on it being non-null.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // There is nothing to show without a document, so the sheet closes before any view is
        // bound.
        if (documentData == null) {
            dismiss()
            return
        }

        documentViewModel.fileMeta = documentData.reference?.file_meta

        // Without a preview URL, fall back to the static PDF path of the document id
        val url = documentData.reference?.file_meta?.previewUrlWrapper
            ?: "${UrlConfig.host("static-cdn.example")}/files/document/" + documentData.reference?.file_meta?._id + ".pdf"
        // checkBook looks the bookshelf record up by this URL, so it has to be set before
        // checkBook runs.
        documentViewModel.url = url
        documentViewModel.title = documentData.title
        checkBook()

        lifecycleScope.launch {
            documentViewModel.moveStateFlow.collect { i ->
                dismissLoading()
                // Emissions 1 and 2 are treated as a completed add; for 3 the add counts only once
                // the login flow reports success.
                when (i) {
                    1, 2 -> {
                        ToastUtils.show("已成功加入书架")
                        isInBookshelf = true
                        checkBook()
                    }

                    3 -> {
                        LoginUtil.ensureLogin(requireActivity()) { success, _ ->
                            if (success) {
                                ToastUtils.show("已成功加入书架")
                                isInBookshelf = true
                                checkBook()
                            }
                        }
                    }
                }
            }
        }

        // Any true value on the shared save flag closes this sheet.
        lifecycleScope.launch {
            appViewModel.saveFlagFlow.collect { s ->
                if (s) dismiss()
            }
        }

        lifecycleScope.launch {
            documentViewModel.bookshelfFlow.collect {
                dismissLoading()
                // A true emission means the document left the shelf; the flag is cleared, and
                // checkBook queries again to refresh the button.
                if (it) {
                    isInBookshelf = false
                    checkBook()
                }
            }
        }
        documentViewModel.fileMeta = documentData.reference?.file_meta

        val previewUrl = documentData.reference?.file_meta?.previewUrlWrapper
            ?: "${UrlConfig.host("static-cdn.example")}/files/document/" + documentData.reference?.file_meta?._id + ".pdf"
        documentViewModel.url = previewUrl
        documentViewModel.title = documentData.title
        checkBook()

        lifecycleScope.launch {
            documentViewModel.moveStateFlow.collect { i ->
                dismissLoading()
                when (i) {
                    1, 2 -> {
                        // Shows the same confirmation as above, this time with the success icon.
                        ToastUtils.showWithIcon("已成功加入书架", DrawableRes.SUCCESS)
                        isInBookshelf = true
                        checkBook()
                    }

                    3 -> {
                        LoginUtil.ensureLogin(requireActivity()) { success, _ ->
                            if (success) {
                                ToastUtils.showWithIcon("已成功加入书架", DrawableRes.SUCCESS)
                                isInBookshelf = true
                                checkBook()
                            }
                        }
                    }
                }
            }
        }

        lifecycleScope.launch {
            appViewModel.saveFlagFlow.collect { s ->
                if (s) dismiss()
            }
        }

        lifecycleScope.launch {
            documentViewModel.bookshelfFlow.collect {
                dismissLoading()
                if (it) {
                    isInBookshelf = false
                    checkBook()
                }
            }
        }

        binding.apply {
            // The button is shown only when a reference exists, since the bookshelf URL is built
            // from the reference's file meta.
            tvAddBookShelf.setVisible(documentData.reference != null)
            root.background = ShapeUtils.cornerShape(
                Color.parseColor("#15161A"),
                12.dp(),
                12.dp()
            )
            flTitle.background = ShapeUtils.cornerShape(
                Color.parseColor("#25262B"),
                20.dp(),
                20.dp()
            )
            flIntro.background = ShapeUtils.cornerShape(
                Color.parseColor("#35363B"),
                bottomLeft = 20.dp(),
                bottomRight = 20.dp()
            )
            // The cover is fetched by docId, sized to 70×96 dp, center-cropped and given 2 dp
            // rounded corners.
            Glide.with(ivCover).load("${UrlConfig.host("app.example")}/api/document/${documentData.docId}/cover/thumbnail")
                .override(70.dp(), 96.dp())
                .transform(com.bumptech.glide.load.resource.bitmap.CenterCrop(), RoundedCorners(2.dp()))
                .into(ivCover)
            tvTitle.text = documentData.title


            // The document's authors are used when not empty, otherwise the author from the PPT
            // view model. A non-empty author gets a full-width bar in front, so 12 pages and
            // author "X" read "12页｜X", and with no author just "12页".
            val authorStr = (documentData.authors.takeIf { it.isNullOrEmpty().not() }
                ?: pptViewModel.pptData.author).let {
                if (it.isNotEmpty()) {
                    "｜$it"
                } else {
                    ""
                }
            }
            tvAuthor.text =
                documentData.pageCount.toString() + "页" + authorStr
            tvTime.setVisible(documentData.date.isNullOrEmpty().not())
            tvTime.text = documentData.date
            // The PPT label appears when the title contains ".ppt", which also matches names
            // ending in ".pptx".
            tvPpt.setVisible(documentData.title.contains(".ppt"))
            tvIntro.text = documentData.summary
            // The bookshelf item is opened as a PDF when it is present; otherwise a protocol is
            // built from the document data.
            flTitle.setThrottledClick {
                EventTracker.track("Study-PptIntroPage-clickTitle")
                if (content != null)
                    MetaPdfActivity.start(
                        it.context,
                        com.dalrarix.network.model.PdfProtocol.wrap(content)
                    )
                else MetaPdfActivity.start(
                    it.context,
                    com.dalrarix.network.model.PdfProtocol.wrap(documentData)
                )

            }
            tvCancel.setThrottledClick { dismiss() }
            // The sheet closes first, then the PPT screen opens. With a bookshelf item, its
            // wrapped protocol is converted to PptData. Otherwise the data is built field by
            // field, with null authors, origin URL, chapter id and PPT setting turned into empty
            // strings.
            tvGoPpt.setThrottledClick {
                EventTracker.track("Study-PptIntroPage-clickTellMe")
                dismiss()

                MetaPptActivity.start(
                    requireActivity(),
                    content?.let {
                        com.dalrarix.network.model.PdfProtocol.wrap(it)
                            .asPptData()
                    } ?: PptData().apply {
                        docId = documentData.docId
                        title = documentData.title
                        author = documentData.authors ?: ""
                        thumbUrl =
                            "${UrlConfig.host("app.example")}/api/document/${documentData.docId}/cover/thumbnail"
                        summary = documentData.summary
                        pageCount = documentData.pageCount
                        sourceUrl = documentData.originUrl ?: ""
                        chapterId = documentData.chapterId ?: ""
                        pptSetting = documentData.pptSetting ?: ""
                        pdfProtocol = com.dalrarix.network.model.PdfProtocol.wrap(documentData)
                    },
                    "recommend"
                )
            }

            // A tap removes the document when it is on the shelf and adds it when the user is
            // logged in. Logging in from here only refreshes the state and does not add. The
            // loading shown here is dismissed by the flow collectors above.
            lifecycleScope.launch {
                tvAddBookShelf.setThrottledClick {
                    if (isInBookshelf) {
                        showLoading()
                        documentViewModel.moveBookOut()
                    } else {
                        if (LoginServiceProvider.isLogin()) {
                            showLoading()
                            documentViewModel.moveBookIn()
                        } else {
                            LoginUtil.ensureLogin(requireActivity()) { success, _ ->
                                if (success) {
                                    checkBook()
                                }
                            }
                        }

                    }
                }
            }
        }
    }

    /**
     * Queries the bookshelf record by the view model's URL on the lifecycle scope, then sets the
     * flag and the button text and icon to match.
     */
    private fun checkBook() {

        lifecycleScope.launch {
            documentViewModel.queryBookInfoSync(documentViewModel.url).apply {
                // Any non-null data counts as being on the shelf; the button then offers removal
                // ("移出书架"), otherwise adding ("加入书架").
                isInBookshelf = this.data != null
                if (isInBookshelf) {
                    binding.tvAddBookShelf.text = "移出书架"
                    binding.tvAddBookShelf.drawables(
                        AndroidUtils.getDrawable2(R.drawable.ic_remove_bookshelf), null, null, null
                    )
                } else {
                    binding.tvAddBookShelf.text = "加入书架"
                    binding.tvAddBookShelf.drawables(
                        AndroidUtils.getDrawable2(R.drawable.ic_add_bookshelf), null, null, null
                    )
                }
            }
        }
    }
}
