/*
 * Shows a bottom sheet describing one document: cover, title, page count, authors, date and
 * summary. It has buttons to open the document, open a recommendation page, and add the document
 * to or remove it from the bookshelf. onViewCreated gives PdfViewModel the document URL, title and
 * file metadata, styles and binds the views, wires the clicks, and then initData subscribes to the
 * view model's flows. Every bookshelf action ends in queryBookInfo, which looks up viewModel.url
 * and sets inBookshelf and the button's icon and label from the result. It is the only place that
 * icon and label change.
 */
package com.dalrarix.main.ui.dialog

import config.UrlConfig
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.dalrarix.common.provider.LoginServiceProvider
import com.dalrarix.framework.base.BaseSheetDialogFragment
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.framework.ext.setVisible
import com.dalrarix.framework.ext.show
import com.dalrarix.framework.ext.dp
import com.dalrarix.framework.utils.AndroidUtils
import com.dalrarix.login.LoginUtil
import com.dalrarix.main.DrawableIds
import com.dalrarix.main.MiscIds
import com.dalrarix.main.databinding.DialogDocumentInfoBinding
import com.dalrarix.main.ui.activity.MetaPdfActivity
import com.dalrarix.main.ui.activity.MetaPptActivity
import com.dalrarix.main.viewmodel.PdfViewModel
import com.dalrarix.network.event.EventTracker
import com.dalrarix.network.model.BookshelfResp
import com.dalrarix.network.model.PdfProtocol
import com.dalrarix.network.params.LearnParams
import app.image.BorderTransformation
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.isActive
import res.ColorIds
import res.StringIds
import toast.ToastUtils
import com.bumptech.glide.load.resource.bitmap.FitCenter as FitCenterTransform
import shape.ShapeUtils
import coroutine.launchSafely
/**
 * 文档信息弹窗
 */
class DocumentInfoDialog constructor(
    private val documentData: LearnParams.DocumentData? = null,
    private val content: BookshelfResp.Content? = null,
    ) : BaseSheetDialogFragment<DialogDocumentInfoBinding>() {

    /**
     * 是否已经在书架
     */
    private var inBookshelf = false

    /**
     * ViewModelProvider(this) scopes the view model to this fragment, and it is created on first
     * access.
     */
    private val viewModel: PdfViewModel by lazy {
        ViewModelProvider(this).get(PdfViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no document there is nothing to show, so the sheet closes at once; for the rest of
        // the method documentData is known to be non-null.
        if (documentData == null) {
            dismiss()
            return
        }

        // 初始化viewModel数据
        val isInternal = documentData.reference?.file_meta?.internalFile == true
        // Internal files use their own file_meta URL, or an empty string if it is missing. Other
        // documents get a URL built from the static host and docId; for example, docId "abc" gives
        // host + "/document/abc.pdf". queryBookInfo later looks up this same URL.
        val url = if (isInternal) {
            documentData.reference?.file_meta?.url ?: ""
        } else {
            "${UrlConfig.host("static-files.example")}/document/" + documentData.docId + ".pdf"
        }
        viewModel.url = url
        viewModel.title = documentData.title
        viewModel.fileMeta = documentData.reference?.file_meta

        binding.vBorder.background = ShapeUtils.createShape(
            color = 0,
            radius = 20.dp(),
            strokeColor = AndroidUtils.getColor2(MiscIds.documentBorder),
            strokeWidth = 1.dp(),
        )

        binding.clPptInfo.background = ShapeUtils.cornerShape(
            color = AndroidUtils.getColor2(MiscIds.pptInfoBackground),
            topLeft = 20.dp(),
            topRight = 20.dp(),
        )
        binding.nsvIntro.background = ShapeUtils.cornerShape(
            color = AndroidUtils.getColor2(MiscIds.introBackground),
            bottomRight = 20.dp(),
            bottomLeft = 20.dp(),
        )
        binding.tvCancel.background = ShapeUtils.createShape(
            color = 0,
            radius = 24.dp(),
            strokeColor = AndroidUtils.getColor2(ColorIds.cancelStroke),
            strokeWidth = 1.dp(),
        )
        binding.llTellMe.background = ShapeUtils.createShape(
            color = AndroidUtils.getColor2(ColorIds.tellMeBackground),
            radius = 24.dp(),
        )

        Glide.with(binding.ivCover)
            .load(documentData.thumbnail)
            .override(70.dp(), 96.dp())
            .transform(
                FitCenterTransform(),
                BorderTransformation(
                    2.dp(),
                    0.5.dp(),
                    Color.parseColor("#80D0D5DD")
                )
            )
            .into(binding.ivCover)
        binding.tvTitle.text = documentData.title
        val authors = documentData.authors
        // Example: 12 pages with authors "Li" gives "12页 | Li"; with null or empty authors only
        // "12页" is shown.
        binding.tvInfo.text = "${documentData.pageCount}页${
        if (authors == null || authors.isEmpty()) "" else " | $authors"}"
        binding.tvTime.apply {
            setVisible(!documentData.date.isNullOrEmpty())
            text = documentData.date
        }
        binding.tvIntro.text = documentData.summary
        binding.llBookshelf.setThrottledClick {
            // Removing needs no login, but adding does. After a successful login only the
            // bookshelf state is queried again, so the user must tap again to add.
            if (inBookshelf) {
                // 移除书架
                showLoading()
                viewModel.moveBookOut()
            } else {
                // 加入书架
                if (LoginServiceProvider.isLogin()) {
                    showLoading()
                    viewModel.moveBookIn()
                } else {
                    LoginUtil.ensureLogin(requireActivity()) { success, _ -> if (success) queryBookInfo() }
                }
            }
        }

        binding.clPptInfo.setThrottledClick {
            EventTracker.track("Study-PptIntroPage-clickTitle")
            // The protocol is built from content when it was supplied, otherwise from
            // documentData; the recommendation button makes the same choice.
            val protocol = content?.let { PdfProtocol.wrap(it) } ?: PdfProtocol.wrap(documentData)
            MetaPdfActivity.jumpTo(it.context, protocol)
        }


        binding.tvCancel.setThrottledClick {
            dismiss()
        }
        binding.llTellMe.setThrottledClick {
            EventTracker.track("Study-PptIntroPage-clickTellMe")
            dismiss()
            val protocol = content?.let { PdfProtocol.wrap(it) } ?: PdfProtocol.wrap(documentData)
            MetaPptActivity.jumpTo(requireActivity(),
                pptData = protocol.asPptData(),
                preMessage = "recommend")
        }

        initData()
    }

    private fun initData() {
        // An emission of 1 or 2 marks the document as in the bookshelf and shows a toast. Any
        // other value only hides the loading indicator and queries again, and that query's result
        // overwrites inBookshelf.
        viewModel.moveStateFlow.onEach {
            dismissLoading()
            if (it == 1 || it == 2) {
                ToastUtils.show("已成功加入书架")
                inBookshelf = true
            }
            queryBookInfo()
        }.launchIn(lifecycleScope)

        // Any emission here marks the document as out of the bookshelf until the query that
        // follows reports the actual state.
        viewModel.bookshelfFlow.onEach {
            dismissLoading()
            inBookshelf = false
            queryBookInfo()
        }
            .launchIn(lifecycleScope)

        // llBookshelf is made visible only inside queryBookInfo, after a query returns.
        queryBookInfo()
    }

    private fun queryBookInfo() {
        if (documentData == null) return
        lifecycleScope.launchSafely {
            val res = viewModel.queryBookInfoSync(viewModel.url)
            // Skips the view updates if the coroutine was cancelled while the query ran.
            if (!isActive) return@launchSafely
            // A failed request and a null data field both count as not in the bookshelf.
            inBookshelf = res.isSuc() && res.data != null
            binding.run {
                llBookshelf.show()
                ivBookshelf.setImageResource(if (inBookshelf) DrawableIds.icBookshelfAdded else DrawableIds.icBookshelfAdd)
                tvBookshelf.setText(if (inBookshelf) StringIds.bookshelfAdded else StringIds.bookshelfAdd)
            }
        }
    }
}
