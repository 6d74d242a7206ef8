/*
 * Shows one folder of a topic's files as a selectable list and handles the actions on them:
 * browsing into subfolders, opening files by kind, rename, delete, copy, move, download, creating
 * folders and uploading. Each subfolder opens as a new instance of this screen through
 * folderLauncher, carrying the breadcrumb list and the permission values, and a file chosen for
 * chat travels back up that chain as the activity result. Uploads of at most CHUNK_SIZE bytes are
 * sent in one multipart request and larger ones in sequential chunks. Both kinds add a row at the
 * top and then queue the server id for checkQueryFileProgress, which polls every three seconds
 * until the server reports 100 or a failure. List results arrive through the view model flows
 * collected in initData, and the bottom menu is recomputed from the current selection after each
 * change.
 */
package com.dalrarix.main.ui.activity

import config.UrlConfig
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.animation.BounceInterpolator
import android.view.animation.LinearInterpolator
import android.webkit.MimeTypeMap
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalrarix.common.dialog.EditDialog
import com.dalrarix.common.dialog.DialogType
import com.dalrarix.common.dialog.ConfirmDialog
import com.dalrarix.common.dialog.PermissionInterceptor
import com.dalrarix.common.model.Search
import com.dalrarix.common.provider.MainServiceProvider
import com.dalrarix.common.provider.UserServiceProvider
import com.dalrarix.framework.base.BaseDataBindActivity
import com.dalrarix.framework.base.BaseDialog
import com.dalrarix.framework.ext.click
import com.dalrarix.framework.ext.hide
import com.dalrarix.framework.ext.latestValue
import com.dalrarix.framework.ext.show
import com.dalrarix.framework.ext.setVisible
import com.dalrarix.framework.utils.AndroidUtils
import com.dalrarix.main.adapter.FileListAdapter
import com.dalrarix.main.bean.TopicFolder
import com.dalrarix.main.databinding.ActivityFileListBinding
import com.dalrarix.main.editor.EditorActivity
import com.dalrarix.main.ui.dialog.TopicCreateDialog
import com.dalrarix.main.ui.dialog.TopicFileDialog
import com.dalrarix.main.ui.dialog.ChooseImgDialog
import com.dalrarix.main.utils.ProgressRequestBody
import com.dalrarix.main.utils.DateUtils
import com.dalrarix.main.utils.FileDownloadUtils
import com.dalrarix.main.utils.PdfLauncher
import com.dalrarix.main.utils.TopicHelper
import com.dalrarix.main.viewmodel.TopicViewModel
import com.dalrarix.network.event.EventTracker
import com.dalrarix.network.interceptor.RequestEnvironment
import com.dalrarix.network.model.PdfProtocol
import com.dalrarix.network.params.CreateChunkReq
import com.dalrarix.network.params.CreateTopicFolderReq
import com.dalrarix.network.params.FileContent
import com.dalrarix.network.params.QueryProgressReq
import com.dalrarix.network.params.RenameFileReq
import com.dalrarix.network.params.TopicResp
import com.dalrarix.network.params.TopicSimpleResp
import com.dalrarix.network.response.BaseResponse
import com.dalrarix.view.ExpandAnimationV2View
import com.dalrarix.view.ExpandAnimationView
import com.google.gson.Gson
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import coroutine.launchSafely
import files.FileUtils
import app.session.SessionManager
import app.session.CookieStore
import app.res.ColorRes
import app.res.StringRes
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import log.LogUtil
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import app.lifecycle.ScreenUtils
import toast.ToastUtils
import com.hjq.permissions.XXPermissions
import java.io.File
import java.io.FileInputStream
import java.io.Serializable
import java.net.URLConnection
import kotlin.math.min

class FileListActivity : BaseDataBindActivity<ActivityFileListBinding>() {

    companion object {
        /**
         * Packs the navigation arguments under the same keys that initData reads back. The
         * breadcrumb goes in as a parcelable ArrayList built from dirRoute, so later changes to
         * the caller's list do not reach the intent. No canEdit extra is set here, so a screen
         * started only through this intent reads editing as off; openFileList adds that extra
         * itself.
         */
        fun createIntent(
            context: Context,
            topicId: String,
            topicName: String,
            dirRootId: String,
            title: String,
            permissionType: Int,
            ownerId: String,
            dirRoute: List<TopicFolder>,
            canDownload: Boolean,
            isNewVersion: Boolean
        ): Intent = Intent(context, FileListActivity::class.java).apply {
            putExtra("topicId", topicId)
            putExtra("topicName", topicName)
            // dirRootId is stored under the key that initData reads it back with, so the two key
            // strings must stay identical.
            putExtra("", dirRootId)
            putExtra("title", title)
            putExtra("can_download", canDownload)
            putExtra("permissionType", permissionType)
            putExtra("ownerId", ownerId)
            putExtra("isNewVersion", isNewVersion)
            putParcelableArrayListExtra("data", ArrayList(dirRoute))
        }

        /**
         * Starts the screen without a result launcher, so a file chosen for chat inside it is not
         * delivered to this caller. Navigation inside the screen uses openFileList instead.
         */
        fun start(
            context: Context,
            topicId: String,
            topicName: String,
            dirRootId: String,
            title: String,
            permissionType: Int,
            ownerId: String,
            dirRoute: List<TopicFolder>,
            canDownload: Boolean,
            isNewVersion: Boolean
        ) {
            context.startActivity(createIntent(context, topicId, topicName, dirRootId, title, permissionType, ownerId, dirRoute, canDownload, isNewVersion))
        }
    }

    /**
     * Holds the last TopicCreateDialog so that showTopicCreateDialog can dismiss it before
     * building a new one.
     */
    private var dialog: BaseDialog? = null
    /**
     * Created on first use and scoped to this activity. It carries the topic, the permission flags
     * and the result flows that initData collects.
     */
    val viewModel: TopicViewModel by lazy { ViewModelProvider(this@FileListActivity).get(TopicViewModel::class.java) }
    /**
     * Mirror of the adapter's selection. The selection callback sets it, and it is rebuilt by id
     * whenever a new list arrives. Rename and chat use its first element; delete, copy, move and
     * download use all of it.
     */
    var selectedItems: List<FileContent> = ArrayList()
    private var topicId: String = ""
    private var topicName: String = ""
    private var dirRootId: String = ""
    private var title: String = ""
    private var canDownload: Boolean = false
    private var ownerId: String = ""
    /**
     * Defaults to 1 when the extra is missing. The old-version action menu allows creating and
     * uploading only when this is 2, and any other value shows the login banner each time a list
     * arrives.
     */
    private var permissionType: Int = 1
    /**
     * Breadcrumb from the root folder down to this one. initData appends the current folder, and
     * each child screen receives the whole list.
     */
    private var dirRoute: MutableList<TopicFolder> = ArrayList()
    /**
     * 5242880 is 5 × 1024 × 1024 bytes. Only a file strictly longer than this is uploaded in
     * chunks, so a file of exactly 5242880 bytes still goes up directly. removeFileAt uses the
     * same threshold to decide how to stop an upload.
     */
    val CHUNK_SIZE = 5242880L
    /**
     * Running upload coroutines keyed by file name. Two uploads with the same name share one key,
     * and the later entry replaces the earlier one.
     */
    private val uploadJobs = mutableMapOf<String, Job>()
    private var isNewVersion: Boolean = false
    /**
     * Stays true while the banner is visible or fading out. It is cleared only at the end of the
     * hide animation, so showLoginTips does nothing until then.
     */
    private var loginTipsShown = false
    private var loginJob: Job? = null

    /**
     * Server ids whose processing is still being polled. An id leaves the list when the server
     * reports 100 or a negative value, and polling continues while any ids remain.
     */
    var uploadFileIdList: ArrayList<String> = arrayListOf()

    /**
     * The result is ignored. The launcher exists only so that toSearchInfo has a launcher to start
     * the detail screen with.
     */
    private val fileDetailLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { }

    /**
     * The selection callback keeps selectedItems and the bottom menu in step with the rows. A row
     * tap is routed through onFileClick, and the stop button on an uploading row goes through
     * removeFileAt.
     */
    private val adapter = FileListAdapter().apply {
        setOnSelectionChanged { items ->
            this@FileListActivity.selectedItems = items
            updateBottomMenu(this@FileListActivity.selectedItems)
        }
        setOnItemClick { item -> onFileClick(item) }
        setOnStopClick { item -> removeFileAt(item) }
    }
    /**
     * Trimmed text of the search box. When it is not empty, the new-version query searches the
     * whole topic, and the empty view is not shown after a chunk upload error.
     */
    private var searchText: String = ""

    /**
     * A multiple pick arrives in clipData and a single pick in data, so clipData is checked first.
     * Each Uri is turned into a File and uploaded at once. One try block wraps the whole loop, so
     * an exception on one item is logged and the remaining items are skipped. A cancelled pick, or
     * a missing host activity, uploads nothing.
     */
    private val pickFileLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val data = result.data
            try {
                if (data?.clipData != null) {
                    val clipData = data.clipData!!
                    for (index in 0 until clipData.itemCount) {
                        val uri = clipData.getItemAt(index).uri
                        val file = hostActivity?.let { FileUtils.getFileFromUri(uri, it) }
                        if (file != null) {
                            uploadLocalFile(file)
                        }
                    }
                } else if (data?.data != null) {
                    val uri = data.data!!
                    val file = hostActivity?.let { FileUtils.getFileFromUri(uri, it) }
                    if (file != null) {
                        uploadLocalFile(file)
                    }
                }
            } catch (e: Exception) {
                LogUtil.error(e)
            }
        }
    }

    /**
     * In this class a child screen sets an OK result only from the chat button, or by forwarding
     * its own child's result here. Passing the same fileContent upward and finishing unwinds every
     * nested folder screen back to the first caller. Going back gives no OK result and leaves this
     * screen open.
     */
    private val folderLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val fileContent: FileContent? = result.data?.getSerializableExtra("fileContent") as? FileContent
            setResult(Activity.RESULT_OK, Intent().putExtra("fileContent", fileContent))
            finish()
        }
    }

    /**
     * The download runs only when every requested permission is granted; a denial does nothing
     * more here. The loading text starts with the number of selected items, so three selected
     * files show "3" followed by the loading string. The download callback dismisses it.
     */
    private fun requestStoragePermissionAndDownload(fileUrls: List<String>, fileNames: List<String>) {
        XXPermissions.with(this).permission("android.permission.WRITE_EXTERNAL_STORAGE").interceptor(PermissionInterceptor())
            .request { _, allGranted ->
                if (allGranted) {
                    showLoading(selectedItems.size.toString() + AndroidUtils.getString(StringRes.loading))
                    FileDownloadUtils.downloadFilesToDalrarix(fileUrls, fileNames) { dismissLoading() }
                }
            }
    }

    /**
     * Adds to uploadFileIdList every row that is a file with a server id and progress below 100,
     * plus rows at 100 that are still flagged as uploading, skipping ids already queued. It then
     * asks the server about all queued ids in one request. A reported 100 fills in a missing
     * updateTime and stops polling that id. A negative value stops polling, shows an error and
     * removes the row. A failed response ends the loop.
     */
    private fun checkQueryFileProgress() {
        lifecycleScope.launchSafely {
            // A new request token is produced for each polling round.
            val captchaVerificationParam = RequestEnvironment.encryptCaptchaPayload()
            adapter.data.forEach {
                // Folders and placeholder rows with an empty id are never queued, because the
                // server has no id to report on for them yet.
                if (it.progress != 100 && !it.folder && it.id.isNotEmpty() && !uploadFileIdList.contains(it.id)) {
                    uploadFileIdList.add(it.id)
                }
                if (it.progress == 100 && it.isUploading && it.id.isNotEmpty() && !uploadFileIdList.contains(it.id)) {
                    uploadFileIdList.add(it.id)
                }
            }
            val resp = SessionManager.apiService.queryFileProgressBatch(
                captchaVerificationParam,
                QueryProgressReq(uploadFileIdList)
            )
            if (resp.isSuc()) {
                resp.data?.forEach {
                    // The code treats 100 as finished and any value below 0 as a failed file;
                    // values in between only update the row.
                    val progress = it.value.toInt()
                    val fileItem = adapter.data.find { item ->
                        item.id == it.key
                    }
                    if (fileItem != null) {
                        if (progress == 100) {
                            if (fileItem.updateTime.isNullOrEmpty()) fileItem.updateTime = DateUtils.currentIsoTime()
                            uploadFileIdList.remove(fileItem.id)
                        } else if (progress < 0) {
                            uploadFileIdList.remove(fileItem.id)
                        }
                        fileItem.progress = progress
                        // The index is looked up again so that setItem can refresh the row in
                        // place.
                        val index = adapter.data.indexOfFirst { item ->
                            item.id == fileItem.id
                        }
                        if (index != -1) {
                            adapter.setItem(index, fileItem)
                        }
                        // The row is refreshed first and then removed. If that empties the list,
                        // the empty view replaces the list view.
                        if (progress < 0 && index != -1) {
                            ToastUtils.show(AndroidUtils.getString(StringRes.file_error))
                            adapter.removeItemAt(index)
                            if (adapter.data.isEmpty()) {
                                mBinding.llEmpty.show()
                                mBinding.recyclerView.hide()
                            }
                        }
                    }
                }
                // The recursive call launches a new coroutine after the delay, so each round is
                // its own launch. The loop ends when the queue is empty or a request fails.
                if (uploadFileIdList.isNotEmpty()) {
                    delay(3000)
                    checkQueryFileProgress()
                }
            }
        }
    }

    private fun downloadSelectedFiles() {
        // Builds one download URL per selected id, in the form host plus /api/file/<id>/download.
        // The names are mapped in the same order, so the two lists pair up by index.
        val fileUrls = selectedItems.map { "${UrlConfig.host("app.example")}/api/file/" + it.id + "/download" }
        lifecycleScope.launch {
            requestStoragePermissionAndDownload(fileUrls, selectedItems.map { it.fileName })
        }
    }

    private fun openFilePicker() {
        val intent = Intent("android.intent.action.GET_CONTENT")
        intent.type = "application/*"
        intent.addCategory("android.intent.category.OPENABLE")
        intent.putExtra("android.intent.extra.ALLOW_MULTIPLE", true)
        intent.putExtra("android.intent.extra.LOCAL_ONLY", false)
        intent.putExtra(
            "android.intent.extra.MIME_TYPES",
            arrayOf(
                "application/pdf", "application/msword",
                "application/vnd.openxmlformats-officedocument.wordprocessingml.document", "application/vnd.ms-excel",
                "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", "application/vnd.ms-powerpoint",
                "application/vnd.openxmlformats-officedocument.presentationml.presentation", "text/plain", "text/csv",
                "text/html", "text/markdown", "application/epub+zip", "application/x-mobipocket-ebook",
                "application/vnd.amazon.ebook", "application/vnd.oasis.opendocument.text",
                "application/vnd.oasis.opendocument.spreadsheet", "application/vnd.oasis.opendocument.presentation"
            )
        )
        pickFileLauncher.launch(intent)
    }

    /**
     * Enabled state and alpha change together, so a control dimmed to 0.5 never accepts clicks.
     */
    fun setClickable(view: View) {
        view.alpha = 1F
        view.isEnabled = true
    }

    fun setUnclickable(view: View) {
        view.isEnabled = false
        view.alpha = 0.5F
    }

    /**
     * Recomputes which bottom-menu actions are enabled, based on the selection. Later blocks
     * override earlier ones, so their order matters. An empty selection hides the menu and skips
     * everything else.
     */
    private fun updateBottomMenu(items: List<FileContent>) {
        if (items.isEmpty()) {
            mBinding.cvBottomMenu.hide()
            return
        }
        val myFile = AndroidUtils.getString(StringRes.my_file)
        if (items.size == 1) {
            mBinding.cvBottomMenu.show()
            // A single locked item disables chat, rename, delete and move, whatever the user's
            // rights.
            if (items[0].locked) {
                setUnclickable(mBinding.tvChat)
                setUnclickable(mBinding.tvRename)
                setUnclickable(mBinding.tvDelete)
                setUnclickable(mBinding.tvMove)
            } else {
                // In the my-file folder a row with a sessionId cannot be renamed even by a user
                // with editing rights. Elsewhere, renaming follows canEdit alone.
                if (title == myFile) {
                    if (!items[0].sessionId.isNullOrEmpty()) {
                        setUnclickable(mBinding.tvRename)
                    } else if (viewModel.canEdit()) {
                        setClickable(mBinding.tvRename)
                    } else {
                        setUnclickable(mBinding.tvRename)
                    }
                } else if (viewModel.canEdit()) {
                    setClickable(mBinding.tvRename)
                } else {
                    setUnclickable(mBinding.tvRename)
                }
                // Chat is enabled only for a single selected item that is not a folder.
                if (!items[0].folder) {
                    setClickable(mBinding.tvChat)
                } else {
                    setUnclickable(mBinding.tvChat)
                }
                setClickable(mBinding.tvDelete)
                setClickable(mBinding.tvMove)
            }
        } else if (items.any { it.locked }) {
            mBinding.cvBottomMenu.show()
            setUnclickable(mBinding.tvMove)
            setUnclickable(mBinding.tvRename)
            setUnclickable(mBinding.tvChat)
            setUnclickable(mBinding.tvDelete)
        } else {
            mBinding.cvBottomMenu.show()
            setUnclickable(mBinding.tvRename)
            setUnclickable(mBinding.tvChat)
            setClickable(mBinding.tvMove)
            setClickable(mBinding.tvDelete)
        }
        // Copy is enabled here only as a default that the checks below may turn off again.
        setClickable(mBinding.tvCopy)
        // Missing editing rights, or being in the my-file folder, overrides the per-item rules
        // above. For example, two unlocked files with editing off end with move and delete
        // disabled.
        if (!viewModel.canEdit() || title == myFile) {
            setUnclickable(mBinding.tvMove)
            setUnclickable(mBinding.tvDelete)
        }
        // Download and copy both follow the download permission.
        if (viewModel.canDownload()) {
            setClickable(mBinding.tvDownload)
            setClickable(mBinding.tvCopy)
        } else {
            setUnclickable(mBinding.tvDownload)
            setUnclickable(mBinding.tvCopy)
        }
        // Copy is decided last. It is disabled inside the my-file folder, and elsewhere whenever
        // the selection includes a folder with that name. Worked case: two unlocked files, editing
        // on, downloads off, another folder title leaves move and delete enabled and rename, chat,
        // download and copy disabled.
        if (title != myFile) {
            if (items.any { it.fileName == myFile && it.folder }) {
                setUnclickable(mBinding.tvCopy)
            }
        } else {
            setUnclickable(mBinding.tvCopy)
        }
        // The chat button is shown only in the new version, although its enabled state above is
        // computed in both versions.
        mBinding.tvChat.setVisible(isNewVersion)
        // The label offers "cancel all" only when every row is selected.
        val isSelectAll = adapter.selectedItems.size == adapter.data.size
        mBinding.tvAllChoose.text = AndroidUtils.getString(if (isSelectAll) StringRes.cancel_all_choose else StringRes.all_choose)
        mBinding.flowButton.requestLayout()
    }

    private fun showRenameDialog() {
        // The field is prefilled with the first selected name, so at least one item must be
        // selected. Confirming passes the typed name to renameFile.
        hostActivity?.let {
            EditDialog(
                it,
                DialogType.UploadUrl
            )
                .setTitle(AndroidUtils.getString(StringRes.rename_title))
                .setHint(AndroidUtils.getString(StringRes.rename_hint))
                .setMessageText(selectedItems[0].fileName)
                .setOnConfirm { dialog, newName ->
                    renameFile(newName)
                }
                .setOnCancel {
                    it.dismiss()
                }
                .create()
                .show()
        }
    }

    /**
     * Sends the new name for the first selected item. On success it replaces that row, found by
     * id, with the object the server returned, then clears both selections and hides the menu.
     * Data that is not a FileContent ends without touching the list, and a failure shows the
     * server message. The name is sent exactly as typed.
     */
    fun renameFile(newName: String) {
        lifecycleScope.launchSafely {
            val item = selectedItems[0]
            val resp = SessionManager.apiService.renameFile(
                item.id,
                RenameFileReq(newName)
            )
            if (!resp.isCodeSuc()) {
                ToastUtils.show(resp.errMsg)
            } else {
                val newItem = resp.data as? FileContent ?: return@launchSafely
                val index = adapter.data.indexOfFirst {
                    it.id == item.id
                }
                if (index != -1) {
                    ToastUtils.show(AndroidUtils.getString(StringRes.rename_success))
                    adapter.setItem(index, newItem)
                    adapter.selectedItems.clear()
                    selectedItems = arrayListOf()
                    updateBottomMenu(selectedItems)
                }
                dismissLoading()
            }
        }
    }

    /**
     * Runs only when no banner is up. A viewer who is not the topic owner gets a different message
     * and no top-up icon, while the owner keeps the layout's text. The banner rises 100 pixels
     * while fading in over one second with a bounce. A coroutine hides it after ten seconds unless
     * hideLoginBanner has already cancelled that job.
     */
    internal fun showLoginTips() {
        if (!loginTipsShown) {
            if (ownerId != UserServiceProvider.getUserInfo()?.uid) {
                mBinding.tvBannerLogin.text = AndroidUtils.getString(StringRes.login_tips1)
                mBinding.ivToLogin.hide()
            }
            val clLoginBanner = mBinding.clLoginBanner
            clLoginBanner.show()
            clLoginBanner.alpha = 0f
            clLoginBanner.translationY = 100f
            clLoginBanner.animate()
                .translationY(0f)
                .alpha(1f)
                .setDuration(1000)
                .setInterpolator(BounceInterpolator())
                .start()
            loginTipsShown = true
            loginJob = lifecycleScope.launch {
                // 10秒后自动隐藏
                delay(10_000)
                // Returns without hiding if the job was cancelled.
                if (!coroutineContext.isActive) return@launch
                hideLoginBanner()
            }
        }
    }

    /**
     * Cancels the pending automatic hide first so that it cannot fade the banner a second time.
     * The fade takes duration milliseconds, 500 by default. The view is hidden and the flag
     * cleared only when the animation ends, so a showLoginTips call during the fade is ignored.
     */
    private fun hideLoginBanner(duration: Long = 500) {
        loginJob?.cancel()
        mBinding.clLoginBanner.animate()
            .alpha(0f)
            .setDuration(duration)
            .setInterpolator(LinearInterpolator())
            .withEndAction {
                mBinding.clLoginBanner.hide()
                loginTipsShown = false
            }
            .start()
    }

    private fun showFileCreateDialog(type: Int) {
        // The copy button passes type 1 and the move button type 0. The breadcrumb and the
        // selected ids go to the dialog, and the list is reloaded when it reports completion.
        TopicFileDialog.show3(
            supportFragmentManager,
            type = type,
            dirRoute = dirRoute,
            fileIds = selectedItems.map { it.id },
            isNewVersion = isNewVersion
        ) {
            handleFolderDialogDone(it)
        }
    }

    /**
     * The returned response is ignored; completion only triggers a reload of the list.
     */
    private fun handleFolderDialogDone(it: TopicSimpleResp) {
        refreshTopicFiles()
    }

    /**
     * The new version goes through fetchTopicFileList, which takes the search text into account.
     * The old version always loads this folder and ignores the search text.
     */
    fun refreshTopicFiles() {
        if (isNewVersion) fetchTopicFileList()
        else viewModel.queryTopicFileList(dirRootId)
    }

    fun fetchTopicFileList() {
        // A non-empty search lists matches from the whole topic, while an empty one lists this
        // folder. Typing "ab" shows matches from every folder, and clearing the box returns to
        // this folder's contents.
        if (searchText.isNotEmpty()) viewModel.queryTopicFileListAll(searchText)
        else viewModel.queryTopicFileListV2(dirRootId, searchText)
    }

    fun openFolder(folderId: String, folderName: String) {
        // Keeps the topic, owner, permission values and breadcrumb, and changes only the folder id
        // and the title.
        openFileList(
            topicId, topicName, folderId, folderName,
            permissionType, ownerId, dirRoute, canDownload, isNewVersion
        )
    }

    fun openFileList(
        topicId: String,
        topicName: String,
        dirRootId: String,
        title: String,
        permissionType: Int,
        ownerId: String,
        dirRoute: List<TopicFolder>,
        canDownload: Boolean,
        isNewVersion: Boolean
    ) {
        // Adds canEdit from this screen's view model so that the child inherits the editing right.
        // Launching through folderLauncher lets a chat pick made in the child come back to this
        // screen.
        val intent = createIntent(this, topicId, topicName, dirRootId, title, permissionType, ownerId, dirRoute, canDownload, isNewVersion)
            .putExtra("canEdit", viewModel.canEdit())
        folderLauncher.launch(intent)
    }

    /**
     * The branches are checked in a fixed order: folder, then sessionId, then isPro, then video,
     * and otherwise the reader. For example, a file that has both a sessionId and isPro set opens
     * the search detail screen, not the editor.
     */
    fun onFileClick(item: FileContent) {
        if (item.folder) {
            openFolder(item.id, item.fileName)
            EventTracker.track(
                "TopicPageClick",
                mapOf(
                    "clickItem" to "openFolder",
                    "folderId" to item.id
                )
            )
        } else {
            if (!item.sessionId.isNullOrEmpty()) {
                EventTracker.track(
                    "TopicPageClick", mapOf(
                        "clickItem" to "toSearchResult",
                        "sessionId" to item.sessionId,
                        "question" to item.fileName
                    )
                )
                MainServiceProvider.toSearchInfo(
                    context = this@FileListActivity,
                    result = fileDetailLauncher,
                    base = Search.Base(
                        title = item.fileName,
                        searchId = item.sessionId ?: "",
                        engineType = "knowledge_base",
                        mode = "detail"
                    )
                )
            } else if (item.isPro) {
                EventTracker.track(
                    "TopicPageClick",
                    mapOf(
                        "clickItem" to "clickEditArticle",
                        "fileId" to item.id,
                        "isReadonly" to (permissionType != 2)
                    )
                )
                // The new version opens the Milkdown editor, and the old one opens EditorActivity.
                // Both are read-only unless canEdit allows editing.
                if (isNewVersion) {
                    TopicHelper.openMilkdownEditor(this@FileListActivity, item.id, item.fileName, viewModel.canEdit())
                } else {
                    EditorActivity.start(this@FileListActivity, item.id, isReadOnly = !viewModel.canEdit())
                }
            } else if (item.isVideo()) {
                // A video opens with its creation time parsed and then reformatted for display.
                TopicVideoActivity.start(
                    this@FileListActivity, viewModel.getTopicId(), PdfProtocol.wrap(
                        item,
                        DateUtils.formatDate(DateUtils.parseDate(item.createTime))
                    )
                )
            } else {
                // The whole item is serialized to JSON and sent with the tracking event.
                EventTracker.track(
                    "TopicPageClick", mapOf(
                        "clickItem" to "toFileRead",
                        "fileContent" to Gson().toJson(item)
                    )
                )
                PdfLauncher.openFilePdf(
                    this@FileListActivity,
                    item,
                    topicName
                )
            }
        }
    }

    fun showUploadChooser() {
        // Offers two sources, the mini program and the phone's file picker. Nothing is shown when
        // there is no host activity.
        val activity = hostActivity
        if (activity != null) {
            ChooseImgDialog(
                activity,
                wxCallback = { openWeChatMiniProgram() },
                phoneCallback = { openFilePicker() }
            ).showDialog()
        }
    }

    fun showTopicCreateDialog(files: List<FileContent>? = null) {
        // Any previous dialog is dismissed first, so at most one is held in dialog. The list
        // reloads when the dialog reports completion.
        dialog?.dismiss()
        dialog = TopicCreateDialog(this, 2, viewModel.topic, files) {
            refreshTopicFiles()
        }.showDialog()
    }

    private fun openWeChatMiniProgram() {
        val activity = hostActivity
        if (activity != null) {
            // Builds a launch request for the released mini program. The page path carries the
            // cookie uid and sid, the screen width and height, and the current folder id as query
            // parameters. Nothing happens when there is no host activity.
            val wxApi: IWXAPI = WXAPIFactory.createWXAPI(activity, "")
            val req = WXLaunchMiniProgram.Req().apply {
                userName = ""
                path =
                    "/pages/ChooseMessageFile?uid=${CookieStore.getUid()}${CookieStore.getSid()}" +
                            "&dalrarixApp=android;${ScreenUtils.getScreenWidth()};${ScreenUtils.getScreenHeight()}&type=file&dirId=$dirRootId&uf=topic"
                miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE
            }
            wxApi.sendReq(req)
        }
    }

    private fun showUploadSuccessBanner() {
        // Clears both the stored selection and the adapter selection, then shows the success
        // banner for five seconds. It runs on lifecycleScope, so the hide step is dropped if the
        // activity is destroyed first.
        lifecycleScope.launchSafely {
            mBinding.cvDownloadSuccess.show()
            selectedItems = arrayListOf()
            updateBottomMenu(selectedItems)
            adapter.selectedItems.clear()
            adapter.clearSelection()
            mBinding.tvDownloadSuccess.text = AndroidUtils.getString(StringRes.edit_upload_success)
            delay(5000)
            mBinding.cvDownloadSuccess.hide()
        }
    }

    /** 上传文件，处理大小限制 */
    private fun uploadLocalFile(file: File) {
        // A file that no longer exists shows a toast and gets no row.
        if (!file.exists()) {
            ToastUtils.show(AndroidUtils.getString(StringRes.file_no_exists))
            return
        }

        // The comparison is strict, so a file exactly CHUNK_SIZE long is uploaded directly.
        if (file.length() > CHUNK_SIZE) {
            uploadFileInChunks(file)
        } else {
            uploadFileDirectly(file)
        }
    }

    /** 直接上传文件 */
    private fun uploadFileDirectly(file: File) {
        // Adds a placeholder row with an empty id at the top, then uploads on an IO coroutine.
        // Success fills the row from the server's first returned file and queues its id for
        // polling. A rejection or an exception removes the row. The job is registered in
        // uploadJobs under the file name.
        val fileName = file.name
        mBinding.llEmpty.hide()
        mBinding.recyclerView.show()
        // contentType comes from the raw extension, and typeSpecificName is that extension, which
        // is sent as the type field.
        val (contentType, typeSpecificName) = getMimeAndName(file)
        val item    = FileContent().apply {
            this.fileName      = file.name
            this.size          = file.length()
            this.isUploading   = true
            this.progress      = 0
            this.contentType   = contentType
            this.id            = ""
        }
        // The row is later found by indexOf on this same object, so the object must not be
        // replaced in the adapter before the upload finishes.
        adapter.addItemAt(0, item)
        // This scope is not tied to lifecycleScope, so the upload keeps running after the activity
        // finishes unless it is cancelled through uploadJobs.
        val job = CoroutineScope(Dispatchers.IO).launchSafely {
            try {
                // The body's MIME type comes from getContentType, which lowercases the extension
                // and has a second fallback. It is empty when there is no host activity.
                val mime = if (hostActivity == null) "" else getContentType(file)
                // The progress callback only writes item.progress and does not refresh the row;
                // the new value appears when the row is next redrawn.
                val progBody = ProgressRequestBody(file, mime) { bar -> item.progress = bar }
                val filePart = MultipartBody.Part.createFormData("file", file.name, progBody)
                val typePart = MultipartBody.Part.createFormData(
                    "type", null, typeSpecificName.toRequestBody("".toMediaTypeOrNull())
                )
                val apiService = SessionManager.apiService
                val response = apiService.uploadTopicFile(
                    filePart,
                    typePart,
                    viewModel.getTopicId()
                )
                if (!response.isSuc()) {
                    withContext(Dispatchers.Main) {
                        uploadErrorHandler(fileName, response, item)
                    }
                } else {
                    // Only the first returned element is used. A null or empty result leaves the
                    // placeholder in place, still marked as uploading.
                    val newFile = response.data?.get(0) ?: return@launchSafely
                    item.isUploading   = false
                    // Progress is reset to 0 so that the polled server values start from zero once
                    // the transfer has finished.
                    item.progress      = 0
                    item.id            = newFile.id
                    item.size          = newFile.size
                    item.contentType   = newFile.contentType
                    item.createTime    = newFile.createTime
                    item.updateTime    = newFile.updateTime
                    item.folder        = newFile.folder
                    item.teamFile      = newFile.teamFile
                    withContext(Dispatchers.Main) {
                        replaceFileItem(item)
                    }
                    // The id is queued before polling starts, so the poll includes this file even
                    // if its row was not picked up in the scan.
                    if (newFile.id.isNotEmpty() && !uploadFileIdList.contains(newFile.id)) {
                        uploadFileIdList.add(newFile.id)
                    }
                    checkQueryFileProgress()
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    uploadFailedHandler(fileName, e, item)
                }
            } finally {
                // Runs whether the upload succeeded, was rejected or threw an exception, so a
                // finished upload does not keep its map entry.
                uploadJobs.remove(fileName)
            }
        }
        uploadJobs.put(key = fileName, value = job)
    }

    /**
     * Handles a rejection from the server. The row is found by identity and dropped, the empty
     * view returns if no rows are left, and the server message is shown, or err5 if that message
     * is empty.
     */
    private fun uploadErrorHandler(fileName: String, response: BaseResponse<*>, item: FileContent) {
        uploadJobs.remove(fileName)
        val index = adapter.data.indexOf(item)
        if (index != -1) {
            adapter.removeItemAt(index)
            if (adapter.data.isEmpty()) {
                mBinding.llEmpty.show()
                mBinding.recyclerView.hide()
            }
        }
        val errorMsg = response.errMsg.takeIf { it.isNotEmpty() } ?: AndroidUtils.getString(StringRes.err5)
        ToastUtils.show(errorMsg)
    }

    /**
     * Handles an exception during the direct upload. It logs the error, drops the row the same way
     * as a rejection does, and shows the generic upload error.
     */
    private fun uploadFailedHandler(fileName: String, e: Exception, item: FileContent) {
        LogUtil.error(e)
        uploadJobs.remove(fileName)
        val index = adapter.data.indexOf(item)
        if (index != -1) {
            adapter.removeItemAt(index)
            if (adapter.data.isEmpty()) {
                mBinding.llEmpty.show()
                mBinding.recyclerView.hide()
            }
        }
        ToastUtils.show(AndroidUtils.getString(StringRes.file_upload_err))
    }

    private fun replaceFileItem(item: FileContent) {
        // Refreshes the row in place. If the object is no longer in the list, nothing happens.
        val index = adapter.data.indexOf(item)
        if (index != -1) {
            adapter.setItem(index, item)
        }
    }

    /** 分块上传 */
    private fun uploadFileInChunks(file: File) {
        // The token is produced once, before the coroutine starts, and reused for creating the
        // session, for every chunk and for the merge.
        val token = RequestEnvironment.encryptCaptchaPayload()
        // Creates an upload session first and adds the row only after that succeeds, so a rejected
        // session leaves no row behind. It then reads the file in CHUNK_SIZE pieces, uploads them
        // in order, updates the row after each piece, and asks the server to merge once the total
        // reaches 100.
        val job = CoroutineScope(Dispatchers.IO).launchSafely {
            val (mime, typeSuffix) = getMimeAndName(file)
            val createReq = CreateChunkReq(mime, typeSuffix, file.name, file.length())
            val createResp = SessionManager.apiService.createFileChunk(
                token,
                createReq,
                viewModel.getTopicId()
            )
            if (!createResp.isCodeSuc()) {
                // Error code 4002, or the matching message text, goes to showChunkErrorMessage on
                // lifecycleScope. Any other error shows its message, or err5 if the message is
                // empty. No row is added in either case.
                if (createResp.errCode == 4002 || createResp.errMsg == AndroidUtils.getString(StringRes.fileinfoerr)) {
                    lifecycleScope.launchSafely { showChunkErrorMessage() }
                    return@launchSafely
                } else {
                    showToast(createResp.errMsg.ifEmpty { AndroidUtils.getString(StringRes.err5) })
                    return@launchSafely
                }
            }
            // A successful response with null data ends without any message or row.
            val chunk = createResp.data ?: return@launchSafely
            val item = FileContent().apply {
                fileName      = file.name
                size          = file.length()
                isUploading   = true
                contentType   = mime
                progress      = 0
                // The row carries the session id, which chunkComplete later queues for polling.
                id            = chunk.id
            }
            withContext(Dispatchers.Main) { replaceChunkItem(item) }
            val total    = file.length()
            var uploaded = 0L
            var chunkNum = 1
            FileInputStream(file).use { fis ->
                if (adapter.data.indexOfFirst { it.fileName == item.fileName } == -1) return@launchSafely
                while (uploaded < total) {
                    // Worked case for a 12582912-byte file: three parts of 5242880, 5242880 and
                    // 2097152 bytes, numbered 1 to 3.
                    val bytesToRead = min(CHUNK_SIZE, total - uploaded)
                    val buffer      = ByteArray(bytesToRead.toInt())
                    fis.read(buffer, 0, bytesToRead.toInt())
                    val reqBody = buffer.toRequestBody("application/octet-stream".toMediaTypeOrNull())
                    val filePart = MultipartBody.Part.createFormData("file", file.name, reqBody)
                    val numPart  = MultipartBody.Part.createFormData(
                        "partNum", null, chunkNum.toString().toRequestBody("".toMediaTypeOrNull())
                    )
                    // Range text for the parts: "bytes 0-5242879/12582912", then "bytes
                    // 5242880-10485759/12582912", then "bytes 10485760-12582911/12582912".
                    val chunkResp = SessionManager.apiService.uploadFileChunk(
                        token, "bytes $uploaded-${uploaded + bytesToRead - 1}/$total",
                        filePart,
                        numPart,
                        chunk.id
                    )
                    // A failed part removes the row and stops the loop, so no later parts are
                    // sent.
                    if (!chunkResp.isCodeSuc()) {
                        withContext(Dispatchers.Main) { chunkFailed(file, chunkResp) }
                        return@launchSafely
                    }
                    uploaded += bytesToRead
                    chunkNum++
                    val percent = (uploaded.toDouble() / total * 100).toInt()
                    item.progress = percent
                    withContext(Dispatchers.Main) { updateChunkProgress(item) }
                    if (percent == 100) {
                        val index = adapter.data.indexOfFirst { it.fileName == item.fileName }
                        if (index == -1) return@launchSafely
                        // The merge runs only if the row still exists and sends the number of
                        // parts, which is 3 in the example above. If the merge fails, nothing is
                        // shown and the row stays marked as uploading.
                        val mergeResp = SessionManager.apiService.completeFileChunk(token, chunk.id, chunkNum - 1)
                        if (mergeResp.isCodeSuc()) {
                            withContext(Dispatchers.Main) { chunkComplete(item) }
                        }
                    }
                }
            }
        }
        uploadJobs[file.name] = job
    }

    /** —— 辅助方法 —— */

    private fun showChunkErrorMessage() {
        // Does nothing once the activity is finishing or destroyed. The empty view appears only
        // when there are no rows and no search is active; otherwise the list stays visible.
        if (!isFinishing && !isDestroyed) {
            val shouldShowLayout = adapter.data.isEmpty() && searchText.isEmpty()
            mBinding.llEmpty.setVisible(shouldShowLayout)
            mBinding.recyclerView.setVisible(!shouldShowLayout)
            ToastUtils.show(AndroidUtils.getString(StringRes.file_upload_err))
        }
    }

    private fun replaceChunkItem(item: FileContent) {
        // Inserts the row at the top and makes sure the list, not the empty view, is showing.
        mBinding.llEmpty.hide()
        mBinding.recyclerView.show()
        adapter.addItemAt(0, item)
    }

    /**
     * Matches rows by file name, so the first row with that name is the one removed.
     */
    private fun chunkFailed(file: File, chunkResp: BaseResponse<Any>) {
        uploadJobs.remove(file.name)
        val index = adapter.data.indexOfFirst { it.fileName == file.name }
        if (index != -1) {
            adapter.removeItemAt(index)
            if (adapter.data.isEmpty()) {
                mBinding.llEmpty.show()
                mBinding.recyclerView.hide()
            }
        }
        val err = chunkResp.errMsg.takeIf { it.isNotEmpty() } ?: AndroidUtils.getString(StringRes.err5)
        ToastUtils.show(err)
    }

    private fun updateChunkProgress(item: FileContent) {
        // Refreshes the row in place, matched by identity.
        val index = adapter.data.indexOf(item)
        if (index != -1) adapter.setItem(index, item)
    }

    /**
     * Clears the uploading flag and queues the session id, so that polling tracks server-side
     * processing after the merge.
     */
    private fun chunkComplete(item: FileContent) {
        item.isUploading = false
        val index = adapter.data.indexOf(item)
        if (index != -1) adapter.setItem(index, item)
        if (item.id.isNotEmpty() && !uploadFileIdList.contains(item.id)) {
            uploadFileIdList.add(item.id)
        }
        checkQueryFileProgress()
    }

    /** 根据文件后缀判断 contentType / 类型参数 */
    private fun getMimeAndName(file: File): Pair<String, String> {
        val ext = file.extension
        val mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext) ?: "*/*"
        return mime to ext
    }

    private fun getContentType(file: File): String {
        val extension = file.extension.lowercase()
        MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)?.let { return it }

        return URLConnection.guessContentTypeFromName(file.name) ?: "*/*"
    }

    /**
     * Reads the navigation extras into fields and the view model, builds the breadcrumb, starts
     * the first load and collects the three result flows for as long as the lifecycle scope lives.
     */
    override fun initData() {
        topicId  = intent.getStringExtra("topicId") ?: ""
        viewModel.setInput(topicId)
        topicName  = intent.getStringExtra("topicName") ?: ""
        viewModel.topicName = topicName
        // toString on a missing extra yields the text "null" rather than an empty string. The same
        // applies to ownerId and title.
        dirRootId = intent.getStringExtra("").toString()
        ownerId = intent.getStringExtra("ownerId").toString()
        viewModel.dirRootId = dirRootId
        title    = intent.getStringExtra("title").toString()
        canDownload = intent.getBooleanExtra("can_download", false)
        permissionType  = intent.getIntExtra("permissionType", 1)
        viewModel.setCanDownloadFile(canDownload)
        viewModel.permissionType = permissionType
        // This extra is set only by openFileList, so it is false for a screen started through
        // start or createIntent alone.
        viewModel.isEditable = intent.getBooleanExtra("canEdit", false)
        // Whether rows can be selected is decided once, here.
        adapter.selectable = viewModel.canEdit()
        // isNewVersion is read from the intent only in initView, so this check sees the intent's
        // value only if initView has already run.
        if (isNewVersion) {
            val topicResp = TopicResp()
            topicResp.id = topicId
            topicResp.dirRootId = dirRootId
            topicResp.name = topicName
            topicResp.permissionType = permissionType
            viewModel.setTopic(topicResp)
        }
        updateEmptyState()
        mBinding.apply {
            if (title == AndroidUtils.getString(StringRes.my_file)) expandActivitiesButton.hide() else expandActivitiesButton.show()
            expandActivitiesButton.setVisible(!isNewVersion)
            // The second action menu appears only in the new version, and only for users with
            // editing rights.
            expandActivitiesButton2.setVisible(isNewVersion && viewModel.canEdit())
        }
        val routeExtra = intent.getParcelableArrayListExtra<TopicFolder>("data")
        if (routeExtra != null) {
            dirRoute = routeExtra
        }
        // The current folder is appended after the inherited route, so from the root through
        // folder A into B the route ends with A and then B.
        dirRoute.add(TopicFolder(name = title, id = dirRootId))

        // The loading indicator stays up until the first result is collected.
        showLoading()
        refreshTopicFiles()

        lifecycleScope.launchSafely {
            viewModel.fileListResult.collect { result ->
                dismissLoading()
                result.onSuccess { files ->
                    mBinding.recyclerView.setVisible(files.isNotEmpty() || uploadFileIdList.isNotEmpty())
                    mBinding.llEmpty.setVisible(files.isEmpty() && uploadFileIdList.isEmpty())
                    // Keeps only the selected ids that are still present. With A and B selected
                    // and a new list holding A and C, the selection becomes A.
                    if (selectedItems.isNotEmpty()) {
                        val selectedIds = selectedItems.map { e -> e.id }
                        selectedItems = files.filter { f -> selectedIds.contains(f.id) }
                    }
                    adapter.setData(files)
                    adapter.selectedItems.clear()
                    adapter.selectedItems.addAll(selectedItems)
                    updateBottomMenu(selectedItems)
                    // Polling starts again after every list load, so rows that are still
                    // processing keep updating.
                    checkQueryFileProgress()
                }.onError {
                    ToastUtils.show(it)
                }
                // The banner check runs on every emission, success or error, and permission type 2
                // always hides it.
                if (permissionType != 2) {
                    showLoginTips()
                } else {
                    mBinding.clLoginBanner.hide()
                }
            }
        }
        lifecycleScope.launchSafely {
            // A successful save reloads the list and shows the success banner, which also clears
            // the selection.
            viewModel.upLoadSaveFileId.collect { response ->
                dismissLoading()
                response.onSuccess { data ->
                    refreshTopicFiles()
                    showUploadSuccessBanner()
                }.onError { message ->
                    ToastUtils.show(message)
                }
            }
        }
        lifecycleScope.launchSafely {
            // A successful copy opens the returned file in the reader.
            viewModel.copyFileId.collect { response ->
                dismissLoading()
                response.onSuccess { data ->
                    PdfLauncher.openFilePdf(this@FileListActivity, data, topicName)
                }.onError { message ->
                    ToastUtils.show(message)
                }
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Read here, before the click handlers below use it, and not in initData.
        isNewVersion = intent.getBooleanExtra("isNewVersion", false)
        mBinding.apply {
            // In the new version the empty-state button opens the create dialog for this folder's
            // topic; in the old version it opens the upload chooser.
            llEmpty1.click {
                if (isNewVersion) {
                    val topicResp = TopicResp()
                    topicResp.id = topicId
                    topicResp.dirRootId = dirRootId
                    topicResp.name = topicName
                    viewModel.setTopic(topicResp)
                    showTopicCreateDialog()
                } else {
                    showUploadChooser()
                }
            }

            tvDownload.click {
                EventTracker.track(
                    "TopicPageClick", mapOf(
                        "clickItem" to "clickDownload",
                        "ids" to viewModel.selectedFilesFlow.latestValue()?.map { it.id },
                        "names" to viewModel.selectedFilesFlow.latestValue()?.map { it.fileName },
                    )
                )
                downloadSelectedFiles()
            }

            ivToLogin.click {
                EventTracker.track(
                    "TopicPageTopUp", mapOf(
                        "item" to "clickTopUp"
                    )
                )
                CommonWebViewActivity.start(
                    this@FileListActivity,
                    "${UrlConfig.host("app.example")}/top-up?client=android",
                    ""
                )
            }

            ivCloseBannerLogin.click {
                EventTracker.track(
                    "TopicPageTopUp", mapOf(
                        "item" to "clickClose"
                    )
                )
                hideLoginBanner()
            }

            ivClear.click {
                etSearch.setText("")
            }

            etSearch.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // Every text change reloads the list, so each keystroke sends a query.
                    searchText = s?.toString()?.trim().orEmpty()
                    ivClear.setVisible(searchText.isNotEmpty())
                    refreshTopicFiles()
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            })

            tvAllChoose.click {
                // Toggles the selection: if every row is already selected it clears them all, and
                // otherwise it selects them all.
                val isSelectAll = adapter.selectedItems.size == adapter.data.size
                tvAllChoose.text = AndroidUtils.getString(if (isSelectAll) StringRes.cancel_all_choose else StringRes.all_choose)
                adapter.selectAll(!isSelectAll)
            }

            tvCopy.click {
                EventTracker.track(
                    "TopicPageClick", mapOf(
                        "clickItem" to "clickCopy",
                        "ids" to viewModel.selectedFilesFlow.latestValue()?.map { it.id },
                        "names" to viewModel.selectedFilesFlow.latestValue()?.map { it.fileName }
                    )
                )
                showFileCreateDialog(1)
            }

            tvMove.click {
                EventTracker.track(
                    "TopicPageClick", mapOf(
                        "clickItem" to "clickMove",
                        "ids" to viewModel.selectedFilesFlow.latestValue()?.map { it.id },
                        "names" to viewModel.selectedFilesFlow.latestValue()?.map { it.fileName }
                    )
                )
                showFileCreateDialog(0)
            }

            tvRename.click {
                EventTracker.track(
                    "TopicPageClick", mapOf(
                        "clickItem" to "clickRename",
                        "ids" to viewModel.selectedFilesFlow.latestValue()?.map { it.id },
                        "names" to viewModel.selectedFilesFlow.latestValue()?.map { it.fileName }
                    )
                )
                showRenameDialog()
            }

            ivBack.click {
                finish()
            }

            tvChat.click {
                EventTracker.track(
                    "TopicPageClick", mapOf(
                        "clickItem" to "clickChat",
                        "ids" to viewModel.selectedFilesFlow.latestValue()?.map { it.id },
                        "names" to viewModel.selectedFilesFlow.latestValue()?.map { it.fileName }
                    )
                )
                setResult(Activity.RESULT_OK, Intent().apply {
                    // Returns the first selected item, or null if nothing is selected, and closes
                    // the screen. folderLauncher in parent screens forwards this result further
                    // up.
                    putExtra("fileContent", selectedItems.getOrNull(0) as Serializable?)
                })
                finish()
            }

            tvDelete.click {
                EventTracker.track(
                    "TopicPageClick", mapOf(
                        "clickItem" to "clickDelete",
                        "ids" to viewModel.selectedFilesFlow.latestValue()?.map { it.id },
                        "names" to viewModel.selectedFilesFlow.latestValue()?.map { it.fileName }
                    )
                )
                val spannableString = SpannableString(AndroidUtils.getString(StringRes.file_delete_hint))
                // Characters from index 13 to the end of the hint are shown in the warning colour.
                spannableString.setSpan(ForegroundColorSpan(AndroidUtils.getColor2(ColorRes.warning)), 13, spannableString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                ConfirmDialog(this@FileListActivity)
                    .setTitle(AndroidUtils.getString(StringRes.delete))
                    .setMessage(spannableString)
                    .setConfirmColor(AndroidUtils.getColor2(ColorRes.warning))
                    .setOnConfirm {
                        it?.dismiss()
                        lifecycleScope.launchSafely {
                            // The list is reloaded and the selection cleared whether or not the
                            // delete succeeded; a failure also shows the server message.
                            val result = viewModel.requestDeleteTopics(selectedItems.map { f -> f.id })
                            if (!result.isCodeSuc()) ToastUtils.show(result.errMsg)
                            selectedItems = emptyList()
                            refreshTopicFiles()
                        }
                    }
                    .setOnCancel {
                        it?.dismiss()
                    }
                    .show()
            }
            // The new-version menu allows creating a folder or uploading only when canEdit is
            // true.
            expandActivitiesButton2.setOnExpandViewClickListener(object :
                ExpandAnimationV2View.ExpandViewListener {
                override fun onItemSelected(text: String) {
                    if (text == AndroidUtils.getString(StringRes.create_folder)) {
                        if (!viewModel.canEdit()) {
                            ToastUtils.show(AndroidUtils.getString(StringRes.file_create_err))
                            return
                        }
                        EventTracker.track(
                            "TopicPageClick",
                            mapOf("clickItem" to "clickCreateFolder")
                        )
                        hostActivity?.let {
                            EditDialog(
                                it,
                                DialogType.CreateFile
                            )
                                .setTitle(AndroidUtils.getString(StringRes.create_folder))
                                .setHint(AndroidUtils.getString(StringRes.folder_name_hint))
                                .setMessageText(AndroidUtils.getString(StringRes.create_folder))
                                .setOnConfirm { dialog, newName ->
                                    createFolder(newName)
                                    dialog.dismiss()
                                }
                                .setOnCancel {
                                    it.dismiss()
                                }
                                .create()
                                .show()
                        }
                    } else if (text == AndroidUtils.getString(StringRes.upload_text)) {
                        if (!viewModel.canEdit()) {
                            ToastUtils.show(AndroidUtils.getString(StringRes.file_upload_err))
                            return
                        }
                        EventTracker.track(
                            "TopicPageClick",
                            mapOf("clickItem" to "clickUpload")
                        )
                        val topicResp = TopicResp()
                        topicResp.id = topicId
                        topicResp.dirRootId = dirRootId
                        topicResp.name = topicName
                        showTopicCreateDialog()
                    }
                }
                override fun onExpand() {
                }
                override fun onCollapse() {
                }
            })
            // The old-version menu allows creating a folder or uploading only when permissionType
            // is 2. Uploads there go through the chooser instead of the topic dialog.
            expandActivitiesButton.setOnExpandViewClickListener(object :
                ExpandAnimationView.ExpandViewListener {
                override fun onItemSelected(text: String) {
                    if (text == AndroidUtils.getString(StringRes.create_folder)) {
                        if (permissionType != 2) {
                            ToastUtils.show(AndroidUtils.getString(StringRes.file_create_err))
                            return
                        }
                        EventTracker.track("TopicPageClick", mapOf("clickItem" to "clickCreateFolder"))
                        hostActivity?.let {
                            EditDialog(
                                it,
                                DialogType.CreateFile
                            )
                                .setTitle(AndroidUtils.getString(StringRes.create_folder))
                                .setHint(AndroidUtils.getString(StringRes.folder_name_hint))
                                .setMessageText(AndroidUtils.getString(StringRes.create_folder))
                                .setOnConfirm { dialog, newName ->
                                    createFolder(newName)
                                    dialog.dismiss()
                                }
                                .setOnCancel {
                                    it.dismiss()
                                }
                                .create()
                                .show()
                        }
                    } else if (text == AndroidUtils.getString(StringRes.upload_text)) {
                        if (permissionType != 2) {
                            ToastUtils.show(AndroidUtils.getString(StringRes.file_create_err))
                            return
                        }
                        EventTracker.track("TopicPageClick", mapOf("clickItem" to "clickUpload"))
                        showUploadChooser()
                    }
                }
                override fun onExpand() {
                }
                override fun onCollapse() {
                }
            })
            recyclerView.adapter = adapter
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        }
    }

    /**
     * Removes the row and stops polling its id at once. For a file larger than CHUNK_SIZE the job
     * is removed and cancelled right here, so the later stopUpload finds no job and only shows its
     * toast. For a smaller file, stopUpload does the cancelling itself.
     */
    fun removeFileAt(item: FileContent) {
        adapter.removeItem(item)
        uploadFileIdList.remove(item.id)
        if (adapter.data.isEmpty()) {
            mBinding.llEmpty.show()
            mBinding.recyclerView.hide()
        }
        if (item.size > CHUNK_SIZE) {
            uploadJobs.remove(item.fileName)?.cancel()
            lifecycleScope.launchSafely {
                stopUpload(item.fileName)
            }
        } else {
            stopUpload(item.fileName)
        }
    }

    fun stopUpload(fileName: String) {
        // Cancels any job registered under the name, shows a toast built from the file name, and
        // removes the map entry. A name with no job still gets the toast.
        val job = uploadJobs.get(fileName)
        if (job != null)
            job.cancel()
        showToast("" + fileName + "")
        uploadJobs.remove(fileName)
    }

    fun onFileDeleteRequest(fileContent: FileContent, progress : Int){
        // Sets the progress on the row found by name, then replaces that row with the passed
        // object. After this the list holds fileContent, not the previous row object.
        val target = adapter.data.find { it.fileName == fileContent.fileName }
        if (target != null) {
            target.progress = progress
            val index = adapter.data.indexOfFirst { it.fileName == fileContent.fileName }
            if (index != -1) {
                adapter.setItem(index, fileContent)
            }
        }
        LogUtil.debug("${progress}%")
    }

    fun updateEmptyState() {
        // The create and upload button appears on an empty folder only outside my-file and only
        // with editing rights; otherwise a plain empty text is shown.
        if (title != AndroidUtils.getString(StringRes.my_file) && viewModel.canEdit()) {
            mBinding.llEmpty1.show()
            mBinding.tvEmpty1.hide()
        } else {
            mBinding.tvEmpty1.show()
            mBinding.llEmpty1.hide()
        }
    }

    fun isSameFileList(oldList: List<FileContent>, newList: List<FileContent>): Boolean {
        // Lists are equal only when they have the same ids in the same order: [A, B] against [B,
        // A] gives false, and lists of different sizes are rejected before any comparison.
        if (oldList.size != newList.size) return false
        return oldList.zip(newList).all { (first, second) -> first.id == second.id }
    }

    fun createFolder(name: String) {
        // A failure hides the loading indicator and shows the server message. Success inserts the
        // new folder at the top without reloading the list.
        showLoading()
        lifecycleScope.launchSafely {
            val resp = SessionManager.apiService.createFileFolder(
                dirRootId,
                CreateTopicFolderReq(name)
            )
            if (!resp.isCodeSuc()) {
                dismissLoading()
                ToastUtils.show(resp.errMsg)
            } else {
                val newFolder = resp.data
                if (newFolder != null) {
                    mBinding.llEmpty.hide()
                    mBinding.recyclerView.show()
                    adapter.addItemAt(0, newFolder)
                    dismissLoading()
                }
            }
        }
    }

    /** Shows an upload's progress on its row (UploadDirectCallback). */
    fun setFileProgress(item: FileContent, progress: Int) {
        item.progress = progress
        // The row is matched by identity, so this refreshes the display only if this same object
        // is still in the adapter list.
        updateChunkProgress(item)
    }
}
