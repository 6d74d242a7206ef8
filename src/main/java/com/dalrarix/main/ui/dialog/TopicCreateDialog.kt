/*
 * Builds a bottom-sheet dialog that obtains a topic and lets the user add material to it through
 * WeChat import, the system file picker, a search flow or a pasted URL. The topic is either passed
 * in or created on the server as an unnamed topic. createFragment registers the file-picker
 * launcher, then gets or creates the topic and hands it to bindTopic. bindTopic fetches a
 * TopicViewModel keyed by the topic id, starts the upload pipeline through startUpload and feeds
 * pending files into it. Upload callbacks update fileAdapter on the activity's lifecycle scope,
 * and updateDocumentVisibility switches between the upload entries and the file list. Each of the
 * four upload entries shows a toast and stops until bindTopic has set viewModel.
 */
package com.dalrarix.main.ui.dialog

import config.UrlConfig
import android.app.Activity
import android.content.Intent
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalrarix.common.dialog.ConfirmDialog
import com.dalrarix.common.dialog.DialogType
import com.dalrarix.common.dialog.EditDialog
import com.dalrarix.common.provider.UserServiceProvider
import com.dalrarix.framework.R
import com.dalrarix.framework.base.BaseDialog
import com.dalrarix.framework.base.BaseDialogFragment
import com.dalrarix.framework.ext.noItemAnimation
import com.dalrarix.framework.ext.extractUrl
import com.dalrarix.framework.ext.setInvisible
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.framework.ext.show
import com.dalrarix.framework.ext.dp
import com.dalrarix.framework.utils.AndroidUtils
import com.dalrarix.framework.utils.AppGlobals
import com.dalrarix.framework.utils.TextHelper
import com.dalrarix.main.adapter.UploadFileAdapter
import com.dalrarix.main.databinding.DialogCreateTopicV2Binding
import com.dalrarix.main.ui.activity.CommonWebViewActivity
import com.dalrarix.main.ui.activity.TopicChatActivity
import com.dalrarix.main.utils.TopicHelper
import com.dalrarix.main.viewmodel.TopicViewModel
import com.dalrarix.network.params.CreateTopicReq
import com.dalrarix.network.params.FileContent
import com.dalrarix.network.params.TopicResp
import decoration.SpaceItemDecoration
import coroutine.launchSafely
import shape.ShapeUtils
import log.LogUtil
import app.lifecycle.ScreenUtils
import app.session.SessionManager
import files.FileUtils
import toast.ToastUtils
import java.io.File
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

/**
 * 新建专题弹窗
 */
class TopicCreateDialog constructor(
    activity: FragmentActivity,
    private val dialogType: Int,
    private val topic: TopicResp? = null,      // 已有专题时传入，null 则自动新建
    private val files: List<FileContent>? = null, // 初始待添加的文件
    private val onDismiss: (() -> Unit)? = null,  // 弹窗关闭回调
    private val onUploadsComplete: (() -> Unit)? = null,    // 文件上传完成时回调
) : BaseDialogFragment.DialogBuilder<TopicCreateDialog>(activity) {

    /**
     * Inflated while the builder is constructed, before any fragment exists, so setupViews in init
     * can already style and wire the views.
     */
    private val binding = DialogCreateTopicV2Binding.inflate(LayoutInflater.from(activity))

    /**
     * Stays null until bindTopic runs after the topic is loaded or created.
     */
    private var viewModel: TopicViewModel? = null
    /**
     * Assigned in the fragment's create callback; until then launchFilePicker's safe call does
     * nothing.
     */
    private var filePickerLauncher: ActivityResultLauncher<Intent>? = null

    /**
     * Each row's delete action passes the item and its adapter position to confirmDeleteFile,
     * which asks before removing it.
     */
    private val fileAdapter = UploadFileAdapter().apply {
        onDeleteClick = { data, position ->
            confirmDeleteFile(data, position)
        }
    }

    /**
     * Text of the last search, used to prefill the input when it reopens. It is cleared when the
     * input is dismissed unsent or the results dialog closes without a reopen.
     */
    private var lastInputText: String = ""
    /** 会员页只打开一次 */
    private var membershipShown = false

    init {
        val root = binding.root
        setContentView(root)
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
        // Height is 60% of screen width, not screen height; for example, a 1080 px wide screen
        // gives 648 px.
        setHeight((ScreenUtils.getScreenWidth() * 0.6f).toInt())
        setGravity(Gravity.BOTTOM)
        setWindowAnimations(BaseDialog.ThemeStyles.bottomStyle)
        // setupViews runs last, after the window settings; its returned binding is ignored here.
        setupViews()
    }

    /** 已开通会员（未过期）时打开额度充值页，否则打开会员购买页；只打开一次 */
    private fun showMembershipPage() {
        // Once a page has opened, later quota failures in this dialog open nothing more.
        if (membershipShown) return
        // With no user info the expiry string is empty, and TextHelper.isNotExpired decides which
        // page follows.
        val expiryDate = UserServiceProvider.getUserInfo()?.expiryDate.orEmpty()
        val isMember = TextHelper.isNotExpired(expiryDate)
        val url = if (isMember) {
            "${UrlConfig.host("service.example")}/h5-search-credit-charge?client=android"
        } else {
            "${UrlConfig.host("service.example")}/h5-membership?client=android"
        }
        CommonWebViewActivity.start(activity, url, "")
        membershipShown = true
    }

    private fun setupViews(): DialogCreateTopicV2Binding {
        // 背景
        binding.root.background = ShapeUtils.cornerShape(AndroidUtils.getColor2(R.color.color_dialog_background), 10.dp(), 10.dp())

        binding.clContainer.background = ShapeUtils.createShape(0, 10.dp(), AndroidUtils.getColor2(R.color.color_border), 1.dp())

        binding.llContainer.background = ShapeUtils.createShape(0, 10.dp(), AndroidUtils.getColor2(R.color.color_border), 1.dp(), 2.dp(), 2.dp())

        // When dialogType is 2 the button only closes the dialog. Otherwise it opens the chat for
        // the view model's topic and closes; if no topic is set yet, the click does nothing.
        binding.tvCreate.setThrottledClick {
            if (dialogType == 2) {
                dismiss()
            } else {
                viewModel?.topic?.let { topic ->
                    TopicChatActivity.launch(activity, topic.id)
                    dismiss()
                }
            }
        }

        // 标题文字
        binding.tvTitle.text = AndroidUtils.getString(
            when (dialogType) {
                // Types 0 and 2 share the create title; every other value gets the add-content
                // title.
                0, 2 -> R.string.topic_create_title
                else -> R.string.topic_add_content_title
            }
        )

        // 创建按钮文字
        binding.tvCreate.text = AndroidUtils.getString(
            when (dialogType) {
                2 -> R.string.topic_done
                else -> R.string.topic_create
            }
        )

        // 各上传入口
        binding.llWxUpload.setThrottledClick {
            startWxUpload()
        }
        binding.llFileUpload.setThrottledClick {
            openFilePicker()
        }
        binding.llSearch.setThrottledClick {
            showSearchInput()
        }
        binding.llLink.setThrottledClick {
            showUrlInput()
        }

        // fileAdapter
        binding.rvDocument.apply {
            // The list shows uploading and uploaded files, rows spaced 8 dp apart, with item
            // animations turned off.
            adapter = fileAdapter
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(SpaceItemDecoration(8.dp()))
            noItemAnimation()
        }

        return binding
    }

    /** 搜索输入：先隐藏当前弹窗，发送后打开搜索结果弹窗 */
    private fun showSearchInput() {
        // Read once into a local so the null check and the rest of the method see the same value.
        val vm = viewModel
        if (vm == null) {
            ToastUtils.show("初始化中，请稍后再试")
            return
        }
        // This dialog is hidden while the input and search dialogs are open. Both the send and
        // unsent-dismiss paths call showAgain to bring it back.
        hide()
        val lastText = lastInputText
        val hint = AndroidUtils.getString(R.string.search_input_hint)
        // On send, the text is stored before the results dialog opens, so a later reopen can
        // prefill it.
        NextQuestionDialog(activity, lastText, hint, false, false, onSend = { text, _ ->
            setLastInputText(text)
            TopicCreateSearchDialog.show(
                activity.supportFragmentManager,
                text,
                onDismiss = { isReopen ->
                    showAgain()
                    if (isReopen) {
                        // Reopening re-hides this dialog and shows the input again, prefilled with
                        // the text just searched.
                        showSearchInput()
                    } else {
                        setLastInputText("")
                    }
                }
            )
        }, onDismissCallback = {
            setLastInputText("")
            showAgain()
        }).createAndShow()
    }

    private fun showUrlInput() {
        // Same guard as the other entries; the URL dialog opens only after bindTopic has set the
        // view model.
        if (viewModel == null) {
            ToastUtils.show("初始化中，请稍后再试")
            return
        }
        showUrlEditDialog()
    }

    /** 弹出网址输入弹窗，确认后上传链接 */
    private fun showUrlEditDialog() {
        val dialog = EditDialog(
            activity,
            DialogType.UploadUrl
        )
            .setTitleRes(R.string.upload_url_title)
            .setHintRes(R.string.upload_url_hint)
            .setOnConfirm { d, text ->
                if (text.isEmpty()) {
                    ToastUtils.show("请输入或粘贴网址")
                } else if (text.extractUrl()?.isNotEmpty() == true) {
                    // The check uses extractUrl, but the whole entered text is what gets uploaded.
                    sendUrlFile(text)
                } else {
                    ToastUtils.show("请输入正确的网址")
                }
                d?.dismiss()
            }
            .setOnCancel {
                it?.dismiss()
            }
            .create()
        dialog.show()
    }

    /** 上传链接 */
    private fun sendUrlFile(url: String) {
        viewModel?.uploadLink(url)
    }

    /** 微信导入 */
    private fun startWxUpload() {
        // The toast covers the case where viewModel is still null.
        viewModel?.startWechatImport()
            ?: ToastUtils.show("初始化中，请稍后再试")
    }

    /** 记录最后一次搜索输入 */
    private fun setLastInputText(text: String) {
        lastInputText = text
    }

    /**
     * An empty list hides the list, shows the upload entries and disables the create button; a
     * non-empty list does the reverse. setInvisible is used rather than a gone state.
     */
    private fun updateDocumentVisibility() {
        if (fileAdapter.getItemCount() == 0) {
            fileAdapter.clearData()
            binding.rvDocument.setInvisible()
            binding.llContainer.show()
            binding.tvCreate.isEnabled = false
        } else {
            binding.rvDocument.show()
            binding.llContainer.setInvisible()
            binding.tvCreate.isEnabled = true
        }
    }

    /**
     * Wires the fragment's dismiss listener, file-picker launcher and topic loading, then returns
     * the fragment to the builder.
     */
    override fun createFragment(): BaseDialogFragment {
        val fragment = super.createFragment()

        fragment.setOnDismissListener { onDismiss?.invoke() }

        // registerForActivityResult has to be called before the fragment reaches STARTED, so it
        // happens in the create callback and not at click time.
        fragment.setCreateCallback {
            // 在 fragment 创建后注册文件选择 launcher
            filePickerLauncher = fragment.registerForActivityResult(
                ActivityResultContracts.StartActivityForResult()
            ) { result ->
                if (result.resultCode == Activity.RESULT_OK) {
                    // Any exception while converting URIs is logged, and the clip items not yet
                    // processed are skipped.
                    try {
                        // 处理多文件选择结果
                        if (result.data?.clipData != null) {
                            // 多文件选择
                            val clipData = result.data!!.clipData
                            // With multiple selection, the picker returns clipData. A single pick
                            // may come back only in data. Items that FileUtils.getFileFromUri cannot turn
                            // into a file are skipped.
                            for (i in 0 until clipData!!.itemCount) {
                                val fileUri = clipData.getItemAt(i).uri
                                // If the fragment has no activity, or FileUtils returns null, the
                                // item is skipped without notice.
                                val file = fragment.activity?.let { FileUtils.getFileFromUri(fileUri, it) }
                                file?.let { uploadLocalFile(it) }
                            }
                        } else if (result.data?.data != null) {
                            // 单文件选择
                            val fileUri = result.data!!.data!!
                            val file = fragment.activity?.let { FileUtils.getFileFromUri(fileUri, it) }
                            file?.let { uploadLocalFile(it) }
                        }
                    } catch (e: Exception) {
                        LogUtil.error(e)
                    }
                }
            }
        }

        // 显示时初始化：优先用传入的 topic，否则调用接口新建
        if (topic != null) {
            // With a given topic, the create button is enabled right away; later progress or
            // delete events may disable it again through updateDocumentVisibility.
            fragment.lifecycleScope.launchSafely {
                bindTopic(topic, fragment.lifecycleScope)
                binding.tvCreate.isEnabled = true
            }
        } else {
            // Creates a new topic named by this literal and its other two request fields. On
            // failure the fragment closes and shows the server message, or a default string when
            // that message is empty.
            fragment.lifecycleScope.launchSafely {
                val newTopic = SessionManager.apiService.createTopic(
                    CreateTopicReq("未命名", "", true)
                )
                val data = newTopic.data
                if (newTopic.isSuc() && data != null) {
                    bindTopic(data, fragment.lifecycleScope)
                } else {
                    fragment.dismissAllowingStateLoss()
                    ToastUtils.show(newTopic.errMsg.ifEmpty { AndroidUtils.getString(R.string.topic_create_failed) })
                }
            }
        }

        return fragment
    }

    /** 绑定专题：获取 ViewModel，开始上传并监听待添加的文件 */
    fun bindTopic(topic: TopicResp, scope: CoroutineScope) {
        // Called before the view model is fetched, with the same topic id.
        TopicHelper.setSource(topic.id)

        // The store is keyed by topic id, so dialogs opened for the same topic get the same
        // view-model instance.
        viewModel = AppGlobals.fragmentViewModelStore.get(
            topic.id,
            TopicViewModel::class.java
        )
        viewModel?.apply {
            setInput(topic.id)
            setTopic(topic)
            conversationId = topic.dirRootId
        }

        // Upload callbacks are registered before any pending files are added below.
        startUpload(topic.dirRootId)

        // Only files whose uploadFailMsg is exactly empty pass; a null message is filtered out.
        // apply gives each passed object a new uuid in place, and adapter rows are matched by that
        // uuid.
        this.files?.filter { it.uploadFailMsg?.length == 0 }?.takeIf { it.isNotEmpty() }?.let { list ->
            val files = list.map {
                it.apply { this.uuid = UUID.randomUUID().toString() }
            }
            viewModel?.addPendingFiles(
                files = files.map { it.id },
                fileContents = files
            )
        }

        // This collection runs in the given scope, so it lasts as long as this dialog's fragment,
        // not as long as the activity.
        scope.launchSafely {
            // The collector receives each emitted list of file contents and adds it as pending
            // files.
            viewModel?.fileContents?.collect(PendingFilesCollector(this@TopicCreateDialog))
        }
    }

    private fun uploadLocalFile(file: File) {
        viewModel?.uploadLocalFile(file)
    }

    private fun openFilePicker() {
        val vm = viewModel
        if (vm == null) {
            ToastUtils.show("初始化中，请稍后再试")
            return
        }
        launchFilePicker()
    }

    private fun launchFilePicker() {
        // Asks for any MIME type, openable content only, multiple selection, and allows sources
        // that are not local.
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.setType("*/*")
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
        intent.putExtra(Intent.EXTRA_LOCAL_ONLY, false)

        filePickerLauncher?.launch(intent)
    }

    fun confirmDeleteFile(data: FileContent, position: Int) {
        ConfirmDialog(activity)
            .setTitle("确认删除")
            .setMessage("删除后无法恢复")
            .setConfirmColor(AndroidUtils.getColor2(R.color.color_danger))
            .setOnConfirm { dialog ->
                if (data.id.isNotEmpty()) {
                    // Deletion only goes ahead for items with a non-empty id; for others the
                    // confirm button has no effect.
                    viewModel?.deleteTopicFile(listOf(data.id))
                    dialog?.dismiss()
                    // Uses the position captured when the row was clicked.
                    fileAdapter.removeItemAt(position)
                    updateDocumentVisibility()
                }
            }
            .setOnCancel { dialog ->
                dialog?.dismiss()
            }
            .createAndShow()
    }

    fun startUpload(dirRootId: String? = null) {
        // Without a view model, none of the callbacks below are registered.
        val vm = viewModel ?: return
        vm.uploadFile(dirRootId, onProgressUpdate = { data, value ->
            LogUtil.debug("isUploading:${data.isUploading} fileProgress:${data.progress} progress :$value")
            activity.lifecycleScope.launchSafely {
                // True when the item's id is in the view model's selectedIds; such items are kept
                // out of the list or removed from it.
                val hasServerReportedInsufficientQuota =
                    (viewModel?.selectedIds?.contains(data.id) == true)
                // Rows are matched by uuid, so an unknown uuid adds a row and a known one replaces
                // that row.
                val indexOfFirst = fileAdapter.getData().indexOfFirst { it.uuid == data.uuid }
                if (indexOfFirst == -1) {
                    if (hasServerReportedInsufficientQuota) return@launchSafely
                    fileAdapter.addItem(data)
                } else {
                    if (hasServerReportedInsufficientQuota) {
                        fileAdapter.removeItemAt(indexOfFirst)
                        return@launchSafely
                    }
                    fileAdapter.setItem(indexOfFirst, data)
                }
                // Fires on every update with isUploading false (a null value does not count) and
                // value above 0, so it can fire more than once.
                if (data.isUploading == false && value > 0) {
                    onUploadsComplete?.invoke()
                }
                updateDocumentVisibility()
            }
        }, onError = { msg, uuid ->
            activity.lifecycleScope.launchSafely {
                // Shows the error, then removes the row whose uuid matches; an unknown uuid
                // changes nothing in the list.
                ToastUtils.show(msg)
                val index = fileAdapter.getData().indexOfFirst { it.uuid == uuid }
                if (index != -1) {
                    fileAdapter.removeItemAt(index)
                    fileAdapter.notifyItemRemoved(index)
                    updateDocumentVisibility()
                }
            }
        }, onInsufficientQuota = { uuid ->
            activity.lifecycleScope.launchSafely {
                // Removes the matching row first, then opens the membership page once through
                // showMembershipPage.
                val index = fileAdapter.getData().indexOfFirst { it.uuid == uuid }
                if (index != -1) {
                    fileAdapter.removeItemAt(index)
                    fileAdapter.notifyItemRemoved(index)
                    updateDocumentVisibility()
                }
                // 额度不足 → 跳会员页（只打开一次）
                showMembershipPage()
            }
        },)
    }

    /**
     * Applies the same filter and uuid assignment as bindTopic's initial files to each list the
     * view model emits, and adds the result as pending files. A null or fully filtered list adds
     * nothing.
     */
    private class PendingFilesCollector(private val dialog: TopicCreateDialog) : FlowCollector<List<FileContent>?> {
        override suspend fun emit(value: List<FileContent>?) {
            value?.filter { it.uploadFailMsg?.length == 0 }
                ?.takeIf { it.isNotEmpty() }?.let { list ->
                val files = list.map {
                    it.apply { this.uuid = UUID.randomUUID().toString() }
                }
                dialog.viewModel?.addPendingFiles(
                    files = files.map { it.id },
                    fileContents = files
                )
            }
        }
    }
}
