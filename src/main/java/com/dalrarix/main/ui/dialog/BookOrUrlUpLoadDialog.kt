/*
 * Uploads one local file, registers one URL, or tracks an already uploaded item, showing its
 * progress in a full-screen dialog. A file of up to chunkSize bytes goes in one multipart request.
 * A larger file goes through a create, send-parts, complete sequence. After that, the server's
 * processing progress is polled: every 3 s for files through queryIds, and every 1 s for URLs.
 * Each result is drawn by updateFileItem or updateUrlItem, which dismiss the dialog at 100. On
 * dismiss, currentContent, currentUrlData and isCancelled decide whether the finished item or null
 * is posted to SearchViewModel.
 */
package com.dalrarix.main.ui.dialog

import android.content.DialogInterface
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.dalrarix.framework.base.BaseDialog
import com.dalrarix.framework.base.BaseDialogFragment
import com.dalrarix.framework.ext.hide
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.framework.ext.show
import com.dalrarix.framework.utils.AndroidUtils
import com.dalrarix.main.databinding.DialogPptUploadMainBinding
import com.dalrarix.main.utils.TopicHelper as FileIconUtils
import com.dalrarix.main.utils.ProgressRequestBody
import com.dalrarix.main.viewmodel.SearchViewModel
import com.dalrarix.network.interceptor.RequestEnvironment
import com.dalrarix.network.model.AddUrlLocalData
import com.dalrarix.network.model.BookshelfResp
import com.dalrarix.network.model.FileMeta
import com.dalrarix.network.params.CreateChunkReq
import com.dalrarix.network.params.FileContent
import com.dalrarix.network.params.QueryProgressReq
import com.dalrarix.network.params.UrlReq
import coroutine.launchSafely
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import app.session.SessionManager
import app.res.StringRes
import toast.ToastUtils
import java.io.File
import java.io.FileInputStream
import java.net.URLConnection
import java.util.concurrent.CancellationException

/**
 * initialFile, url and initialContent each start their own flow in initView. paperDefault and
 * parentId are only sent with a direct upload. showLoading picks the value posted to
 * paperModeState on dismiss.
 */
class BookOrUrlUpLoadDialog(
    activity: FragmentActivity,
    private var initialFile: File?,
    private var url: String?,
    private var showLoading: Boolean = false,
    private val mViewModel: SearchViewModel,
    private var paperDefault: Boolean? = false,
    private var initialContent: BookshelfResp.Content? = null,
    private var parentId: String? = null,
) : BaseDialogFragment.DialogBuilder<BookOrUrlUpLoadDialog>(activity) {
    /**
     * Latest file item drawn by updateFileItem. onDialogDismiss treats progress 100 in it as
     * success.
     */
    private var currentContent: BookshelfResp.Content? = null
    /**
     * Upload jobs keyed by file name. The failure branches only toast and dismiss while the entry
     * for that name is still present.
     */
    private val uploadJobs = mutableMapOf<String, Job>()
    private var currentUrlData: AddUrlLocalData? = null
    /**
     * Server ids polled by queryFileProgress. Clearing the list is what ends the polling loop.
     */
    private val queryIds = arrayListOf<String>()
    /**
     * 5 * 1024 * 1024 = 5,242,880 bytes. Only files strictly longer than this are sent in parts.
     */
    private val chunkSize = 5 * 1024 * 1024L // 默认5MB一片
    private val binding: DialogPptUploadMainBinding =
        DialogPptUploadMainBinding.inflate(LayoutInflater.from(context))
    /**
     * Set when the progress query returns fewer items than ids. It stops further polling and makes
     * onDialogDismiss post paperModeState.
     */
    private var isPaperMode = false
    /**
     * Set only by the close button. It blocks the success post on dismiss and the automatic
     * dismiss at 100 in the update methods.
     */
    private var isCancelled = false

    init {
        // Runs from the constructor, so uploads and polling begin as soon as the builder is
        // created, not when the fragment is shown.
        initView()
    }

    private fun initView() {
        setContentView(binding.root)
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
        setWindowAnimations(BaseDialog.ThemeStyles.defaultStyle)
        setGravity(Gravity.CENTER)
        // Touching outside does not cancel the dialog, so ivClose and the code's own dismiss calls
        // are the ways it closes.
        setCanceledOnTouchOutside(false)

        // 启动上传文件
        initialFile?.let {
            uploadFile(it)
        }

        // 启动添加url逻辑
        url?.let {
            addUrl(it)
        }

        // 直接展示已有文件的状态
        initialContent?.let {
            currentContent = it
            queryIds.add(it.id)
            // Seeding queryIds with the existing id lets polling start without any upload.
            queryFileProgress()// 开始轮询上传进度
        }

        if (showLoading) {
            binding.tvLoadingText.text = ""
        }

        binding.ivClose.setThrottledClick {
            // Must be set before dismiss so the dismiss handler posts null instead of a finished
            // item.
            isCancelled = true
            dismiss()
        }


    }

    companion object {
        /**
         * Called from the dismiss listener set in createFragment. Each flow that was started posts
         * its item only when it reached progress 100 and was not cancelled by the close button,
         * and posts null otherwise. paperModeState receives "0" when showLoading is true and "1"
         * otherwise, and only after paper mode was entered.
         */
        fun BookOrUrlUpLoadDialog.onDialogDismiss(
            di: DialogInterface
        ) {
            // 设置添加网页状态
            if (!url.isNullOrEmpty()) {
                if (currentUrlData?.progress == 100 && !isCancelled) {
                    mViewModel.addedUrlData.postValue(currentUrlData)
                } else {
                    mViewModel.addedUrlData.postValue(null)
                }
            }
            //设置上传文件状态
            if (initialFile != null || currentContent != null) {
                if (currentContent?.progress == 100 && !isCancelled) {
                    mViewModel.uploadedFileData.postValue(currentContent)
                } else {
                    mViewModel.uploadedFileData.postValue(null)
                }
            }
            if (isPaperMode) {
                mViewModel.paperModeState.postValue(if (showLoading) "0" else "1")
            }
        }
    }


    /**
     * On success, stores the returned data, draws it at 0 and starts polling by its fileId. On
     * failure, either errCode 4002 or a message equal to the fileNeedsParsing string raises
     * needFileParse, and any other error shows the server message. The dialog is dismissed in both
     * failure cases.
     */
    private fun addUrl(url: String) {
        //先设置一下图标
        binding.ivType.background = FileIconUtils.getFileIcon("", false)
        activity.lifecycleScope.launchSafely {
            val res = SessionManager.apiService.addLocalFileByUrl(
                RequestEnvironment.encryptCaptchaPayload(),
                UrlReq(url)
            )
            if (res.isSuc()) {
                res.data?.let {
                    currentUrlData = it
                    updateUrlItem(it,0)
                    queryUrlStatus(it.fileId)
                }
            } else {
                if (res.errCode==4002||res.errMsg==AndroidUtils.getString(StringRes.fileNeedsParsing)) {
                    mViewModel.needFileParse.value = true
                } else {
                    ToastUtils.show(res.errMsg.ifEmpty { "" })
                }
                dismiss()
            }
        }
    }

    private fun getChunkSize(): Long = chunkSize

    private fun getMimeTypeAndName(file: File): Pair<String, String> {
        val extension = file.extension
        val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension) ?: "*/*"
        val fileType = extension
        return Pair(mimeType, fileType)
    }

    private fun getMimeType(file: File): String {
        val extension = file.extension.lowercase()
        var type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
        if (type == null) {
            type = URLConnection.guessContentTypeFromName(file.name)
        }
        if (type == null) {
            type = "*/*"
        }
        return type
    }

    /**
     * Returns the live list itself, so callers see later clears and additions.
     */
    fun getQueryIds():ArrayList<String>{
        return queryIds
    }

    // 定时查询文件上传进度
    private fun queryFileProgress() {

        // An empty list means there is nothing left to poll, which is how the recursive loop ends.
        if (queryIds.isEmpty()) return
        // 转换为纯问问题模式下，退出查询进度
        if (isPaperMode) return
        // Runs in the activity's lifecycleScope, so polling stops when that scope is cancelled.
        activity.lifecycleScope.launchSafely {
            val res = SessionManager.apiService.queryBookProgressBatch(
                RequestEnvironment.encryptCaptchaPayload(),
                QueryProgressReq(queryIds)
            )
            if (res.isSuc()) {
                // Fewer results than ids switches to paper mode and dismisses the dialog. With one
                // id and zero results, clearing the list also stops the loop at the check below.
                if ((res.data?.size ?: 0) < queryIds.size) {
                    isPaperMode = true
                    if (queryIds.size == 1) {
                        queryIds.clear()
                    }
                    dismiss()
                }
                // currentContent only has isUploading reset here. The returned item is what gets
                // drawn and replaces it. Progress 100 clears the ids and ends polling. A negative
                // value clears them, shows a failure toast and dismisses.
                res.data?.forEach {
                    currentContent?.let { c ->
                        c.isUploading = false
                        if (it.progress == 100) {
                            queryIds.clear()
                        } else if (it.progress < 0) {
                            queryIds.clear()
                            ToastUtils.show("文件处理失败，请换个文件上传试试")
                            dismiss()
                        }
                        updateFileItem(it, it.progress)
                    }
                }

                // The method re-launches itself after 3 s while any id remains, rather than
                // looping inside one coroutine.
                if (queryIds.isNotEmpty()) {
                    delay(3000L)
                    queryFileProgress()
                }
            }
        }
    }

    // 轮询url添加状态
    private fun queryUrlStatus(id: String) {
        // A null progress counts as 0, so polling continues without redrawing. A negative value
        // toasts and dismisses. Any value other than 100 retries after 1 s. At 100, polling stops
        // and updateUrlItem has already dismissed the dialog. A failed response ends polling
        // silently.
        activity.lifecycleScope.launchSafely {
            val res = SessionManager.apiService.getFileProgress(RequestEnvironment.encryptCaptchaPayload(), id)
            if (res.isSuc()) {
                val progress = res.data ?: 0
                currentUrlData?.let {
                    res.data?.let { p ->
                        updateUrlItem(it,p)
                    }
                }
                if (progress < 0) {
                    ToastUtils.show("文件处理失败，请换个文件上传试试")
                    dismiss()
                } else if (progress != 100) {
                    delay(1000L)
                    queryUrlStatus(id)
                }
            }
        }
    }

    /**
     * At 100, this hides the bar. Unless the dialog was cancelled, it marks the data with progress
     * 100 so onDialogDismiss posts it, and then dismisses. A cancelled dialog returns before the
     * icon and title are redrawn.
     */
    private fun updateUrlItem(urlData: AddUrlLocalData, progress: Int) {
        currentUrlData = urlData
        // 获取文件图标
        val type= urlData.fileMeta?.type?:""
        val iconRes = FileIconUtils.getFileIcon(type, false)
        if(progress==100){
            binding.progressBar.hide()
            if (isCancelled) return
            urlData.progress=100
            currentUrlData= urlData
            dismiss()
        }else{
            binding.progressBar.show()
            binding.progressBar.setProgress(progress)
        }

        // 更新图标
        binding.ivType.background = iconRes

        // 更新标题
        if (urlData.title.isEmpty()) {
            binding.tvTitle.text = ""
        } else {
            binding.tvTitle.text = urlData.title
        }
    }

    /**
     * Completion is decided by the item's own progress field, while the bar uses the progress
     * argument. During an upload the local item stays at 0, so the bar follows the transfer
     * percentage.
     */
    private fun updateFileItem(fileData: BookshelfResp.Content, progress: Int) {
        // 上传文件，设置大小
        if(currentContent?.size != 0L){
            fileData.size = currentContent?.size ?: 0L
        }
        // Every redraw replaces currentContent, so whichever item was drawn last is what
        // onDialogDismiss judges.
        this.currentContent = fileData
        if (fileData.isUploading) {
            binding.tvLoadingText.text = ""
        } else {
            binding.tvLoadingText.text = ""
        }
        val type= fileData.fileMeta?.type?:""
        val iconRes = FileIconUtils.getFileIcon(type, false)

        if (fileData.progress==100) {
            binding.progressBar.hide()
            if (isCancelled) return
            dismiss()
        }else{
            binding.progressBar.show()
            binding.progressBar.setProgress(progress)
        }

        // 更新图标
        binding.ivType.background = iconRes

        // 更新标题
        if (fileData.title.isEmpty()) {
            binding.tvTitle.text = ""
        } else {
            binding.tvTitle.text = fileData.title
        }
    }

    private fun uploadFile(file: File) {
        binding.tvLoadingText.text = ""
        // A missing file only shows a toast. Nothing is drawn and the dialog stays open.
        if (!file.exists()) {
            ToastUtils.show(AndroidUtils.getString(StringRes.fileNotFound))
            return
        }

        val chunkSize = getChunkSize()
        // The comparison is strict, so a file of exactly 5,242,880 bytes still goes through
        // uploadFileDirectly.
        if (file.length() > chunkSize) {
            uploadFileInChunks(file)
        } else {
            uploadFileDirectly(file)
        }
    }

    /**
     * Draws a local placeholder item, with an empty id and progress 0, until the server returns
     * the real item.
     */
    private fun uploadFileDirectly(file: File) {
        val fileName = file.name
        val (mimeType, fileType) = getMimeTypeAndName(file) // 获取文件 MIME 类型和扩展名

        val fileData = BookshelfResp.Content()
        fileData.title = file.name
        fileData.progress = 0
        val meta = FileMeta()
        meta.type = fileType
        fileData.fileMeta = meta
        fileData.id = ""
        fileData.isUploading=true

        val fileContent = FileContent()
        fileContent.fileName = file.name
        fileContent.progress = 0
        fileContent.isUploading = true

        updateFileItem(fileData, -1)

        // Launched in a new IO scope that is not tied to the activity. The job is stored under the
        // file name after the launch.
        val job = CoroutineScope(Dispatchers.IO).launchSafely {
            try {
                val progressListener = object : ProgressRequestBody.ProgressListener {
                    // Progress callbacks arrive off the main thread and are moved there before the
                    // views are touched.
                    override fun onProgress(progress: Int) {
                        AndroidUtils.runOnMainThread {
                            updateFileItem(fileData, progress)
                        }
                    }
                }

                // 创建文件部分（动态传入 MIME 类型）
                val filePart = MultipartBody.Part.createFormData(
                    "file",
                    file.name,
                    ProgressRequestBody(
                        file = file,
                        contentType = if (activity != null) getMimeType(file) else "",
                        progressListener = progressListener
                    )
                )

                // 创建文本参数部分
                val typePart = MultipartBody.Part.createFormData(
                    "type", null, fileType.toRequestBody("".toMediaTypeOrNull()))
                // paper is "1" only when paperDefault is true. Both null and false send "0".
                val paperPart = MultipartBody.Part.createFormData(
                    "paper", null, (if (paperDefault == true) "1" else "0").toRequestBody("".toMediaTypeOrNull()))
                // With no parentId, a null part is passed in place of the parentId field.
                val parentIdPart = if (parentId.isNullOrEmpty()) null else MultipartBody.Part.createFormData(
                    "parentId", null, parentId!!.toRequestBody("".toMediaTypeOrNull()))

                val res = SessionManager.apiService.uploadBookFile(
                    file1 = filePart,
                    file2 = typePart,
                    file3 = paperPart,
                    file4 = parentIdPart
                )
                // On success, the returned id is added once. The server item is drawn as
                // uploading, fileUploaded is posted, and polling starts.
                if (res.isSuc()) {
                    res.data?.let {
                        if (it.id.isNotEmpty()) {
                            if (!queryIds.contains(it.id)) {
                                queryIds.add(it.id)
                            }
                        }
                        withContext(Dispatchers.Main) {
                            it.isUploading=true
                            updateFileItem(it, -1)
                        }

                        mViewModel.fileUploaded.postValue(true)
                        queryFileProgress() // 开始轮询上传进度
                    }
                } else {
                    withContext(Dispatchers.Main) {
                        // Errors are shown only while this upload is still registered in
                        // uploadJobs.
                        if (uploadJobs[fileName] != null) {
                            if (res.errCode==4002||res.errMsg==AndroidUtils.getString(StringRes.fileNeedsParsing)) {
                                mViewModel.needFileParse.value = true
                            } else {
                                ToastUtils.show("${res.errMsg.ifEmpty { "上传文件失败，请稍后再试" }}")
                            }
                            dismiss()
                        }
                    }
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    // Coroutine cancellation shows only the file name. Any other exception shows
                    // its message. Both then dismiss.
                    if (e is CancellationException) {
                        ToastUtils.show("${fileName}")
                    } else {
                        ToastUtils.show("上传文件时出错：${e.message}")
                    }
                    dismiss()
                }
            }finally {
                // The entry is removed whatever the outcome, which turns off the registered-only
                // error handling for later failures.
                uploadJobs.remove(fileName)
            }
        }

        uploadJobs[fileName] = job
    }

    private fun uploadFileInChunks(file: File) {
        // The token is computed once on the calling thread and reused for the create, part and
        // complete requests.
        val token = RequestEnvironment.encryptCaptchaPayload()
        // 创建上传任务并保存到 Map
        val job = CoroutineScope(Dispatchers.IO).launchSafely {
            val (contentType, filetype) = getMimeTypeAndName(file)
            // 创建表示当前上传文件的 BookshelfResp.Content 对象
            val fileData = BookshelfResp.Content().apply {
                title = file.name
                progress = 0
                FileMeta().also {
                    it.type = filetype
                    fileMeta = it
                }
                id = ""
                isUploading=true
            }

            val fileContent = FileContent().apply {
                fileName = file.name
                this.contentType = contentType
                progress = 0
                isUploading=true
            }

            withContext(Dispatchers.Main) {
                updateFileItem(fileData, -1)
            }

            // The placeholder passed here is what later part-progress redraws use.
            launchChunkUpload(token, contentType, filetype, file, fileData)
        }

        // 保存上传任务
        uploadJobs[file.name] = job
    }

    /**
     * Creates a chunk session, then sends the file in sequential parts and calls complete after
     * the last one. Polling of the returned id follows. It runs in the activity's lifecycleScope.
     */
    private fun launchChunkUpload(
        token: String,
        contentType: String,
        filetype: String,
        file: File,
        fileContent: BookshelfResp.Content
    ) {
        activity.lifecycleScope.launchSafely {

            // 创建分片上传实例
            val chunkUpload = SessionManager.apiService.uploadLocalBookChunk(
                token,
                CreateChunkReq(contentType, filetype, file.name, file.length())
            )
            // 如果分片实例化失败，提示并返回
            if (!chunkUpload.isCodeSuc()) {
                if (chunkUpload.errCode==4002||chunkUpload.errMsg==AndroidUtils.getString(StringRes.fileNeedsParsing)) {
                    mViewModel.needFileParse.value = true
                } else {
                    ToastUtils.show("${chunkUpload.errMsg.ifEmpty { "上传文件失败，请稍后再试" }}")
                }
                dismiss()
                return@launchSafely
            }
            // A successful code with no data ends the upload without a toast or dismiss.
            val uploadData = chunkUpload.data ?: return@launchSafely

            val chunkSize = getChunkSize()
            // The server item is drawn first, but the per-part redraws below draw the placeholder,
            // which replaces it again as currentContent.
            withContext(Dispatchers.Main) {
                uploadData.isUploading=true
                updateFileItem(uploadData, -1)
            }
            val fileSize = file.length()
            var offset = 0L
            var partNum = 1
            // For a 12,000,000-byte file, the parts are 5,242,880, 5,242,880 and 1,514,240 bytes.
            // The first sends Content-Range "bytes 0-5242879/12000000", and the progress after
            // each part is 43, 87 and 100.
            FileInputStream(file).use { fileInputStream ->
                while (offset < fileSize) {
                    val currentChunkSize = minOf(chunkSize, fileSize - offset)

                    val byteArray = ByteArray(currentChunkSize.toInt())
                    fileInputStream.read(byteArray, 0, currentChunkSize.toInt())

                    // 创建RequestBody
                    val requestFile = byteArray.toRequestBody(
                        "application/octet-stream".toMediaTypeOrNull()
                    )

                    val filePart = MultipartBody.Part.createFormData(
                        "file", file.name, requestFile
                    )

                    val partNumPart = MultipartBody.Part.createFormData(
                        "partNum", null, partNum.toString().toRequestBody("".toMediaTypeOrNull())
                    )

                    // 设置更准确的Content-Range
                    val endOffset = offset + currentChunkSize - 1
                    val contentRange =
                        "bytes $offset-$endOffset/$fileSize"

                    // 上传当前分片
                    val response = SessionManager.apiService.uploadFileChunk(
                        token,
                        contentRange,
                        filePart,
                        partNumPart,
                        uploadData.fileMeta?._id ?: ""
                    )

                    // A failed part toasts and dismisses while the job is still registered. break
                    // stops the remaining parts, so complete is never called.
                    if (!response.isCodeSuc()) {
                        withContext(Dispatchers.Main) {
                            if (uploadJobs[file.name] != null) {
                                ToastUtils.show(response.errMsg)
                                dismiss()
                            }
                        }
                        break
                    }

                    offset += currentChunkSize
                    partNum++
                    val progress = (offset.toDouble() / fileSize * 100).toInt()
                    withContext(Dispatchers.Main) {
                        updateFileItem(fileContent, progress)
                    }

                    // Progress reaches 100 only once offset equals fileSize, so complete runs
                    // once. partNum - 1 is the number of parts sent, for example 3 for the
                    // 12,000,000-byte case.
                    if (progress == 100) {
                        // 完成分片上传
                        val fileId = uploadData.fileMeta?._id ?: ""
                        val completeRes = SessionManager.apiService.completeFileChunk(token, fileId, partNum - 1)
                        if (completeRes.isCodeSuc()) {
                            uploadJobs.remove(file.name) // 从上传任务中移除该文件

                            // The id from the create response is the one polled for processing
                            // progress.
                            if (uploadData.id.isNotEmpty()) {
                                if (!queryIds.contains(uploadData.id)) {
                                    queryIds.add(uploadData.id)
                                }
                            }

                            mViewModel.fileUploaded.postValue(true)
                            queryFileProgress() // 开始轮询上传进度
                        } else {
                            ToastUtils.show("${completeRes.errMsg.ifEmpty { "上传文件失败，请稍后再试" }}")
                            dismiss()
                        }
                    }
                }
            }
        }
    }

    /**
     * On cancel, polling restarts: for a URL by its fileId (an empty string if none was stored
     * yet) and for an initial file through queryIds. On dismiss, the results are posted through
     * onDialogDismiss.
     */
    override fun createFragment(): BaseDialogFragment {
        val dialog=super.createFragment()
        dialog.setOnCancelListener {
            if (!url.isNullOrEmpty()) {
                val fileId= currentUrlData?.fileId ?: ""
                queryUrlStatus(fileId)
            }
            if (initialFile != null) {
                queryFileProgress()
            }
        }
        dialog.setOnDismissListener { di ->
            this.onDialogDismiss(di)
        }
        return dialog
    }

}
