/*
 * Shows one topic folder's files in a paged list, opens each entry according to its type, and
 * polls the server for the processing progress of files that are not finished. The view model
 * comes from a global store in initView, and initData does nothing unless it is already set. Full
 * results go into allItems, and loadInitialData and loadMoreData copy pages of pageSize into the
 * adapter, emitting the adapter contents to filesFlow each time. A single polling job feeds
 * progress back through applyProgress, which updates rows in place or drops rows that failed.
 * Subfolders open in FileListActivity with the breadcrumb path, and an OK result from it is passed
 * on to the host activity, which then finishes.
 */
package com.dalrarix.main.ui.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.dalrarix.common.model.Search
import com.dalrarix.common.provider.MainServiceProvider
import com.dalrarix.framework.base.BaseBindingFragment
import com.dalrarix.framework.ext.click
import com.dalrarix.framework.ext.hide
import com.dalrarix.framework.ext.show
import com.dalrarix.framework.utils.AppGlobals
import com.dalrarix.framework.utils.AndroidUtils as ResourceUtils
import com.dalrarix.main.adapter.FileListAdapter
import com.dalrarix.main.bean.TopicFolder
import com.dalrarix.main.databinding.FragmentKowledgeBaseV2Binding
import com.dalrarix.main.ui.activity.FileListActivity
import com.dalrarix.main.ui.activity.TopicVideoActivity
import com.dalrarix.main.ui.dialog.TopicCreateDialog
import com.dalrarix.main.utils.DateUtils
import com.dalrarix.main.utils.PdfLauncher
import com.dalrarix.main.utils.TopicHelper
import com.dalrarix.main.viewmodel.TopicViewModel
import com.dalrarix.network.event.EventTracker
import com.dalrarix.network.interceptor.RequestEnvironment
import com.dalrarix.network.model.PdfProtocol
import com.dalrarix.network.params.CreateTopicFolderReq
import com.dalrarix.network.params.FileContent
import com.dalrarix.network.params.QueryProgressReq
import com.dalrarix.network.params.RenameFileReq
import app.session.SessionManager
import coroutine.launchSafely
import log.LogUtil
import com.dalrarix.main.R
import toast.ToastUtils
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class KnowledgeBaseV2Fragment : BaseBindingFragment<FragmentKowledgeBaseV2Binding>() {

    companion object {
        /**
         * The root folder id is stored under the key "id", and initData reads it back from that
         * key into folderId.
         */
        fun newInstance(dirRootId: String): KnowledgeBaseV2Fragment {
            return KnowledgeBaseV2Fragment().apply {
                arguments = Bundle().apply {
                    putString("id", dirRootId)
                }
            }
        }
    }

    /**
     * Set only in initView, from the store keyed by TopicHelper.source, so code that runs before
     * it (or after a finish for an empty source) must check isInitialized, as initData and
     * initView do.
     */
    internal lateinit var mViewModel: TopicViewModel
    /** 当前选中的文件 */
    var items: List<FileContent> = ArrayList()
    /** 完整的文件列表 */
    val allItems = ArrayList<FileContent>()
    /** 正在上传的文件 */
    val uploadingIds = ArrayList<String>()
    internal val adapter = FileListAdapter().apply {
        // A selection change replaces items with the selected set, then runs the sync and restarts
        // progress polling in one coroutine, so polling starts only after the sync returns.
        setOnSelectionChanged { set ->
            this@KnowledgeBaseV2Fragment.items = set
            lifecycleScope.launchSafely {
                SyncFilesCoroutine(this@KnowledgeBaseV2Fragment).syncFiles()
                queryFileProgress()
            }
        }
        setOnItemClick {
            openFile(it)
        }
        // The stop button removes the row and cancels its upload through removeItem.
        setOnStopClick {
            removeItem(it)
        }
    }
    /** 当前已加载的页数 */
    private var currentPage = 0
    /** 是否正在加载更多 */
    private var loadingMore = false
    /** 每页显示的数量 */
    private val pageSize = 20

    /**
     * The result is ignored; the launcher is registered as a field because the Activity Result API
     * requires registration before the fragment is started, and it is passed to
     * MainServiceProvider.toSearchInfo.
     */
    private val searchLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
    }

    /**
     * Holds at most one polling coroutine, because queryFileProgress cancels the previous job
     * before storing a new one.
     */
    private var progressJob: Job? = null

    /** 上传任务集合：用于管理多个上传任务 */
    internal val uploadingJobs = mutableMapOf<String, Job>()

    /** 单个文件的最大限制大小，5MB */
    private val maxFileSize = 5 * 1024 * 1024L

    /** 取消指定文件上传 */
    private fun cancelUpload(fileName: String) {
        // Jobs are keyed by file name, so the toast appears even when no job is stored under that
        // name.
        uploadingJobs[fileName]?.cancel()
        toast("上传 $fileName 已取消")
        uploadingJobs.remove(fileName)
    }

    /**
     * Breadcrumbs passed to every subfolder; starts with the root entry, may be replaced by
     * setFolders, and gets the topic's own folder appended in initView.
     */
    private val folderPath = mutableListOf(
        TopicFolder(ResourceUtils.getString(R.string.root_folder_name), isRoot = true)
    )
    internal var folderId = ""
    /**
     * Keeps initView from appending the topic folder again when the view is recreated.
     */
    private var topicFolderAdded = false

    /** The breadcrumb path the host screen already shows; folders opened here extend it. */
    fun setFolders(folders: List<TopicFolder>) {
        folderPath.clear()
        folderPath.addAll(folders)
        // Clearing the flag makes the next initView append the topic folder after the path the
        // host supplied.
        topicFolderAdded = false
    }

    override fun initData() {
        // mViewModel is unset when initView found no source, and every line below needs it.
        if (!::mViewModel.isInitialized) return
        folderId = arguments?.getString("id", "").toString()
        mViewModel.queryTopicFileListV2(folderId, null)
        if (!isFirstResume()) {
            mViewModel.queryKnowledgeStat()
        }
        // Each flow gets its own coroutine because collect suspends until the flow ends, so
        // collectors sharing one coroutine would never reach the second flow.
        lifecycleScope.launchSafely {
            mViewModel.editableFlow.collect {
                adapter.selectable = it
            }
        }
        lifecycleScope.launchSafely {
            mViewModel.titleFlow.collect(PermissionStateCollector(this@KnowledgeBaseV2Fragment))
        }
        lifecycleScope.launchSafely {
            mViewModel.filesFlow.collect {

            }
        }
        lifecycleScope.launchSafely {
            mViewModel.knowledgeList.collect(KnowledgeListCollector(this@KnowledgeBaseV2Fragment))
        }
        lifecycleScope.launchSafely {
            mViewModel.recentUpdates.collect {

            }
        }
        lifecycleScope.launchSafely {
            mViewModel.searchParamsFlow.collect {

            }
        }
        lifecycleScope.launchSafely {
            mViewModel.countFlow.collect {

            }
        }
        lifecycleScope.launchSafely {
            mViewModel.selectedFilesFlow.collect(EmptyListCollector(this@KnowledgeBaseV2Fragment))
        }
        lifecycleScope.launchSafely {
            mViewModel.fileOperationResult.collect(DeleteResultCollector(this@KnowledgeBaseV2Fragment))
        }
        lifecycleScope.launchSafely {
            mViewModel.renameFileFlow.collect(RenameDialogCollector(this@KnowledgeBaseV2Fragment))
        }
        lifecycleScope.launchSafely {
            mViewModel.createFolderFlow.collect(CreateFolderDialogCollector(this@KnowledgeBaseV2Fragment))
        }
    }

    override fun initView(
        view: View,
        savedInstanceState: Bundle?
    ) {
        // With no source the host activity is finished and mViewModel stays unset, so the check
        // below returns before any view setup.
        if (TopicHelper.source.isEmpty()) {
            activity?.finish()
        } else {
            mViewModel = AppGlobals.fragmentViewModelStore.get(TopicHelper.source, TopicViewModel::class.java)
        }
        if (!::mViewModel.isInitialized) return
        adapter.selectable = mViewModel.canEdit()
        // The topic folder goes after whatever path is already in folderPath, once per setFolders
        // call or per instance.
        if (!topicFolderAdded) {
            folderPath.add(TopicFolder(mViewModel.topicName, mViewModel.dirRootId))
            topicFolderAdded = true
        }
        // Binding can be null here, in which case no listeners or adapter are attached.
        val viewBinding = binding ?: return
        // Tapping the root view restarts polling, picking up any files that became pending since
        // the last job ended.
        viewBinding.rootView.click {
            lifecycleScope.launchSafely {
                queryFileProgress()
            }
        }
        viewBinding.llEmpty.click {
            // After the dialog's callback the file list and topic detail are both reloaded from
            // the view model.
            TopicCreateDialog(requireActivity(), 2, mViewModel.topic) {
                mViewModel.queryTopicFileListV2(folderId, null)
                mViewModel.loadTopicDetail()
            }.createAndShow()
        }
        viewBinding.recyclerView.adapter = adapter
        viewBinding.recyclerView.layoutManager = LinearLayoutManager(viewBinding.recyclerView.context)
        // 添加滚动监听器
        viewBinding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Fires on every scroll step, so once the bottom is reached loadingMore keeps repeated
            // calls from appending while a page is being added.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // 检查是否滚动到底部
                if (!recyclerView.canScrollVertically(1)) {
                    // 加载更多数据
                    if (!loadingMore) {
                        loadMoreData()
                    }
                }
            }
        })
    }

    /**
     * 判断两个列表内容是否相同（逐项比较 FileContent 的 id）
     */
    internal fun isSameList(list1: List<FileContent>, list2: List<FileContent>): Boolean {
        // Order matters: [a, b] and [b, a] differ, while two empty lists count as the same.
        if (list1.size != list2.size) return false
        return list1.zip(list2).all { (a, b) ->
            a.id == b.id
        }
    }



    /**
     * Only RESULT_OK is handled, so a file picked in a subfolder returns through each level of
     * this fragment and closes it, while a cancel leaves this screen open.
     */
    private fun onFileListResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            val fileContent: FileContent? = result.data?.getSerializableExtra("fileContent") as? FileContent
            val returnIntent = Intent().apply {
                putExtra("fileContent", fileContent)
            }
            requireActivity().setResult(Activity.RESULT_OK, returnIntent)
            requireActivity().finish()
        }
    }
    private val fileListLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        onFileListResult(result)
    }


    private fun launchFolder(topicId : String, topicName : String,
                             id: String, name: String, permissionType: Int, ownerId: String,
                             breadcrumbs : List<TopicFolder>,
                             canDownload : Boolean, isNewVersion : Boolean) {
        // canEdit is added on top of the createIntent arguments so the subfolder screen uses the
        // same edit right as this one.
        val intent = FileListActivity.createIntent(
            requireActivity(),
            topicId,
            topicName,
            id,
            name,
            permissionType,
            ownerId,
            breadcrumbs,
            canDownload,
            isNewVersion
        ).putExtra("canEdit", mViewModel.canEdit())
        fileListLauncher.launch(intent)
    }

    /**
     * The first matching case wins, in this order: folder, search session, Pro article, video,
     * then the PDF reader; nothing opens without view permission.
     */
    private fun openFile(fileContent: FileContent) {
        val activity = activity?: return
        if(!mViewModel.checkFilePermission { it.canViewFile }) {
            toast("岛主暂未开放查看文件")
            return
        }
        if(fileContent.folder) {
            openFolder(fileContent.id,fileContent.fileName)
        } else if(fileContent.sessionId?.isNotEmpty() == true) {
            EventTracker.track("TopicPageClick",mapOf(
                "clickItem" to "toSearchResult",
                "sessionId" to fileContent.sessionId,
                "question" to fileContent.fileName,
            ))
            MainServiceProvider.toSearchInfo(activity, searchLauncher, Search.Base(
                title = fileContent.fileName,
                searchId = fileContent.sessionId?:"",
                engineType = "knowledge_base",
                mode = "detail"
            ))
        } else if(fileContent.isPro) {
            EventTracker.track("TopicPageClick",mapOf(
                "clickItem" to "clickEditArticle",
                "fileId" to fileContent.id,
                "isReadonly" to !mViewModel.canEdit(),
            ))
            TopicHelper.openMilkdownEditor(activity,fileContent.id,fileContent.fileName,mViewModel.canEdit())
        } else if(fileContent.isVideo()) {
            val topicId = mViewModel.topicId
            // createTime is parsed and reformatted before PdfProtocol.wrap packs the file for the
            // video screen.
            val date = DateUtils.parseDate(fileContent.createTime)
            val format = DateUtils.formatDate(date)
            val file = PdfProtocol.wrap(fileContent, format)
            TopicVideoActivity.start(activity,topicId,file)
        } else {
            EventTracker.track("TopicPageClick",mapOf(
                "clickItem" to "toFileRead",
                "fileContent" to Gson().toJson(fileContent),
            ))
            PdfLauncher.openFilePdf(activity, fileContent, mViewModel.topicName)
        }
    }

    private fun openFolder(id: String, name: String) {
        EventTracker.track("TopicPageClick",mapOf(
            "clickItem" to "openFolder",
            "folderId" to id,
        ))
        launchFolder(
            topicId = mViewModel.topicId,
            topicName = mViewModel.topicName,
            id = id,
            name = name,
            permissionType = mViewModel.permissionType,
            ownerId = mViewModel.ownerId,
            breadcrumbs = folderPath,
            canDownload = mViewModel.canDownload(),
            isNewVersion = true
        )
    }
    /**
     * The row and its pending id are removed before the upload is cancelled, and the empty view is
     * shown when this was the last row.
     */
    private fun removeItem(fileContent: FileContent) {
        adapter.removeItem(fileContent)
        uploadingIds.remove(fileContent.id)
        if(adapter.getData().isEmpty()){
            binding?.llEmpty.show()
            binding?.recyclerView.hide()
        }
        // Files above the 5 MB limit (5 * 1024 * 1024 = 5,242,880 bytes) have their job taken out
        // of the map and cancelled here. Smaller ones are cancelled through cancelUpload.
        if (fileContent.size > maxFileSize) {
            uploadingJobs.remove(fileContent.fileName)?.cancel()
            lifecycleScope.launchSafely {
                toast("上传 ${fileContent.fileName} 已取消")
            }
        } else {
            cancelUpload(fileContent.fileName)
        }
    }

    internal fun renameFile(fileName: String){
        lifecycleScope.launchSafely {
            // Renames the first selected item, so the selection must not be empty. Loading is
            // dismissed unless the call succeeds without data.
            val file = items[0]
            // The request uses the selected file's id; the returned entry replaces the old row.
            val response = SessionManager.apiService.renameFile(file.id, RenameFileReq(fileName))
            if (response.isCodeSuc()) {
                val data = response.data
                if (data != null) {
                    // The row is found again by id because its position can differ from the
                    // selection order.
                    val index = adapter.getData().indexOfFirst { it.id == file.id }
                    if(index != -1){
                        ToastUtils.show("重命名成功")
                        adapter.setItem(index,data)
                        // The adapter selection and items are both cleared so a second rename
                        // cannot target the old file.
                        adapter.selectedItems.clear()
                        items = ArrayList()
                    }
                    dismissLoading()
                }
            } else {
                dismissLoading()
                ToastUtils.show(response.errMsg)
            }
        }
    }

    internal fun createFolder(folderName: String) {
        // Loading stays up until the request returns, and both branches dismiss it.
        showLoading()
        lifecycleScope.launchSafely {
            val response = SessionManager.apiService.createFileFolder(folderId, CreateTopicFolderReq(folderName))
            if (response.isCodeSuc()) {
                dismissLoading()
                response.data?.let {
                    binding?.llEmpty.hide()
                    binding?.recyclerView?.show()
                    // The new folder is put at the top and scrolled to, and the empty view is
                    // hidden first in case the list was empty.
                    adapter.addItemAt(0,it)
                    binding?.recyclerView?.scrollToPosition(0)
                }
            } else {
                dismissLoading()
                ToastUtils.show(response.errMsg)
            }
        }
    }


    /**
     * 加载初始数据
     */
    internal fun loadInitialData() {
        // Resets paging: with 45 items in allItems, rows 0 to 19 are appended and currentPage ends
        // at 1.
        currentPage = 0
        LogUtil.debug("loadInitialData:pageSize=$pageSize currentPage=$currentPage" +
                "podcastListData=${allItems.size} ")
        val initialData = allItems.take(pageSize)
        // The adapter gets the full count, not the page size, so it knows how many entries exist
        // beyond those shown.
        adapter.setTotalCount(allItems.size)
        adapter.appendData(initialData)
        //加载进度
        adapter.getData().forEach { file ->
            if(file.progress != 100 && !file.folder && file.id.isNotEmpty() && !uploadingIds.contains(file.id)){
                uploadingIds.add(file.id)
            }
            // Each call cancels the job started by the one before, so one polling job is left
            // after the loop.
            queryFileProgress()
        }
        adapter.setShowFooter(true)
        lifecycleScope.launchSafely {
            mViewModel.filesFlow.emit(adapter.getData())
        }
        currentPage++
        binding?.recyclerView?.scrollToPosition(0)
    }


    /**
     * 加载更多数据
     */
    private fun loadMoreData() {
        LogUtil.debug("loadMoreData")
        lifecycleScope.launch {
            // With 45 items and currentPage 2, startIndex is 40 and endIndex is min(60, 45) = 45,
            // so five rows are added and currentPage becomes 3; the next call finds 60 >= 45 and
            // adds nothing.
            if (currentPage * pageSize >= allItems.size) {
                // 没有更多数据
            } else {
                loadingMore = true
                val startIndex = currentPage * pageSize
                val endIndex = minOf(startIndex + pageSize, allItems.size)
                val nextItems = allItems.subList(startIndex, endIndex)
                adapter.appendData(nextItems)
                lifecycleScope.launchSafely {
                    mViewModel.filesFlow.emit(adapter.getData())
                }
                lifecycleScope.launchSafely {
                    // The footer stays visible only while allItems holds more entries than the
                    // adapter.
                    adapter.setShowFooter(allItems.size > adapter.getData().size)
                }
                //加载进度
                adapter.getData().forEach { file ->
                    if (file.progress != 100 && !file.folder && file.id.isNotEmpty() && !uploadingIds.contains(
                            file.id
                        )
                    ) {
                        uploadingIds.add(file.id)
                    }
                    queryFileProgress()
                }
                currentPage++
                loadingMore = false
            }
        }
    }

    /** 每 3 秒轮询一次处理进度，直到没有待处理的文件 */
    internal fun queryFileProgress(){
        // Restarting rather than stacking keeps a single request loop no matter how often this is
        // called.
        progressJob?.cancel()
        progressJob = lifecycleScope.launch {
            // The signature is made once per job and reused for every request in the loop.
            val appSign = RequestEnvironment.encryptCaptchaPayload()
            while (isActive) {
                try {
                    val ids = collectPendingIds()
                    // Polling ends on its own once no row is pending, until something calls this
                    // again.
                    if (ids.isEmpty()) return@launch
                    val response = SessionManager.apiService
                        .queryFileProgressBatch(
                            appSign,
                            QueryProgressReq(ids)
                        )
                    if (response.isSuc()) {
                        applyProgress(response.data)
                    }
                    // The three-second pause sits inside the try, so cancellation during the wait
                    // is caught below.
                    delay(3000)
                } catch (e: CancellationException) {
                    // After cancellation isActive is false, so logging here still ends the loop at
                    // the next check.
                    LogUtil.error(e)
                } catch (e: Exception) {
                    // Any other error stops polling until the next call to queryFileProgress.
                    e.printStackTrace()
                    break
                }
            }
        }
    }
        /**
         * Collects row ids still worth polling: non-folder files below 100, plus files at 100
         * still flagged isUploading; rows without an id are skipped and duplicates kept out.
         */
        fun collectPendingIds(): List<String> {
            val result = mutableListOf<String>()
            adapter.getData().forEach { file ->
                if (file.id.isEmpty()) return@forEach
                if (file.progress != 100 && !file.folder) {
                    if (!result.contains(file.id)) {
                        result.add(file.id)
                    }
                } else if (file.progress == 100 && file.isUploading) {
                    if (!result.contains(file.id)) {
                        result.add(file.id)
                    }
                }
            }
            return result
        }

    /**
     * For each returned id and progress: 100 marks the row done and refreshes the stats, a
     * negative value removes the row, and any other value updates it. With {"a": 40, "c": -1}, row
     * a shows 40 and row c is removed with a toast.
     */
    fun applyProgress(
        response: Map<String, Int>?,
    ) {
        response?.entries?.forEach { entry ->
            val fileId = entry.key
            val progress = entry.value
            // Ids that no longer match a row are skipped.
            val file = adapter.getData().firstOrNull { it.id == fileId }
            if (file != null) {
                val index = adapter.getData().indexOfFirst { it.id == file.id }
                if (progress == 100) {
                    // A finished file keeps its server time if it has one; otherwise the current
                    // time is used.
                    if (file.updateTime.isNullOrEmpty()) file.updateTime =
                        DateUtils.currentIsoTime()
                    mViewModel.queryKnowledgeStat()
                    // The file object is changed in place and then set back at its index so the
                    // adapter redraws that row.
                    file.progress = progress
                    if (index != -1) {
                        adapter.setItem(index, file)
                    }
                } else if(progress < 0){
                    ToastUtils.show("文件处理失败，请换个文件上传试试")
                    if(index != -1){
                        adapter.removeItemAt(index)
                        if(adapter.getData().isEmpty()){
                            binding?.llEmpty.show()
                            binding?.recyclerView.hide()
                        }
                    }
                } else {
                    file.progress = progress
                    if (index != -1) {
                        adapter.setItem(index, file)
                    }
                }
            }
        }
    }

    fun cancelProgressJob() {
        progressJob?.cancel()
        progressJob = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Polling reads the adapter and binding, so it stops together with the view.
        cancelProgressJob()
    }
}
