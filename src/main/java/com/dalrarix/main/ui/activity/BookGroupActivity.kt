/*
 * Shows one bookshelf group's items in a three-column grid and lets the user add, rename, share,
 * move, remove or delete them. Pages come from MainViewModel.bookshelfFlow into renderBookshelf,
 * and pageIndex tracks which page is requested next. Items that are still processing have their
 * ids kept in uploadFileIdList, and queryFileProgress polls the server every three seconds until
 * that list empties. Select mode in BookshelfAdapter drives the bottom options bar, and each
 * option calls SessionManager.apiService in lifecycleScope and then reloads. New content comes
 * from the search screen, the system file picker or a WeChat mini program, whose result arrives in
 * onResp while the activity is registered with WeChatManager.
 */
package com.dalrarix.main.ui.activity

import config.UrlConfig
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.animation.BounceInterpolator
import android.view.animation.LinearInterpolator
import android.widget.LinearLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.google.gson.Gson
import com.dalrarix.common.dialog.ConfirmDialog
import com.dalrarix.common.dialog.SingleLineInputDialog
import com.dalrarix.common.model.Search
import com.dalrarix.common.provider.LoginServiceProvider
import com.dalrarix.common.provider.MainServiceProvider
import com.dalrarix.common.utils.AppPreferences
import com.dalrarix.common.utils.PptUtils
import com.dalrarix.common.utils.ShareUtils
import com.dalrarix.framework.base.BaseMvvmActivity
import com.dalrarix.framework.ext.click
import com.dalrarix.framework.ext.noItemAnimation
import com.dalrarix.framework.ext.dp
import com.dalrarix.framework.ext.hide
import com.dalrarix.framework.ext.selectGson
import com.dalrarix.framework.ext.setVisible
import com.dalrarix.framework.ext.show
import com.dalrarix.framework.utils.AndroidUtils
import com.dalrarix.login.LoginUtil
import com.dalrarix.login.thirdparty.wx.WeChatManager
import com.dalrarix.main.adapter.BookshelfAdapter
import com.dalrarix.main.databinding.ActivityBookGroupBinding
import com.dalrarix.main.ui.dialog.BookGroupListDialog
import com.dalrarix.main.ui.dialog.BookGroupMoreDialog
import com.dalrarix.main.ui.dialog.BookOrUrlUpLoadDialog
import com.dalrarix.main.ui.dialog.BookshelfChooseDialog
import com.dalrarix.main.ui.dialog.NextQuestionDialog
import com.dalrarix.main.ui.dialog.UpgradeAccountDialog
import com.dalrarix.main.utils.DateUtils
import com.dalrarix.main.utils.PdfLauncher
import com.dalrarix.main.utils.SearchQuotaManager
import com.dalrarix.main.viewmodel.MainViewModel
import com.dalrarix.main.viewmodel.SearchViewModel
import com.dalrarix.network.bean.WXImageResp
import com.dalrarix.network.event.EventTracker
import com.dalrarix.network.interceptor.RequestEnvironment
import com.dalrarix.network.model.BookshelfResp
import com.dalrarix.network.model.GroupBookBatchReq
import com.dalrarix.network.model.PdfProtocol
import com.dalrarix.network.model.RemoveBatchReq
import com.dalrarix.network.model.RemoveShareBookBatchReq
import com.dalrarix.network.model.RenameBookReq
import com.dalrarix.network.params.PptChapterVO
import com.dalrarix.network.params.PptShareKey
import com.dalrarix.network.params.QueryProgressReq
import com.dalrarix.network.params.SearchParams
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import toast.ToastUtils
import coroutine.launchSafely
import decoration.SpacingItemDecoration
import files.FileUtils
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import app.lifecycle.ScreenUtils
import log.LogUtil
import com.dalrarix.main.R
import app.session.CookieStore
import app.session.SessionManager
import java.io.File

/**
 * Implements IWXAPIEventHandler so that WeChatManager can deliver mini program responses to
 * onResp. It is added as a handler in initView and removed in onDestroy.
 */
class BookGroupActivity : BaseMvvmActivity<ActivityBookGroupBinding, MainViewModel>(),
    IWXAPIEventHandler {
    
    /**
     * Read from the launch intent in initListeners. It is sent as parentId for page queries and
     * uploads, it names the group that deleteBookGroup removes, and it is passed as the selected
     * group to the move dialog.
     */
    var groupId = ""
    var groupTitle = ""
    /**
     * Zero-based page number. Pull-to-refresh and onResume reset it to 0. Load-more advances it
     * only after a non-null response, so a failed page is requested again with the same index.
     */
    private var pageIndex = 0
    /**
     * Set by renderBookshelf from whether the last result carried a response, and read by the
     * load-more listener.
     */
    private var responseReceived: Boolean = false
    /**
     * Created lazily and handed to the upload dialog. Its events are observed in initData to
     * reload the list or show the login banner.
     */
    val searchViewModel by lazy {
        ViewModelProvider(this)[SearchViewModel::class.java]
    }
    /**
     * Clicks on items without a thumbnail are ignored. Items that have a thumbnail open either the
     * PPT viewer or the PDF viewer, depending on hasPpt.
     */
    val bookAdapter = BookshelfAdapter(lifecycleScope).apply {
        onItemClick = { item: BookshelfResp.Content ->
            if (!item.thumbImg.isNullOrEmpty()) {
                if (item.hasPpt == true) {
                    val shareKey = item.shareKey
                    val fileId = item.fileMeta?._id
                    
                    // The share key is registered in PptUtils.shareKeys under the file id only
                    // when both values are non-empty. Without them, the viewer is opened with no
                    // share entry.
                    if (!fileId.isNullOrEmpty() && !shareKey.isNullOrEmpty()) {
                        val pptShareKeys = PptUtils.shareKeys
                        pptShareKeys[fileId] = PptShareKey(shareKey, "7", PptChapterVO().apply {
                            this.id = item.chapterId ?: ""
                        })
                    }
                    MetaPptActivity.start(
                        this@BookGroupActivity,
                        PdfProtocol.wrap(item).asPptData(),
                        "bookshelf"
                    )
                } else {
                    // The search quota source is set before the PDF opens, so the opened document
                    // is attributed to the bookshelf.
                    SearchQuotaManager.setSource("bookshelf")
                    PdfLauncher.openBookshelfPdf(this@BookGroupActivity, item)
                }
            }
        }
        onAddClick = {
            showAddMenu()
        }
        // Entering select mode recomputes which options are enabled. Leaving it hides the bar and
        // clears every selection.
        onSelectionChanged = {
            if (selectMode) updateManageOptions() else hideManageOptions()
        }
    }
    /**
     * Receives the result from the search screen started by searchDocument. Only a "recharge"
     * login_type opens the upgrade dialog, and that dialog's callback reloads the list.
     */
    private val searchLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val loginType = result.data?.getStringExtra("login_type") ?: ""
        if (loginType == "recharge") {
            UpgradeAccountDialog(this, true, { reloadBookshelf() }).showDialog()
        }
    }
    /**
     * Ids of items whose processing is still being polled. Entries are added without duplicates
     * and removed when an item finishes, fails or is missing locally. Polling repeats while the
     * list is non-empty.
     */
    var uploadFileIdList = arrayListOf<String>()
    private var bannerShown: Boolean = false
    /**
     * Pending auto-hide for the login banner. hideLoginBanner cancels it so that a manual close
     * does not start a second fade.
     */
    private var bannerJob: Job? = null
    /**
     * Acts only on RESULT_OK with a content URI. The URI is copied to a File; if that fails, no
     * upload dialog opens, but the first-landing flag is still reset. Any exception is logged and
     * the result is dropped.
     */
    private val filePickerLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val data: Intent? = result.data
            try {
                if (data?.getData() != null){
                    var mIsVoice = AppPreferences.pptAskModeIsVoice
                    if (mIsVoice) {
                        ToastUtils.show(AndroidUtils.getString(R.string.upload_tip))
                    }

                    var selectUri = data.data!!
                    var selectedPdfFile: File? = FileUtils.getFileFromUri(selectUri, this@BookGroupActivity)
                    if (selectedPdfFile != null) {
                        // parentId = groupId makes the upload land in this group rather than at
                        // the bookshelf root.
                        BookOrUrlUpLoadDialog(
                            this@BookGroupActivity,
                            selectedPdfFile,
                            null,
                            true,
                            searchViewModel,
                            parentId = groupId
                        ).showDialog()
                    }
                    AppPreferences.setPptIsFirstLand(0)
                }
            }catch (e : Exception){
                LogUtil.error(e)
            }
        }
    }

    // 按标题替换列表中的条目，保留选中状态
    fun updateFileItem(content: BookshelfResp.Content) {
        // indexOfFirst returns -1 when no title matches, and getOrNull then gives null, so
        // unmatched content is silently ignored. Only the first item with that title is replaced,
        // and it keeps its isSelect flag.
        val data = bookAdapter.data
        val index = data.indexOfFirst { it.title == content.title }
        val currentItem = data.getOrNull(index)
        if (currentItem != null) {
            content.isSelect = currentItem.isSelect
            bookAdapter.setItem(index, content)
        }
    }

    /**
     * Only the response half of the pair is used. Whichever indicator is active, refresh or
     * load-more, is finished first, even when the response is null.
     */
    fun renderBookshelf(result: Pair<String?, BookshelfResp?>) {
        with(mBinding) {
            if (srlContainer.isRefreshing) {
                srlContainer.finishRefresh()
            } else if (srlContainer.isLoading) {
                srlContainer.finishLoadMore()
            }
            val resp = result.second
            // A null response leaves the current list unchanged and stops the next load-more from
            // advancing pageIndex.
            responseReceived = resp != null
            resp ?: return@with
            // Items below 100 progress are queued for polling. For example, items at progress 40
            // and 100 add only the first id, and ids already queued are skipped.
            val uploadingItems = resp.content.filter { it.progress != 100 }
            uploadingItems.forEach {
                if (!uploadFileIdList.contains(it.id)){
                    uploadFileIdList.add(it.id)
                }
            }
            // 轮询作品进度
            if (uploadFileIdList.isNotEmpty()) queryFileProgress()
            
            // A first page replaces the list and shows the manage button only when it has items.
            // Later pages are appended.
            if (resp.first) {
                bookAdapter.setData(resp.content)
                tvManage.setVisible(resp.content.isNotEmpty())
            } else {
                bookAdapter.appendData(resp.content)
            }
        }
    }
    
    // 重命名弹窗
    fun showRenameDialog(id: String, oldName: String, isFolder: Boolean, onSuc:(String) -> Unit) {
        val title = if (isFolder) "修改组名" else AndroidUtils.getString(R.string.rename_file)
        SingleLineInputDialog(
            this,
            title = title,
            hint = oldName,
            maxLength = 50,
            onConfirm = { newName ->
                exitManageMode()
                if (newName != oldName) {
                    // The rename request is sent only when the name actually changed, and onSuc
                    // runs only on a success code. Manage mode is left in either case.
                    lifecycleScope.launchSafely {
                        val resp = SessionManager.apiService.renameBook(id, RenameBookReq(newName))
                        if (resp.isCodeSuc()) onSuc.invoke(newName)
                    }
                }
            }).showDialog()
    }
    // 重命名
    fun renameSelected(){
        // Rename needs exactly one selected item. Otherwise the method just leaves manage mode.
        val selectList = bookAdapter.data.filter { it.isSelect }
        if (selectList.size != 1) {
            exitManageMode() // 非单选时，退出管理模式
            return
        }
        val content = selectList[0]
        showRenameDialog(
            id = content.id,
            oldName = content.title,
            isFolder = content.folder,
            onSuc = {
                content.title = it
                bookAdapter.notifyDataSetChanged()
            }
        )
    }

    // 管理分享
    fun shareSelected(){
        val selectList = bookAdapter.data.filter { it.isSelect }
        if (selectList.size != 1) {
            exitManageMode()
            return
        }
        // Sharing also needs exactly one item. Manage mode is left before the network call, so the
        // selection is gone by the time the share dialog shows.
        val protocol = PdfProtocol.wrap(selectList[0])
        val title = "${AndroidUtils.getString(R.string.share_title_prefix)} | ${protocol.title}" // 分享标题
        exitManageMode()
        lifecycleScope.launchSafely {
            showLoading("")
            val api = SessionManager.apiService
            val token = RequestEnvironment.encryptCaptchaPayload()
            val params = SearchParams.PPTShareParams(protocol.circleShareUrl, "")
            val resp = api.shareLink(token, params)
            dismissLoading()
            val link = resp.data
            // A non-zero errCode or a missing link shows the server message, or the generic
            // failure text when that message is empty.
            if (resp.errCode != 0 || link == null) {
                showToast(resp.errMsg.ifEmpty { AndroidUtils.getString(R.string.request_failed) })
                return@launchSafely
            }
            // The returned link is a path appended to the app host.
            ShareUtils.showShareDialog(
                this@BookGroupActivity,
                "${UrlConfig.host("app.example")}$link",
                title
            )
        }
    }

    /**
     * reloadBookshelf and most operations call this, so any reload drops the current selection.
     */
    fun exitManageMode() {
        bookAdapter.selectMode = false
    }
    // 删除当前分组
    fun deleteBookGroup(deleteBook: Boolean): Job {
        // Sends this group's id as a one-element batch, with deleteBook passed through. Success
        // closes the activity. The isActive check skips all UI work if the scope was cancelled
        // while the request ran.
        return lifecycleScope.launchSafely {
            showLoading("")
            val resp = SessionManager.apiService.removeBooksFromGroup(
                RemoveBatchReq(listOf(groupId), deleteBook)
            )
            if (!isActive) return@launchSafely
            dismissLoading()
            if (resp.isCodeSuc()) {
                showToast(R.string.delete_success)
                finish()
            } else {
                showToast(resp.errMsg.ifEmpty { AndroidUtils.getString(R.string.delete_failed) })
            }
        }
    }

    // 将选中内容移入指定分组
    fun groupBookBatch(group: BookshelfResp.Content): Job {
        // Selected items without a share key are sent by id as files, and the rest by share key as
        // circles. For example, two own files and one shared item give files [id1, id2] and
        // circles [key]. An empty selection only leaves manage mode.
        return lifecycleScope.launchSafely {
            val selectList = bookAdapter.data.filter { it.isSelect }
            val files = selectList.filter { it.shareKey.isNullOrEmpty() }.map { it.id }
            val circles = selectList.filter { !it.shareKey.isNullOrEmpty() }.mapNotNull { it.shareKey }
            if (files.isEmpty() && circles.isEmpty()) {
                exitManageMode()
                return@launchSafely
            }
            showLoading("")
            val resp = SessionManager.apiService.groupBooksBatch(group.id, GroupBookBatchReq(files, circles))
            if (!isActive) return@launchSafely
            dismissLoading()
            if (resp.isCodeSuc()) {
                exitManageMode()
                reloadBookshelf()
            } else {
                showToast(resp.errMsg.ifEmpty { "" })
            }
        }
    }

    // 移出选中内容
    fun moveBookBatch(deleteOriginal: Boolean) {
        // Splits the selection the same way as groupBookBatch, so every item lands in exactly one
        // of the two lists.
        val selectList = bookAdapter.data.filter { it.isSelect }
        val files = mutableListOf<String>()
        val circles = mutableListOf<String>()
        selectList.forEach {
            if (it.shareKey.isNullOrEmpty()) files.add(it.id) else it.shareKey?.let { shareKey ->
                circles.add(
                    shareKey
                )
            }
        }
        if (files.isEmpty() && circles.isEmpty()) {
            exitManageMode()
            return
        }
        
        // The warning text is added only when no selected item has hasPpt == false (a null hasPpt
        // passes) and at least one item has a null shareKey. For example, two PPT items, one
        // without a key, produce the warning.
        if (deleteOriginal) {
            var tip = "" // 拼接提示文案
            if (!selectList.any { it.hasPpt == false }) {
                if (selectList.any { it.shareKey == null }) {
                    tip += "删除后原有的分享将失效"
                }
            }
            ConfirmDialog(this)
                .setTitle("确定删除")
                .setMessage(tip)
                .setConfirmColor(AndroidUtils.getColor2(R.color.warning))
                .setOnConfirm { dialog ->
                    exitManageMode()
                    moveBookBatchInner(files, circles, true)
                    dialog?.dismiss()
                }
                .setOnCancel { it?.dismiss() }
                .show()
        } else {
            exitManageMode()
            moveBookBatchInner(files, circles, false)
        }
    }

    /**
     * Resets the manage button text, hides the options bar, clears every isSelect flag and redraws
     * the whole list.
     */
    fun hideManageOptions() {
        with(mBinding) {
            tvManage.setText(R.string.manage)
            clOptions.hide()
            bookAdapter.data.forEach { item -> item.isSelect = false }
            bookAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Starts both batch requests concurrently with async and waits for both, sending each even
     * when its list is empty. Each successful response removes its matching local items, by id or
     * by share key. An error toast appears only if both requests fail; otherwise the list redraws
     * and reloads.
     */
    fun moveBookBatchInner(toMoveFiles: List<String>, groupFile: List<String>, deleteOriginal: Boolean): Job {
        return lifecycleScope.launchSafely {
            showLoading("")
            val filesDef = async { SessionManager.apiService.removeBooksBatch(RemoveBatchReq(toMoveFiles, deleteOriginal)) }
            val groupFileDef = async { SessionManager.apiService.removeSharePptBatch(RemoveShareBookBatchReq(groupFile, deleteOriginal)) }

            val filesResp = filesDef.await()
            val groupFileResp = groupFileDef.await()
            if (!isActive) return@launchSafely
            dismissLoading()
            if (filesResp.isCodeSuc()) {
                toMoveFiles.forEach {
                    bookAdapter.data.removeIf { item -> item.id == it }
                }
            }

            if (groupFileResp.isCodeSuc()) {
                groupFile.forEach {
                    bookAdapter.data.removeIf { item -> item.shareKey == it }
                }
            }

            // 最终判断一下是否成功并提示
            val tip = if (deleteOriginal) "" else "" // 根据是否删除原有内容选择提示语
            if (!filesResp.isCodeSuc() && !groupFileResp.isCodeSuc()) {
                showToast("${tip}失败，请稍后再试")
            } else {
                showToast("$tip")
                bookAdapter.notifyDataSetChanged()
                reloadBookshelf()
            }
        }
    }
    
    /**
     * The mini program path carries the session ids, the app version name and code, and groupId as
     * parentId, so a file chosen there is added to this group. Completion comes back through
     * onResp.
     */
    fun openMiniProgram() {
        val wxMiniId = ""
        
        val api: IWXAPI = WXAPIFactory.createWXAPI(this, "")
        
        val req = WXLaunchMiniProgram.Req()
        req.userName = wxMiniId
        val sid = CookieStore.getSid()
        val uid = CookieStore.getUid()
        req.path = "/pages/ChooseMessageFile?uid=$sid$uid&dalrarixApp=android;${ScreenUtils.getVersionName()};${ScreenUtils.getVersionCode()}&type=file&parentId=$groupId"
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE
        api.sendReq(req)
    }

    // 显示添加菜单
    fun showAddMenu() {
        // Opens the add menu with three sources: search, local file and WeChat. Manage mode is
        // left first.
        exitManageMode()
        BookshelfChooseDialog(this, onClickChoose = {
            showSearchDialog()
        }, onClickUpload = {
            pickFile()
        }, onClickUploadWx = {
            openMiniProgram()
        }).showDialog()
    }
    
    // 跳转到搜索界面
    fun searchDocument(question: String) {
        // Goes through searchLauncher so that the search screen's result reaches the callback
        // declared above.
        MainServiceProvider.toSearchInfo(
            this,
            searchLauncher,
            Search.Base(title = question, searchType = "pdf", mode = "detail")
        )
    }
    
    // 选择本地文件
    fun pickFile() {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        
        intent.setType("application/*")
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false)
        intent.putExtra(Intent.EXTRA_LOCAL_ONLY, false)
        
        val mimeTypes = arrayOf(
            // 文档格式
            "application/pdf",
            "application/msword",
            "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
            "application/vnd.ms-excel",
            "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
            "application/vnd.ms-powerpoint",
            "application/vnd.openxmlformats-officedocument.presentationml.presentation",
            "text/plain",
            "text/csv",
            "text/html",
            "text/markdown",
            "application/epub+zip",
            "application/x-mobipocket-ebook",
            "application/vnd.amazon.ebook",
            "application/vnd.oasis.opendocument.text",
            "application/vnd.oasis.opendocument.spreadsheet",
            "application/vnd.oasis.opendocument.presentation"
        )
        
        intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
        
        filePickerLauncher.launch(intent)
        }

    // 显示移动弹窗
    fun showMoveDialog() {
        // Moving out of the group uses deleteOriginal = false, so it skips the delete
        // confirmation. Choosing another group moves the selection there.
        BookGroupListDialog.show(
            fm = supportFragmentManager,
            selectedGroupId = groupId,
            onMoveOut = { moveBookBatch(deleteOriginal = false) },
            onConfirm = { groupBookBatch(it) }
        )
    }

    // 显示搜索对话框
    fun showSearchDialog() {
        // An unsent draft is saved to mViewModel.lastText when the dialog closes and cleared on
        // send. When checkSearchLimit returns true, the search waits for a login.
        val searchLiveData = mViewModel.lastText
        val dialog = NextQuestionDialog(
            this,
            searchKey = searchLiveData,
            hintText = "输入想查找的文档",
            onSend = { question, _ ->
                mViewModel.lastText = ""
                if (!SearchQuotaManager.checkSearchLimit("detail")) {
                    searchDocument(question)
                } else {
                    requireLogin { searchDocument(question) }
                }
            },
            onDismissCallback = {
                mViewModel.lastText = it
            }
        )
        dialog.showDialog()
    }

    override fun onReq(req: BaseReq?) {
    }

    /**
     * Only mini program responses whose extMsg parses with type "file" reload the list. Parse
     * errors are logged and the response is ignored.
     */
    override fun onResp(baseResp: BaseResp?) {
        try {
            if (baseResp is WXLaunchMiniProgram.Resp &&
                selectGson(true).fromJson(baseResp.extMsg, WXImageResp::class.java).type == "file"
            ) {
                val bookshelfResp =
                    Gson().fromJson(baseResp.extMsg, BookshelfResp.WxBookshelfResp::class.java)
                reloadBookshelf()
            }
        } catch (e: Throwable) {
            LogUtil.error(e)
        }
    }

    /**
     * Reads the same extra keys that start() writes.
     */
    override fun initListeners() {
        groupId = intent.getStringExtra("") ?: ""
        groupTitle = intent.getStringExtra("title") ?: ""
    }

    // 检查是否登录
    fun isLogin(): Boolean {
        return LoginServiceProvider.isLogin()
    }
    
    // 需要先登录，带回调
    fun requireLogin(isClose: Boolean = true, onLogin: () -> Unit = {}) {
        if (isLogin()) {
            onLogin()
        } else {
            LoginUtil.ensureLogin(this) { it, _ ->
                if (it) {
                    onLogin()
                }
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        WeChatManager.addHandler(this)
        with(mBinding) {
            // Pads the root by the status bar at the top and the navigation bar at the bottom. The
            // insets are returned unconsumed so that children still receive them.
            ViewCompat.setOnApplyWindowInsetsListener(root) { view, insets ->
                view.setPadding(
                    view.paddingLeft,
                    insets.getInsets(WindowInsetsCompat.Type.statusBars()).top,
                    view.paddingRight,
                    insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
                )
                insets
            }
            
            // 返回按钮
            ivBack.click { finish() }
            tvTitle.text = groupTitle
            // 更多按钮
            ivMore.click {
                BookGroupMoreDialog(this@BookGroupActivity) {
                    // The chosen menu entry is handed to a MenuSelectionHandler built around this
                    // activity.
                    MenuSelectionHandler(this@BookGroupActivity)(it)
                }.showDialog()
            }
            
            tvManage.click {
                // Toggling the adapter's selectMode triggers onSelectionChanged, which shows or
                // hides the options bar.
                bookAdapter.selectMode = !bookAdapter.selectMode
            }

            srlContainer.setOnRefreshListener {
                pageIndex = 0
                reloadBookshelf()
            }
            srlContainer.setOnLoadMoreListener {
                if (responseReceived) pageIndex++
                reloadBookshelf()
            }
            
            with(rvDocument) {
                // Existing decorations are removed before one is added, so running this again does
                // not stack the spacing.
                while (itemDecorationCount > 0) {
                    removeItemDecorationAt(0)
                }
                
                adapter = bookAdapter
                // Three columns, matching the span count given to SpacingItemDecoration.
                layoutManager = GridLayoutManager(rvDocument.context, 3)
                addItemDecoration(SpacingItemDecoration(3, 16.dp(), 0.dp()))
                noItemAnimation()
            }
            llRename.click { renameSelected() }// 重命名
            llMoveOut.click { moveBookBatch(deleteOriginal = true) } // 移出
            llGroup.click { showMoveDialog() } // 移动
            llShare.click { shareSelected() } // 分享
            // Both banner buttons log a tracking event before acting.
            ivCloseBannerLogin.click {
                EventTracker.track("TopicPageTopUp", mapOf("item" to "clickClose"))
                hideLoginBanner()
            }
            ivToLogin.click {
                EventTracker.track("TopicPageTopUp", mapOf("item" to "clickTopUp"))
                CommonWebViewActivity.start(this@BookGroupActivity, "${UrlConfig.host("app.example")}/top-up?client=android", "")
            }
        }
    }

    override fun initData() {
        with(searchViewModel) {
            // The event is reset to false after the banner shows, so the value now held is false
            // and does not show the banner again.
            loginTipsEvent.observe(this@BookGroupActivity) { isLogin ->
                if (isLogin) {
                    showLoginBanner()
                    loginTipsEvent.postValue(false)
                }
            }
            // A non-null upload result or a true refresh flag reloads the current page.
            uploadedFileData.observe(this@BookGroupActivity) {
                it ?: return@observe
                reloadBookshelf()
            }
            refreshBookshelf.observe(this@BookGroupActivity) {
                if (it) reloadBookshelf()
            }
        }
        // Every emitted page result goes to renderBookshelf while lifecycleScope is active. The
        // first query is triggered right below.
        mViewModel.bookshelfFlow
            .onEach { renderBookshelf(it) }
            .launchIn(lifecycleScope)
        reloadBookshelf()
    }
    
    /**
     * The default argument makes logged-out users skip the query while still leaving manage mode.
     * onResume passes true to force a query.
     */
    fun reloadBookshelf(isReset: Boolean = isLogin()) {
        exitManageMode()
        if (isReset) mViewModel.queryBookshelf(pageIndex, parentId = groupId)
    }
    
    // 轮询作品进度
    fun queryFileProgress() {
        // Each call launches one polling round. It first refreshes the id list from the adapter,
        // then asks the server for those ids, and schedules another round if ids remain.
        lifecycleScope.launchSafely {
            val params = RequestEnvironment.encryptCaptchaPayload()
            bookAdapter.data.forEach {
                // Together these two checks queue every item flagged isUploading that has a
                // non-empty id, whatever its progress.
                if (it.progress != 100 && it.isUploading && it.id.isNotEmpty() && !uploadFileIdList.contains(it.id)){
                    uploadFileIdList.add(it.id)
                }
                if (it.progress == 100 && it.isUploading && it.id.isNotEmpty() && !uploadFileIdList.contains(it.id)){
                    uploadFileIdList.add(it.id)
                }
            }
            if (uploadFileIdList.isEmpty()) return@launchSafely
            val resp =
                SessionManager.apiService.queryBookProgressBatch(
                    params,
                    QueryProgressReq(uploadFileIdList)
                )
            if (resp.isSuc()){
                // When exactly one id is polled and the server returns no entry, the list is
                // cleared. For example, one id and an empty response stop polling.
                if ((resp.data?.size ?: 0) < uploadFileIdList.size && uploadFileIdList.size == 1){
                    uploadFileIdList.clear()
                }
                resp.data?.forEach { content ->
                    val itemInList = bookAdapter.data.find { item ->
                        item.fileMeta?.downloadUrl == content.fileMeta?.downloadUrl
                    }
                    if (itemInList != null) {
                        // A local progress of 100 ends polling and stamps a missing updateTime. A
                        // negative server progress also ends polling. Any other value marks the
                        // item as uploading.
                        if (itemInList.progress == 100){
                            uploadFileIdList.remove(content.id)
                            if (itemInList.updateTime.isNullOrEmpty()) itemInList.updateTime = DateUtils.currentIsoTime()
                            uploadFileIdList.remove(content.id)
                        }else if (content.progress < 0){
                            uploadFileIdList.remove(content.id)
                        }else{
                            itemInList.isUploading = true
                        }
                        val index = bookAdapter.data.indexOfFirst { item ->
                            item.fileMeta?.downloadUrl == content.fileMeta?.downloadUrl
                        }
                        // 已生成缩略图时结束上传状态并更新条目
                        if (index != -1) {
                            // A thumbnail arriving while the item is uploading finishes it. The
                            // server entry replaces the local one through updateFileItem, which
                            // matches by title.
                            if (!content.thumbImg.isNullOrEmpty() && itemInList.isUploading) {
                                content.isUploading = false// 更新字段，隐藏进度
                                itemInList.isUploading = false
                                uploadFileIdList.remove(content.id)
                                updateFileItem(content)// 更新adapter
                            }
                        }
                        // A negative progress means processing failed, so the user is told and the
                        // item is removed from the grid.
                        if (content.progress < 0 && index != -1) {
                            // 转码失败，提示
                            ToastUtils.show("文件处理失败，请换个文件上传试试")
                            bookAdapter.removeItemAt(index)
                        }
                    }else {
                        // A server entry with no local match is dropped from polling.
                        uploadFileIdList.remove(content.id)
                    }
                }
                // Rounds repeat every 3 seconds for as long as any id remains.
                if (uploadFileIdList.isNotEmpty()) {
                    delay(3000L)
                    queryFileProgress()
                }
            }
        }
    }
    
    /**
     * Fades the banner out over delayMillis, which defaults to 500. bannerShown is cleared only
     * when the fade ends, so showLoginBanner stays blocked until then.
     */
    fun hideLoginBanner(delayMillis: Long = 500) {
        with(mBinding){
            bannerJob?.cancel()
            clLoginBanner.animate()
                .alpha(0f)
                .setDuration(delayMillis)
                .setInterpolator(LinearInterpolator())
                .withEndAction {
                    clLoginBanner.hide()
                    bannerShown = false
                }
                .start()
        }
    }
    /**
     * Slides the banner up 100 px while fading it in with a bounce over one second, then schedules
     * an automatic hide after five seconds. bannerShown prevents a second show while it is
     * visible.
     */
    fun showLoginBanner() {
        if (bannerShown) return
        
        mBinding?.apply {
            clLoginBanner.show()
            // 初始状态：透明 + 下方
            clLoginBanner.alpha = 0f
            clLoginBanner.translationY = 100f
            
            clLoginBanner.animate()
                .translationY(0f)
                .alpha(1f)
                .setDuration(1000)
                .setInterpolator(BounceInterpolator())
                .start()
            bannerShown = true
            bannerJob = lifecycleScope.launch {
                delay(5000)
                if (!isActive) return@launch
                hideLoginBanner()
            }
        }
    }

    // 根据选中内容设置底部操作的可用状态
    fun updateManageOptions() {
        // Works out which options are disabled from the selection, shows disabled options at half
        // opacity and makes them unclickable. For example, one selected folder disables group and
        // share. Several items disable rename and share, and also group if any of them is a
        // folder.
        with(mBinding) {
            tvManage.setText(R.string.done)
            val selectList = bookAdapter.data.filter { it.isSelect }
            val disabledViews = mutableListOf<LinearLayout>()
            when (selectList.size) {
                0 -> {
                    disabledViews.add(llRename)
                    disabledViews.add(llMoveOut)
                    disabledViews.add(llGroup)
                    disabledViews.add(llShare)
                }
                1 -> {
                    val content = selectList[0]
                    if (!content.shareKey.isNullOrEmpty()) disabledViews.add(llRename)
                    if (content.folder) disabledViews.add(llGroup)
                    if (!content.folder) {
                        if (content.fileMeta?.internalFile == true) disabledViews.add(llShare)
                    } else {
                        disabledViews.add(llShare)
                    }
                }
                else -> {
                    disabledViews.add(llRename)
                    if (selectList.any { it.folder }) disabledViews.add(llGroup)
                    disabledViews.add(llShare)
                }
            }
            listOf(llRename, llMoveOut, llGroup, llShare).forEach { view ->
                view.alpha = if (disabledViews.contains(view)) 0.5f else 1.0f
                view.isEnabled = !disabledViews.contains(view)
            }
            clOptions.show()
        }
    }

    companion object {
        /**
         * Writes the group id and title that initListeners reads back.
         */
        fun start(context: Context, id: String, title: String) {
            val intent = Intent(context, BookGroupActivity::class.java)
            intent.putExtra("", id)
            intent.putExtra("title", title)
            context.startActivity(intent)
        }
    }
    
    override fun onResume() {
        super.onResume()
        // Each return to the screen reloads from the first page, even when the user is logged out.
        pageIndex = 0
        reloadBookshelf(true)
    }

    override fun onDestroy() {
        // Unregisters from WeChatManager before the activity is torn down, so responses no longer
        // reach this instance.
        WeChatManager.removeHandler(this@BookGroupActivity)
        super.onDestroy()
    }
}
