package com.dalrarix.main.ui.activity

import config.UrlConfig
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.graphics.Color
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import com.dalrarix.framework.ext.parseColorOrDefault
import com.dalrarix.network.model.RenameBookReq
import files.FileUtils
import kotlinx.coroutines.flow.MutableSharedFlow
import org.json.JSONObject
import androidx.lifecycle.lifecycleScope
import app.session.SessionManager
import com.dalrarix.main.ui.dialog.KnowledgeListDialog
import com.dalrarix.network.params.DeleteTopicReq
import com.dalrarix.common.dialog.ConfirmDialog
import com.dalrarix.common.utils.AppPreferences
import com.dalrarix.common.provider.LoginServiceProvider
import com.dalrarix.common.utils.ShareUtils
import com.dalrarix.common.viewmodel.AppViewModel
import com.dalrarix.framework.base.BaseMvvmActivity
import com.dalrarix.framework.ext.click
import com.dalrarix.framework.ext.hide
import com.dalrarix.framework.ext.setVisible
import com.dalrarix.framework.ext.show
import com.dalrarix.framework.ext.textChangeFlow
import com.dalrarix.framework.utils.AndroidUtils
import com.dalrarix.framework.utils.AppGlobals
import com.dalrarix.login.LoginUtil
import com.dalrarix.main.R
import com.dalrarix.main.bean.TreeNodeData
import com.dalrarix.main.databinding.ActivityMetaPdfBinding
import com.dalrarix.main.ui.dialog.PdfCatalogDialog
import com.dalrarix.main.ui.dialog.PdfSettingDialog
import com.dalrarix.main.ui.dialog.PptPlaylistDialog
import com.dalrarix.main.viewmodel.PdfViewModel
import com.dalrarix.network.download.DownloadManager
import com.dalrarix.network.download.DownloadState
import com.dalrarix.network.interceptor.RequestEnvironment
import com.dalrarix.network.model.PdfProtocol
import com.dalrarix.network.model.PdfPageRecord
import com.dalrarix.network.model.User
import com.dalrarix.network.params.FileContent
import com.dalrarix.network.params.SearchParams
import java.io.File
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.res.ColorRes
import app.res.StringRes

/**
 * Reads one PDF: the file named by the PdfProtocol is downloaded into the cache and shown in the
 * PDFView at the page last read; the bottom bar opens the catalogue, read mode and sharing, and the
 * more button opens the document's menu (PdfSettingDialog).
 */
class MetaPdfActivity : BaseMvvmActivity<ActivityMetaPdfBinding, PdfViewModel>() {

    companion object {
        private const val EXTRA_PROTOCOL = "pdfProtocol"
        private const val EXTRA_QUERY_ID = "queryId"
        private const val EXTRA_SOURCE = "source"
        private const val EXTRA_ORIGIN_INDEX = "originIndex"
        private const val EXTRA_READ_ONLY = "isReadOnly"
        private const val EXTRA_TOPIC_NAME = "topicName"
        private const val EXTRA_FILE_CONTENT = "fileContent"

        fun start(
            context: Context,
            protocol: PdfProtocol,
            queryId: String = "",
            source: String = "",
            originIndex: Int = 0,
            isReadOnly: Boolean = false,
            topicName: String = "",
            fileContent: FileContent? = null,
        ) {
            val intent = Intent(context, MetaPdfActivity::class.java)
            intent.putExtra(EXTRA_PROTOCOL, protocol)
            intent.putExtra(EXTRA_QUERY_ID, queryId)
            intent.putExtra(EXTRA_SOURCE, source)
            intent.putExtra(EXTRA_ORIGIN_INDEX, originIndex)
            intent.putExtra(EXTRA_READ_ONLY, isReadOnly)
            intent.putExtra(EXTRA_TOPIC_NAME, topicName)
            fileContent?.let { intent.putExtra(EXTRA_FILE_CONTENT, it) }
            context.startActivity(intent)
        }

        fun jumpTo(context: Context, protocol: PdfProtocol) = start(context, protocol)
    }

    lateinit var pdfProtocol: PdfProtocol
    var isReadOnly = false
    /** 0 shows the PDF pages, 1 the reader view. */
    var isReadMode = false
    /** The catalogue tab last chosen, handed back when the catalogue opens again. */
    var index = 0
    var uri: Uri? = null
    var tree: List<TreeNodeData> = arrayListOf()
    var question: String? = null
    var pageRecord: PdfPageRecord? = null
    val currentPage: Int get() = mBinding.pdfView.currentPage
    val fileId: String get() = pdfProtocol.fileMeta?._id?.ifEmpty { null } ?: pdfProtocol.id
    private val appViewModel by lazy { AppGlobals.viewModelStore.get(AppViewModel::class.java) }

    // Shows the page text once the view has had time to settle.
    private val pageTextCollector = FlowCollector<String> { text ->
        delay(500)
        mBinding.pdfView.highlightText(text, currentPage)
    }

    private val userCollector = FlowCollector<User?> { user ->
        dismissLoading()
        if (user == null) {
            return@FlowCollector
        }
        onLoginSuccess()
    }

    private fun shareCurrentPage() {
        val realUrl = if (isReadMode) {
            // The page parameter is one-based, so currentPage 0 becomes page=1; the readMode flag
            // is added only in read mode.
            pdfProtocol.circleShareUrl + "&readMode=true&page=" + (currentPage + 1)
        } else {
            pdfProtocol.circleShareUrl + "&page=" + (currentPage + 1)
        }
        lifecycleScope.launch {
            val response = runCatching {
                SessionManager.apiService.shareLink(
                    RequestEnvironment.encryptCaptchaPayload(),
                    SearchParams.PPTShareParams(realUrl, fileId)
                )
            }.getOrNull()
            val link = response?.data
            if (response?.errCode != 0 || link == null) {
                showToast(AndroidUtils.getString(R.string.request_failed))
                return@launch
            }
            // The short-URL response data is appended to a fixed host, and share() runs after
            // setShareUrl so that it picks up the new link.
            mViewModel.setShareUrl(UrlConfig.host("app.example") + link)
            share()
        }
    }

    private fun showCatalogDialog() {
        AndroidUtils.showDialogFragment(
            this,
            PdfCatalogDialog::class.java,
            "PdfCatalogDialog",
            Bundle().apply {
                putInt("index", index)
                putInt("page", mBinding.pdfView.currentPage)
                putString("uri", uri.toString())
                // putSerializable needs a Serializable value; this cast throws ClassCastException
                // if tree is a List that is not an ArrayList.
                putSerializable("list", tree as ArrayList<TreeNodeData>)
            }
        ) { dialog ->
            dialog.pageSelectListener = { pageNum ->
                mBinding.pdfView.jumpTo(pageNum)
            }
            // The chosen tab is kept and passed back as "index" the next time the catalog opens.
            dialog.tabSelectListener = { tabIndex ->
                index = tabIndex
            }
        }
    }

    /** The document's menu: its rows reach the shelf, rename, catalogue, file info, search, export and share. */
    private fun showSettingDialog() {
        AndroidUtils.showDialogFragment(
            this,
            PdfSettingDialog::class.java,
            "PdfSettingDialog",
            Bundle().apply {
                putSerializable("data", pdfProtocol)
                putBoolean("isInBookshelf", mViewModel.bookInfo != null)
                putString("topicName", topicName)
            }
        ) { dialog ->
            dialog.isReadOnly = isReadOnly
            dialog.canRename = mViewModel.bookInfo != null
            dialog.onMoveBookshelf = ::toggleBookshelf
            dialog.onRename = RenameDialogAction(this)
            dialog.onMl = ::showCatalogDialog
            dialog.onFileInfo = OpenPdfCatalogAction(this)
            dialog.onSearch = CheckLoginSearchAction(this)
            dialog.onDownload = CheckLoginExportAction(this)
            dialog.onShare = ::shareCurrentPage
            dialog.onMoveTopic = CheckLoginKnowledgeBaseAction(this)
            dialog.onHighlightChange = ::onSummarySwitch
        }
    }

    private fun toggleBookshelf(isInBookshelf: Boolean) {
        if (isLogin()) {
            if (isInBookshelf) {
                val confirmDialog = ConfirmDialog(this)
                confirmDialog.setTitle(AndroidUtils.getString(StringRes.bookshelfRemoveTitle))
                    .setMessage(AndroidUtils.getString(StringRes.bookshelfRemoveMessage))
                    .setConfirmColor(AndroidUtils.getColor2(ColorRes.colorConfirm))
                    .setOnConfirm { dialog ->
                        mViewModel.moveBookOut()
                        dialog?.dismiss()
                    }
                    .setOnCancel { dialog ->
                        mBinding.ivMore.performClick()
                        dialog?.dismiss()
                    }
                    .show()
            } else {
                showLoading("")
                mViewModel.moveBookIn()
            }
        } else {
            // When not logged in, the same remove or add flow runs inside checkLogin's callback.
            checkLogin {
                if (isInBookshelf) {
                    val confirmDialog = ConfirmDialog(this)
                    confirmDialog.setTitle(AndroidUtils.getString(StringRes.bookshelfRemoveTitle))
                        .setMessage(AndroidUtils.getString(StringRes.bookshelfRemoveMessage))
                        .setConfirmColor(AndroidUtils.getColor2(ColorRes.colorConfirm))
                        .setOnConfirm { dialog ->
                            mViewModel.moveBookOut()
                            dialog?.dismiss()
                        }
                        .setOnCancel { dialog ->
                            mBinding.ivMore.performClick()
                            dialog?.dismiss()
                        }
                        .show()
                } else {
                    showLoading("")
                    mViewModel.moveBookIn()
                }
            }
        }
    }

    private fun showPptPlaylist() {
        PptPlaylistDialog(::showPptPlayerBarIfNeeded).show(supportFragmentManager, "PptPlaylistDialog")
    }

    private fun onSummarySwitch(enabled: Boolean) {
        if (enabled) {
            // Only the first cached summary item is shown.
            val text = mViewModel.highlightFlow.replayCache.getOrNull(0)
            if (!text.isNullOrEmpty()) {
                mBinding.pdfView.highlightText(text, currentPage)
            } else {
                // No cached text yet: request it for the current page.
                if (question.isNullOrEmpty()) {
                    question = null
                }
                mViewModel.queryPdfHighlight(
                    fileId,
                    currentPage,
                    mBinding.pdfView.getCurrentPageText(currentPage),
                    question
                )
            }
        } else {
            mBinding.pdfView.clearHighlights()
        }
    }

    private fun saveReadProgress(type: Int) {
        switchReadType(type)
        pageRecord = PdfPageRecord(
            mBinding.pdfView.currentPage,
            mBinding.pdfView.zoom,
            mBinding.pdfView.currentXOffset,
            mBinding.pdfView.currentYOffset
        )
        // Progress is saved and reported only once bookInfo exists.
        mViewModel.bookInfo?.let { info ->
            AppPreferences.savePdfPageRecord(info.fileMeta?._id ?: "", pageRecord)
            // The reported value is offset by one, like the page parameter in the share link.
            mViewModel.recordPage(mBinding.pdfView.currentPage + 1, pdfProtocol.topicId)
        }
    }

    override fun initArguments() {
        val protocol = intent.getSerializableExtra(EXTRA_PROTOCOL) as? PdfProtocol
        if (protocol == null) {
            finish()
            return
        }
        pdfProtocol = protocol
        isReadOnly = intent.getBooleanExtra(EXTRA_READ_ONLY, false)
        mViewModel.title = protocol.title
        mViewModel.url = protocol.url
        mViewModel.topicId = protocol.topicId ?: ""
        mViewModel.fileMeta = protocol.fileMeta
        topicName = intent.getStringExtra(EXTRA_TOPIC_NAME).orEmpty()
        fileContent = intent.getSerializableExtra(EXTRA_FILE_CONTENT) as? FileContent
    }

    override fun initView(savedInstanceState: Bundle?) {
        if (!::pdfProtocol.isInitialized) return
        with(mBinding) {
            tvTitle.text = pdfProtocol.title
            ivBack.click { finish() }
            ivBottomCatogry.click { showCatalogDialog() }
            ivReader.click { saveReadProgress(if (isReadMode) 0 else 1) }
            ivPre.click { PageChangedRefreshAction(this@MetaPdfActivity)(currentPage - 1) }
            ivNext.click { PageChangedRefreshAction(this@MetaPdfActivity)(currentPage + 1) }
            ivMore.setVisible(!isReadOnly)
            ivMore.click { showSettingDialog() }
            ivBottomMore.click { shareCurrentPage() }
            ivBottomSetting.click { SettingsDialogAction(this@MetaPdfActivity)() }
            ivCloseSearch.click { ResetSearchViewAction(this@MetaPdfActivity)() }
            // The search bar's text is searched once typing pauses, and at once on its search key.
            val searchCollector = NonEmptyMessageCollector(this@MetaPdfActivity)
            etTitle.textChangeFlow().debounce(300).onEach(searchCollector::emit).launchIn(lifecycleScope)
            etTitle.setOnEditorActionListener { view, actionId, _ ->
                (actionId == EditorInfo.IME_ACTION_SEARCH).also { search ->
                    if (search) lifecycleScope.launch { searchCollector.emit(view.text.toString()) }
                }
            }
        }
        showPptPlayerBarIfNeeded()
    }

    override fun initData() {
        if (!::pdfProtocol.isInitialized) return
        lifecycleScope.launch { mViewModel.highlightFlow.collect(pageTextCollector) }
        lifecycleScope.launch { appViewModel.userFlow.collect(userCollector) }
        lifecycleScope.launch {
            mViewModel.bookshelfFlow.collect { dismissLoading() }
        }
        lifecycleScope.launch {
            mViewModel.moveStateFlow.collect(PdfLoadCollector(this@MetaPdfActivity))
        }
        lifecycleScope.launch { pageChangeFlow.collect { saveReadProgress(if (isReadMode) 1 else 0) } }
        // A PPT that is closed (its view model cleared) takes the player panel down.
        lifecycleScope.launch { appViewModel.searchScopeFlowMutable.collect(CurrentIdCollector(this@MetaPdfActivity)) }
        if (pdfProtocol.url.isNotEmpty()) {
            mViewModel.queryBookInfo(pdfProtocol.url)
        }
        downloadPdf()
    }

    /** Fetches the file once into the cache, then opens it at the page last read (or the protocol's page). */
    private fun downloadPdf() {
        val fileUrl = pdfProtocol.downloadUrl.ifEmpty { pdfProtocol.previewUrl }.ifEmpty { pdfProtocol.url }
        val file = File(File(cacheDir, "pdf"), "${fileId.ifEmpty { fileUrl.hashCode().toString() }}.pdf")
        if (file.exists() && file.length() > 0) {
            openPdf(file)
            return
        }
        file.parentFile?.mkdirs()
        mBinding.clDownload.show()
        lifecycleScope.launch {
            DownloadManager.downloadFile(fileUrl, file).collect(DownloadStateCollector(this@MetaPdfActivity, file))
        }
    }

    private fun openPdf(file: File) {
        uri = Uri.fromFile(file)
        pageRecord = AppPreferences.getPdfPageRecord(fileId)
        val startPage = pageRecord?.page ?: (pdfProtocol.page - 1).coerceAtLeast(0)
        mBinding.pdfView.setBackgroundColor(bgColor.parseColorOrDefault(Color.WHITE))
        mBinding.pdfView.load(uri, startPage)
        lifecycleScope.launch { DisplayFromUriCoroutine(this@MetaPdfActivity)() }
    }

    /**
     * Type 1 shows the reader view over the pages, any other type the PDF pages. The reader view loads the
     * document's read-mode page (the one shareCurrentPage names for read mode) when it is first shown, is sent
     * the current theme and page once that page has loaded, and is sent the current page when shown again.
     */
    fun switchReadType(type: Int) {
        isReadMode = type == 1
        if (isReadMode && mBinding.wvReader.url == null) {
            mBinding.wvReader.settings.javaScriptEnabled = true
            mBinding.wvReader.webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    sendChangeTheme()
                    showReaderPage()
                }
            }
            mBinding.wvReader.loadUrl(UrlConfig.host("app.example") + pdfProtocol.circleShareUrl + "&readMode=true&page=" + (currentPage + 1))
        } else if (isReadMode) {
            PageChangedRefreshAction(this)(currentPage)
        }
        mBinding.wvReader.setVisible(isReadMode)
        mBinding.pdfView.setVisible(!isReadMode)
    }

    fun share() {
        ShareUtils.showShareDialog(this, mViewModel.shareLink, pdfProtocol.title)
    }

    fun isLogin(): Boolean = LoginServiceProvider.isLogin()

    /** Runs block after a successful login. */
    fun checkLogin(block: () -> Unit) {
        LoginUtil.ensureLogin(this) { success, _ ->
            if (success) block()
        }
    }

    /** The shelf state depends on the user, so the book is read again. */
    fun onLoginSuccess() {
        if (pdfProtocol.url.isNotEmpty()) {
            mViewModel.queryBookInfo(pdfProtocol.url)
        }
    }

    /** The player panel shows while a PPT plays in the background. */
    fun showPptPlayerBarIfNeeded() {
        mBinding.clPptPanel.root.setVisible(appViewModel.getCachedPptViewModel() != null)
    }

    override fun onPause() {
        super.onPause()
        if (::pdfProtocol.isInitialized && uri != null) {
            saveReadProgress(if (isReadMode) 1 else 0)
        }
    }

    // Members PdfLoadCollector and CheckLoginKnowledgeBaseAction (pieces of this screen) call.

    /** The shelf answered a move-in: 1 added now, 2 already there. */
    fun showBookshelfAddedToast(state: Int) {
        showToast(AndroidUtils.getString(R.string.bookshelfAdded))
    }

    /** The shelf asked for a login first: the action runs once the user is logged in. */
    fun runSaveAction(action: () -> Unit) = checkLogin(action)

    /** Copies this PDF into the knowledge base the user picks. */
    fun showKnowledgeBaseDialog() {
        KnowledgeListDialog.show(supportFragmentManager) { knowledge ->
            lifecycleScope.launch {
                showLoading("")
                val response = runCatching {
                    SessionManager.apiService.copyFile(knowledge.dirRootId, DeleteTopicReq(listOf(fileId)))
                }.getOrNull()
                dismissLoading()
                if (response?.isSuc() != true) {
                    showToast(response?.errMsg.orEmpty().ifEmpty { AndroidUtils.getString(R.string.request_failed) })
                }
            }
        }
    }

    // Members the reader's pieces (search, export, reader settings, page jump, move and rename
    // results) call.

    /** The topic the file belongs to (from the start extras; a move puts the target's name here). */
    var topicName: String = ""
    /** The name and id of the knowledge base a move puts the file into. */
    var knowledgeBaseName: String = ""
    var documentTitle: String = ""
    /** The knowledge-base file this PDF is, if it was opened as one. */
    var fileContent: FileContent? = null
    /** The reader's background colour and font size, as PdfReaderSettingDialog offers them. */
    var bgColor: String = AppPreferences.readerBgColor
    var fontSize: String = AppPreferences.readerFontSize
    /** Dark text on the reader's background (PdfReaderSettingDialog's isDark). */
    var isDarkText: Boolean = AppPreferences.isReaderDarkText
    /** The translation mode PdfReaderTransModeDialog shows and the reader page uses. */
    var transMode = 0
    /** The catalogue tab last chosen (the same value as index). */
    var catalogIndex: Int by this::index
    /** Signals that the shown page changed; each signal saves the reading position. */
    val pageChangeFlow = MutableSharedFlow<Unit>()
    /** The file's size text, shown by PdfInfoDialog (asked of the file provider, as a file: uri has no size column). */
    val fileHash: String get() = uri?.path?.let { mViewModel.queryFileSize(this, FileUtils.getFileUri(this, File(it))).second }.orEmpty()
    val isLoggedIn: Boolean get() = isLogin()

    /** Runs action now when logged in, otherwise after a successful login. */
    fun requireLogin(action: () -> Unit) {
        if (isLogin()) action() else checkLogin(action)
    }

    /** A title ending in a file extension (e.g. "report.pdf") needs no suffix lookup. */
    fun hasValidExtension(title: String): Boolean =
        title.substringAfterLast('.', "").let { it.isNotEmpty() && it.length <= 5 && it.all(Char::isLetterOrDigit) }

    /** The downloaded file is shown in the PDF view. */
    fun openPdfFile(file: File) {
        mBinding.clDownload.hide()
        openPdf(file)
    }

    /** Opens the search bar over the pages; its input is etTitle. */
    fun openSearchBar() {
        mBinding.searchBar.show()
        mBinding.etTitle.requestFocus()
    }

    /** Highlights the searched text on the current page; the bar's own text is not set again (that would search again). */
    fun search(message: String) {
        openSearchBar()
        if (mBinding.etTitle.text.toString() != message) mBinding.etTitle.setText(message)
        mBinding.pdfView.highlightText(message, currentPage)
    }

    /** Downloads the PDF under its name with a suffix and shares the file (ExportStateCollector). */
    fun exportFile(protocol: PdfProtocol) {
        val url = protocol.downloadUrl.ifEmpty { protocol.previewUrl }.ifEmpty { protocol.url }
        showLoading("")
        lifecycleScope.launch {
            val name = resolveFileName(this@MetaPdfActivity, protocol.title.ifEmpty { fileId }, url)
            val file = File(File(cacheDir, "export"), name)
            file.parentFile?.mkdirs()
            DownloadManager.downloadFile(url, file).collect(ExportStateCollector(this@MetaPdfActivity, file))
        }
    }

    fun shareFile(file: File) {
        val uri = FileUtils.getFileUri(this, file)
        startActivity(Intent.createChooser(Intent(Intent.ACTION_SEND).apply {
            type = "application/pdf"
            putExtra(Intent.EXTRA_STREAM, uri)
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }, pdfProtocol.title))
    }

    /** The speak icon is on while this PDF is read aloud. */
    fun updateSpeakIcon(speaking: Boolean) {
        mBinding.ivSpeak.isSelected = speaking
    }

    /** The scroll handle stays above the PPT player panel while that shows. */
    fun updateScrollHandleMargin() {
        val handle = mBinding.pdfView.scrollHandle
        (handle.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
            val panel = mBinding.clPptPanel.root
            it.bottomMargin = if (panel.visibility == View.VISIBLE) panel.height else 0
            handle.layoutParams = it
        }
    }

    fun setBarsVisible(visible: Boolean) {
        mBinding.titleBar.setVisible(visible)
        mBinding.clBottomBar.setVisible(visible)
    }

    /** Pages are counted from 1 in the page-jump dialog. */
    fun changePage(page: Int) {
        mBinding.pdfView.jumpTo(page - 1)
    }

    fun setCurrentPage(index: Int) {
        mBinding.pdfView.jumpTo(index)
    }

    /** The selected text is asked about on the current page; the answer comes through highlightFlow. */
    fun translateText(text: String) {
        question = text
        mViewModel.queryPdfHighlight(fileId, currentPage, mBinding.pdfView.getCurrentPageText(currentPage), text)
    }

    fun showText(text: String) {
        mBinding.tvExplain.text = text
        mBinding.tvExplain.setVisible(text.isNotEmpty())
    }

    /** Renames the book on the shelf and shows the new title. */
    fun renameBook(name: String) {
        val book = mViewModel.bookInfo ?: return
        lifecycleScope.launch {
            val response = runCatching { SessionManager.apiService.renameBook(book.id, RenameBookReq(name)) }.getOrNull()
            if (response?.isCodeSuc() == true) {
                book.title = name
                pdfProtocol.title = name
                mBinding.tvTitle.text = name
            } else {
                showToast(response?.errMsg.orEmpty().ifEmpty { AndroidUtils.getString(R.string.request_failed) })
            }
        }
    }

    /** Shows the file again at the current page on the chosen background. */
    fun reloadPdf() {
        mBinding.pdfView.setBackgroundColor(bgColor.parseColorOrDefault(Color.WHITE))
        uri?.let { mBinding.pdfView.load(it, currentPage) }
    }

    fun sendChangeTheme() = postToReader("changeTheme", JSONObject().put("bgColor", bgColor).put("fontSize", fontSize).put("darkText", isDarkText))

    fun sendTranslateMode() = postToReader("translateMode", transMode)

    fun showReaderPage() = postToReader("page", currentPage)

    /** Posts a {type, value} message to the reader page, as the app's H5 pages take them. */
    private fun postToReader(type: String, value: Any) {
        val js = "postMessage(${JSONObject().put("type", type).put("value", value)}, '*')"
        mBinding.wvReader.evaluateJavascript(js, null)
    }
}
