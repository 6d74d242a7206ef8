/*
 * Shows a bottom dialog, three quarters of the screen tall, where the user picks a destination
 * folder to move (mode 0) or copy (mode 1) the items in selectedIds, or picks a topic for them in
 * any other mode. A breadcrumb route of TopicFolder entries drives navigation. The root level
 * lists editable topics held locally in fileList. Deeper levels are loaded through
 * TopicViewModel.queryTopicFileList and arrive on knowledgeList. Navigation first records
 * pendingFolder, and the route changes only when that folder's contents come back. Confirming
 * either runs a move or copy, whose result on operationResults shows a toast, calls onConfirm and
 * dismisses, or in mode 2 hands the chosen topic straight to onConfirm.
 */
package com.dalrarix.main.ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalrarix.common.dialog.DialogType
import com.dalrarix.common.dialog.EditDialog
import com.dalrarix.common.viewmodel.AppViewModel
import com.dalrarix.framework.base.BaseDialog
import com.dalrarix.framework.ext.hide
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.framework.ext.setVisible
import com.dalrarix.framework.utils.AppGlobals
import com.dalrarix.main.adapter.FileAdapter
import com.dalrarix.main.adapter.TopicDirAdapter
import com.dalrarix.main.bean.TopicFolder
import com.dalrarix.main.databinding.DialogTopicFileBinding
import com.dalrarix.main.viewmodel.FileOpType
import com.dalrarix.main.viewmodel.TopicViewModel
import com.dalrarix.network.params.CreateTopicFolderReq
import com.dalrarix.network.params.FileContent
import com.dalrarix.network.params.TopicSimpleResp
import app.lifecycle.ScreenUtils
import app.res.StyleRes
import app.session.SessionManager
import toast.ToastUtils
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Arguments go straight into the constructor. dirRoute must hold at least one folder, because its
 * last entry becomes the folder the dialog opens in, and it is changed in place as the user
 * navigates.
 */
class TopicFileDialog(
    private val mode: Int,
    private val dirRoute: MutableList<TopicFolder>,
    private val selectedIds: List<String>,
    private val isNewVersion: Boolean,
    private val showDelete: Boolean,
    private val onDelete: (() -> Unit)?,
    private val onConfirm: ((TopicSimpleResp) -> Unit)?
) : DialogFragment() {
    
    companion object {
        fun show(
            fm: FragmentManager,
            mode: Int,
            dirRoute: List<TopicFolder>,
            fileIds: List<String> = emptyList(), //待移动/复制的文件夹或文件ID
            isNewVersion: Boolean = false,
            showDelete: Boolean = false,
            onDelete: (() -> Unit)? = null,
            onConfirm: ((TopicSimpleResp) -> Unit)? = null,
        ) {
            // toMutableList gives the dialog its own copy of the route, so pushes and pops during
            // navigation never touch the caller's list.
            TopicFileDialog(mode, dirRoute.toMutableList(), fileIds, isNewVersion, showDelete, onDelete, onConfirm).show(fm, "TopicFileDialog")
        }

        /** Picks a topic (sceneType 2) for items that now sit in parentIds. */
        fun show3(
            fm: FragmentManager,
            parentNames: List<TopicFolder>,
            parentIds: List<String>,
            sceneType: Int,
            onConfirm: (TopicSimpleResp) -> Unit
        ) = show(fm, sceneType, parentNames, parentIds, onConfirm = onConfirm)

        /** Moves (type 0) or copies (type 1) fileIds into a folder picked from dirRoute. */
        fun show3(
            fm: FragmentManager,
            type: Int,
            dirRoute: List<TopicFolder>,
            fileIds: List<String>,
            isNewVersion: Boolean,
            onConfirm: (TopicSimpleResp) -> Unit
        ) = show(fm, type, dirRoute, fileIds, isNewVersion, onConfirm = onConfirm)
    }
    
    /**
     * Scoped to this dialog, so its folder queries and move/copy results belong to this dialog
     * alone; appViewModel below comes from an app-wide store and shares the topic list.
     */
    private val viewModel: TopicViewModel by lazy { ViewModelProvider(this)[TopicViewModel::class.java] }
    private val appViewModel: AppViewModel by lazy { AppGlobals.viewModelStore.get(AppViewModel::class.java) }
    private lateinit var binding: DialogTopicFileBinding
    
    /**
     * Root-level rows, one per editable topic, with select set when the topic is already in
     * selectedIds. Refilled on each topic load and shown only while the route ends at a root
     * folder.
     */
    private val fileList = mutableListOf<FileContent>()
    //打开时所在的目录
    private val rootFolder = dirRoute.last()
    /**
     * Set just before queryTopicFileList and applied only when knowledgeList emits, so the
     * breadcrumb changes only once the new folder's contents arrive. The Boolean is true for
     * entering a child and false for jumping back up the route.
     */
    private var pendingFolder: Pair<TopicFolder, Boolean>? = null //目录及是否push
    private val dirAdapter = TopicDirAdapter()
    private val fileAdapter = FileAdapter()
    /**
     * The folder the confirm action targets. It starts at the last route entry and changes only in
     * updateDirectory.
     */
    private var currentFolder: TopicFolder = rootFolder
    /**
     * True for every mode other than 0 and 1. In that case rows are selectable topics rather than
     * folders to enter, and locked or already selected rows stay visible.
     */
    private val isSelectMode = mode != 0 && mode != 1
    
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val mDialog = super.onCreateDialog(savedInstanceState)
        //点击空白处关闭
        mDialog.setCanceledOnTouchOutside(true)
        // Dims the screen behind at half strength and anchors the window to the bottom with the
        // shared bottom-sheet animation.
        mDialog.window?.apply {
            addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            setDimAmount(0.5f)
            setGravity(Gravity.BOTTOM)
            setWindowAnimations(BaseDialog.ThemeStyles.bottomStyle)
        }
        return mDialog
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before onCreateDialog builds the dialog, otherwise it has no effect.
        setStyle(STYLE_NO_FRAME, StyleRes.baseDialogTheme)
    }
    
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogTopicFileBinding.inflate(inflater, container, false)
        return binding.root
    }
    
    override fun onStart() {
        super.onStart()
        // Size is set after super.onStart, once the dialog window is showing: full width and 75%
        // of the screen height, e.g. 1800 px on a 2400 px screen.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, (ScreenUtils.getScreenHeight() * 0.75).toInt())
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        // Views and adapters are wired before initData starts the collectors and queries that fill
        // them.
        initData()
    }
    
    private fun initViews() = binding.apply {
        // Mode 2 and other modes get a topic title, which depends on whether the items already
        // belong to a topic.
        tvTitle.text = when {
            mode == 0 -> "移动到"
            mode == 1 -> "复制到"
            else -> if (selectedIds.isEmpty()) "收藏到专题" else "更换专题"
        }
        tvDelete.setVisible(showDelete)
        tvDelete.setThrottledClick {
            onDelete?.invoke()
            // onDelete runs before the dialog closes; dismissAllowingStateLoss avoids an exception
            // if the fragment state was already saved.
            dismissAllowingStateLoss()
        }
        ivBack.setThrottledClick {
            // With only the opening folder left in the route, back closes the dialog instead of
            // navigating.
            if (dirRoute.size <= 1) {
                dismiss()
                return@setThrottledClick
            }
            //返回上一级目录
            val folder = dirRoute[dirRoute.size - 2]
            // Root content is the locally held topic list, so going back to a root pops the route
            // at once without a request. Any other folder is queried first and popped when its
            // contents arrive. Example: going back from route [Root, A, B] to A removes B only
            // after A's list loads.
            if (folder.isRoot) {
                //根目录文件夹选择
                updateFileAdapter(fileList)
                updateDirectory(folder, false)
            } else {
                pendingFolder = Pair(folder, false)
                viewModel.queryTopicFileList(folder.id)
            }
        }

        if (mode == 2) {
            //`收藏到专题`模式不显示头部目录
            rvDir.hide()
        } else {
            // 初始化目录列表，`选择移动目录` 或 `选择复制目录` 模式
            dirAdapter.setOnFolderClick { folder: TopicFolder ->
                if (folder.id == currentFolder.id) return@setOnFolderClick
                // Tapping a breadcrumb entry follows the same rule as back: a root is shown at
                // once, and other folders wait for their contents. Tapping the current folder does
                // nothing.
                if (folder.isRoot) {
                    updateFileAdapter(fileList)
                    updateDirectory(folder, false)
                } else {
                    pendingFolder = Pair(folder, false)
                    viewModel.queryTopicFileList(folder.id)
                }
            }
            
            rvDir.apply {
                adapter = dirAdapter
                layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            }
            dirAdapter.setData(dirRoute)
            // Scrolls the horizontal breadcrumb to the deepest entry so the current folder stays
            // visible.
            binding.rvDir.scrollToPosition(dirRoute.size - 1)
        }

        // 初始化文件列表
        binding.rvFile.apply {
            itemAnimator = null
        }
        fileAdapter.apply {
            onItemClick = { file ->
                if (isSelectMode) {
                    //刷新按钮状态
                    updateButtons()
                } else {
                    //进入文件夹目录
                    pendingFolder = Pair(
                        TopicFolder(file.nameWrapper, file.idWrapper), 
                        true
                    )
                    // Entering a folder builds a TopicFolder from the row's name and id and marks
                    // it as a push, so the route grows only once the folder's contents are loaded.
                    viewModel.queryTopicFileList(file.idWrapper)
                }
            }
            // Selection is turned on in the adapter only for select mode, matching the tap
            // handling above.
            multiSelectMode = isSelectMode
            binding.rvFile.adapter = this
            binding.rvFile.layoutManager = LinearLayoutManager(binding.rvFile.context)
        }
        
        tvCreate.setThrottledClick {
            // At the root level a new item is a topic; inside a folder it is a subfolder of
            // currentFolder.
            if (dirRoute.last().isRoot) {
                showCreateTopicDialog()
            } else {
                showCreateTopicFolderDialog()
            }
        }
        
        tvConfirm.setThrottledClick {
            when(mode) {
                // Moves and copies target currentFolder. Their outcome arrives later on
                // operationResults, which closes the dialog.
                0 -> viewModel.moveTopicFile(currentFolder.id, selectedIds)
                1 -> viewModel.copyTopicFile(currentFolder.id, selectedIds)
                2 -> {
                    // Looks up the adapter's selected position in fileList. With no valid
                    // selection onConfirm is skipped, but the dialog still closes.
                    val selectedTopic = fileList.getOrNull(fileAdapter.selectedPosition)?.topic
                    if (selectedTopic != null) {
                        onConfirm?.invoke(selectedTopic)
                    }
                    dismissAllowingStateLoss()
                }
            }
        }

        // Sets the create label and confirm state for the opening folder before any data arrives.
        updateButtons()
    }

    /**
     * Pushes folder onto the route, or pops entries until folder is the last one, so when popping,
     * folder must already be in the route. It then makes folder current and refreshes the
     * breadcrumb and buttons. Example: popping to Root from [Root, A, B] removes B, then A.
     */
    private fun updateDirectory(folder: TopicFolder, push: Boolean) {
        if (push) {
            dirRoute.add(folder)
        } else {
            while (folder.id != dirRoute.last().id) {
                dirRoute.removeAt(dirRoute.size - 1)
            }
        }
        currentFolder = folder
        dirAdapter.setData(dirRoute)
        binding.rvDir.scrollToPosition(dirRoute.size - 1)
        updateButtons()
    }

    private fun initData() {
        //文件夹内容功能
        lifecycleScope.launch { 
            // Each emission is one folder's listing. Any pending navigation is applied first so
            // the route and the list change together, then only folder entries are shown.
            viewModel.knowledgeList.collect {
                pendingFolder?.let {
                    //update directory
                    updateDirectory(it.first, it.second)
                }
                // Cleared after every emission, so a reload of the same folder, such as after
                // creating a subfolder, leaves the route untouched.
                pendingFolder = null
                //只显示文件夹
                updateFileAdapter(it.content.filter { content -> content.folder })
            }
        }
        
        //移动/复制
        lifecycleScope.launch {
            viewModel.operationResults.collect {
                // On success, onConfirm receives the topic at the selected row of fileList, or an
                // empty TopicSimpleResp when none is selected. On failure, the server message is
                // shown, or a default text naming copy or move.
                if(it.second.isCodeSuc()) {
                    ToastUtils.show(if(it.first == FileOpType.CopyFile) "复制成功" else "移动成功")
                    val selectedFile = fileList.getOrNull(fileAdapter.selectedPosition)
                    onConfirm?.invoke(selectedFile?.topic ?: TopicSimpleResp())
                }else {
                    ToastUtils.show(it.second.errMsg.ifEmpty { "${if(it.first == FileOpType.CopyFile) "复制" else "移动"}失败，请稍后再试" })
                }
                // The dialog closes after every result, successful or not.
                dismiss()
            }
        }
        
        //查询知识库列表
        if (isNewVersion) {
            // New-version sessions load editable topics directly from the API; otherwise the
            // shared topic flow is collected and a refresh is requested.
            queryNewVersionTopic()
        }else {
            lifecycleScope.launch {
                // Read-only topics are dropped. The list is redrawn only when the route ends at a
                // root, so a topic update never replaces a folder listing on screen.
                appViewModel.topicsFlow.collect { topics ->
                    fileList.clear()
                    //只罗列可编辑专题
                    fileList.addAll(topics.filter { topic -> !topic.readOnly }.map { topic ->
                        FileContent().apply {
                            this.topic = topic
                            select = selectedIds.contains(topic.topicId)
                        }
                    })
                    //在根目录，则刷新文件列表
                    if (dirRoute.last().isRoot) {
                        updateFileAdapter(fileList)
                    }
                }
            }
            //更新专题列表
            appViewModel.queryTopicSimple()
        }
        
        //文件夹内容
        if (!isSelectMode) {
            // Folder contents are needed only in modes 0 and 1; select mode works on topics alone.
            viewModel.queryTopicFileList(dirRoute.last().id)
        }
    }
    
    /**
     * 仅查询专题
     */
    private fun queryNewVersionTopic() = lifecycleScope.launch {
        // Asks for page 0 with up to 1000 editable entries in a single request.
        val response = SessionManager.apiService.getEditableKnowledge(0, 1000)
        // Skips all view updates if the coroutine was cancelled while the request ran.
        if (!isActive) return@launch
        val content = response.data?.content
        // A failed response or missing content leaves fileList and the shown list unchanged.
        if (response.isSuc() && content != null) {
            fileList.clear()
            fileList.addAll(content.map {
                val topicSimple = it.asTopicSimple()
                FileContent().apply {
                    topic = topicSimple
                    select = selectedIds.contains(topicSimple.topicId)
                }
            })
            //在根目录，则刷新文件列表
            if (dirRoute.last().isRoot) {
                updateFileAdapter(fileList)
            }
        }
    }
    
    private fun showCreateTopicDialog() {
        val activity = activity ?: return
        TopicManageDialog(activity) { topic, desc ->
            lifecycleScope.launch {
                // Both branches create the topic remotely with different trailing arguments. On
                // success the topic list is reloaded from the same source initData used, and that
                // source's handler redraws the root list.
                val response = if (!isNewVersion) {
                    viewModel.createTopicRemote(topic, desc, null, null)
                }else {
                    viewModel.createTopicRemote(topic, desc, true, false)
                }
                if (response.isSuc()) {
                    //更新专题列表
                    if (isNewVersion) {
                        queryNewVersionTopic()
                    }else {
                        appViewModel.queryTopicSimple()
                    }
                }else {
                    ToastUtils.show(response.errMsg.ifEmpty { "创建专题失败，请稍后再试" })
                }
            }
        }.createAndShow()
    }
    
    private fun showCreateTopicFolderDialog() {
        val activity = activity ?: return
        EditDialog(activity, DialogType.CreateFile)
            .setTitle("新建文件夹")
            .setHint("请输入文件夹名称")
            .setMessage("新建文件夹")
            .setOnConfirm { dialog, name ->
                if (name.isEmpty()) {
                    // An empty name keeps the edit dialog open and sends nothing.
                    ToastUtils.show("请输入文件夹名称")
                    return@setOnConfirm
                }
                lifecycleScope.launch {
                    val response = SessionManager.apiService
                        .createFileFolder(currentFolder.id, CreateTopicFolderReq(name))
                    // After success the current folder is reloaded so the new subfolder appears.
                    // The edit dialog is dismissed whether or not the request succeeded.
                    if (response.isSuc()) {
                        //更新文件夹列表
                        viewModel.queryTopicFileList(currentFolder.id)
                    }else {
                        ToastUtils.show(response.errMsg.ifEmpty { "新建文件夹失败，请稍后再试" })
                    }
                    dialog?.dismiss()
                }
            }
            .setOnCancel { dialog ->
                dialog?.dismiss()
            }
            .create()
            .show()
    }
    
    private fun updateFileAdapter(retrieved: List<FileContent>) {
        //非选择模式下过滤掉待操作项和锁定项
        val filterBy = retrieved.filter {
            // Outside select mode, the items being moved or copied and any locked entries are
            // removed, so none of them can be chosen as a destination. Select mode shows every
            // row.
            isSelectMode || (!selectedIds.contains(it.id) && !it.locked)
        }
        fileAdapter.setData(filterBy)
    }
    
    private fun updateButtons() = binding.apply {
        tvCreate.text = if (dirRoute.last().isRoot) "新建专题" else "新建文件夹"
        tvConfirm.isEnabled = if (isSelectMode) {
            //已选择且不在已选列表中
            val selectedFile = fileList.getOrNull(fileAdapter.selectedPosition)
            // In select mode, confirm needs a selected row whose topic isn't already one of
            // selectedIds, so picking a current topic again is refused.
            selectedFile != null && !selectedIds.contains(selectedFile.topic?.topicId)
        }else {
            //模式0和1不允许选择已选目录和根目录
            dirRoute.last().run {
                // In modes 0 and 1 the destination must be a non-root folder, other than the one
                // the dialog opened in, and not one of the items being moved. Example: opened at A
                // with route [Root, A], confirm stays disabled until the user enters a subfolder
                // of A.
                !isRoot && id != rootFolder.id && !selectedIds.contains(id)
            }
        }
    }

}
