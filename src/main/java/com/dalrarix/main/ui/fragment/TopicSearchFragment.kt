/*
 * Shows the articles of one topic in a RecyclerView, either as a two-column grid (layout type 1)
 * or as a linear list, and handles opening, editing, moving, deleting, creating and URL-uploading
 * articles. All state comes from a TopicViewModel shared across the host activity. initData
 * collects its flows, and each flow drives the list, a dialog or a network call. Every successful
 * change, and every onResume, ends in viewModel.queryTopicResult(), which refreshes the list
 * through the questionAnswers flow. Only one of the two adapters is attached at a time, chosen by
 * the layout type.
 */
package com.dalrarix.main.ui.fragment

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.session.SessionManager
import com.dalrarix.common.dialog.ConfirmDialog
import com.dalrarix.common.dialog.DialogType
import com.dalrarix.common.dialog.EditDialog
import com.dalrarix.common.model.Search
import com.dalrarix.common.pop.EasyPopup
import com.dalrarix.common.provider.MainServiceProvider
import com.dalrarix.common.utils.AppPreferences
import com.dalrarix.framework.adapter.HeaderFooterAdapter
import com.dalrarix.framework.base.BaseBindingFragment
import com.dalrarix.framework.ext.hide
import com.dalrarix.framework.ext.inflateLayout
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.framework.ext.setVisible
import com.dalrarix.framework.ext.dp
import com.dalrarix.framework.utils.AndroidUtils
import com.dalrarix.main.LayoutIds
import com.dalrarix.main.ViewIds
import com.dalrarix.main.adapter.TopicSearchAdapter
import com.dalrarix.main.adapter.TopicSearchGridAdapter
import com.dalrarix.main.bean.TopicFolder
import com.dalrarix.main.databinding.FragmentTopicSearchBinding
import com.dalrarix.main.editor.EditorActivity
import com.dalrarix.main.ui.dialog.TopicFileDialog
import com.dalrarix.main.viewmodel.FileOpType
import com.dalrarix.main.viewmodel.TopicViewModel
import com.dalrarix.network.event.EventTracker
import com.dalrarix.network.interceptor.RequestEnvironment
import com.dalrarix.network.params.CreateTopicFolderReq
import com.dalrarix.network.params.MoveTopicArticleReq
import com.dalrarix.network.params.QuestionAnswer
import com.dalrarix.network.params.UploadUrlReq
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.res.ColorRes
import toast.ToastUtils
import decoration.SpacingItemDecoration
/**
 * 专题文章列表
 */
class TopicSearchFragment : BaseBindingFragment<FragmentTopicSearchBinding>() {

    /**
     * Scoped to the activity rather than the fragment, so this fragment sees the same topicId,
     * flows and permission state as the other screens of that activity.
     */
    private val viewModel by lazy {
        ViewModelProvider(requireActivity())[TopicViewModel::class.java]
    }
    /**
     * Registered as a field initializer so it exists before the fragment starts. It is handed to
     * MainServiceProvider.toSearchInfo in onItemClick, and its results arrive in onSearchResult.
     */
    private val searchLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(),
            this::onSearchResult)
    /**
     * Both adapters route clicks to the same two handlers, so behaviour does not depend on which
     * layout is showing.
     */
    private val articleAdapter = TopicSearchAdapter().apply {
        setOnItemClick {
            onItemClick(it)
        }
        setOnMoreClick { question, view ->
            onItemMoreClick(question, view)
        }
    }
    private val folderAdapter = TopicSearchGridAdapter().apply {
        setItemClickListener {
            onItemClick(it)
        }
        setMoreClickListener { question, view ->
            onItemMoreClick(question, view)
        }
    }
    // 弹窗方向：1 在锚点上方，2 在锚点下方
    private var popupDirection = 2

    override fun initData() {
        lifecycleScope.launch {
            // The adapter matching the saved layout type is compared with the new list, and the
            // RecyclerView is rebuilt only when they differ. For example, if the grid adapter
            // already holds an equal list, nothing is redrawn. An empty list always goes through
            // so that tvEmpty is shown.
            viewModel.questionAnswers.collect {
                val adapter = if (AppPreferences.keyTopicLayoutType == 1) {
                    folderAdapter
                } else {
                    articleAdapter
                }
                if (it.isEmpty() || adapter.data != it) {
                    updateRecyclerView(AppPreferences.keyTopicLayoutType, it)
                }
            }
        }
        lifecycleScope.launch {
            // Each emission is a layout type. Passing null makes updateRecyclerView reuse the data
            // already in the attached adapter, so switching layouts needs no reload.
            viewModel.countFlow.collect {
                updateRecyclerView(it, null)
            }
        }
        lifecycleScope.launch {
            // A true value creates a new article with a default title, then opens it in the
            // editor.
            viewModel.getFollowing().collect {
                if (it) createFile("文章的标题")
            }
        }
        // 监听上传网址
        lifecycleScope.launch {
            viewModel.archived.collect {
                if (it) {
                    activity?.let { activity ->
                        // create input dialog
                        EditDialog(activity, DialogType.UploadUrl).setTitle("上传网址").setHint("https://www.example.com")
                            .setOnConfirm {  dialog, input ->
                                // check input
                                if (input.startsWith("http")) {
                                    // The check only requires the "http" prefix, which also admits
                                    // "https". The dialog is dismissed whether or not the input
                                    // passed.
                                    uploadUrl(input)
                                } else {
                                    ToastUtils.show("请输入正确的网址")
                                }
                                dialog?.dismiss()
                            }
                            .setOnCancel { dialog ->
                                dialog?.dismiss()
                            }
                            .create()
                            .show()
                    }
                }
            }
        }
        lifecycleScope.launch { // 监听移动文章的结果
            viewModel.operationResults.collect {
                // This collector reacts only to move results. The moves themselves are started
                // from the popup in onItemMoreClick.
                if (it.first == FileOpType.MoveArticle) {
                    if (it.second.isCodeSuc()) {
                        toast("移动成功")
                        viewModel.queryTopicResult()
                    } else {
                        // Falls back to a fixed message when the server sends an empty errMsg.
                        toast(it.second.errMsg.ifEmpty { "移动失败，请稍后再试" })
                    }
                }
            }
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        binding?.apply {
            // Disabling the animator means whole-list replacements from setData appear without
            // item animations.
            recyclerView.itemAnimator = null
            rootView.setThrottledClick {
                lifecycleScope.launch {
                    // Tapping the root view emits true into the shared editableFlow.
                    viewModel.editableFlow.emit(true)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the list reflects edits made in EditorActivity after returning
        // from it.
        viewModel.queryTopicResult()
    }

    private fun createFile(title: String) {
        showLoading()
        lifecycleScope.launch {
            val response = SessionManager.apiService.createTopicFile(
                viewModel.topicId, CreateTopicFolderReq(title)
            )
            // On success, the loading indicator is dismissed only inside the data block, after the
            // editor has been opened with the new article id.
            if (response.isCodeSuc()) {
                response.data?.let { qa ->
                    openArticleEditor(article = qa.id)
                    dismissLoading()
                }
            } else {
                dismissLoading()
                ToastUtils.show(response.errMsg)
            }
        }
    }

    private fun onItemClick(question: QuestionAnswer) {
        // Items carrying a session id open the search screen, and the rest open the editor. A null
        // question or engineType becomes an empty string for Search.Base.
        if (question.sessionId?.isNotEmpty() == true) {
            activity ?: return
            val item = Search.Base(question.question ?: "", question.sessionId ?: "",
                    engineType = question.engineType ?: "")
            MainServiceProvider.toSearchInfo(requireActivity(), searchLauncher, item)

        } else {
            context ?: return
            // The editor is read-only whenever viewModel.hasMultipleTurns() is false, which is the
            // same rule the popup uses for its "查看" label.
            EditorActivity.open(requireContext(), article = question.id,
                    isReadonly = !viewModel.hasMultipleTurns())
        }
    }

    // 文章的更多操作弹窗
    private fun onItemMoreClick(question: QuestionAnswer, anchorView: View) {
        val easyPopup = EasyPopup(requireActivity())
        val view = inflateLayout(LayoutIds.popupArticleMore, null)

        // 编辑/查看文章
        view.findViewById<TextView>(ViewIds.tvEdit)!!.apply {
            // The label and the editor's read-only flag come from the same hasMultipleTurns()
            // check, so they always agree.
            text = if (viewModel.hasMultipleTurns())  "编辑" else  "查看"
            setThrottledClick {
                easyPopup.dismiss()
                val act = activity ?: return@setThrottledClick
                EditorActivity.open(act, article = question.id,
                    isReadonly = !viewModel.hasMultipleTurns())
            }
        }

        // 移动文章
        view.findViewById<View>(ViewIds.tvMove)!!
            .setThrottledClick {
                easyPopup.dismiss()
                // The popup is dismissed before the permission check, so a refused user still sees
                // it close.
                if (!viewModel.hasMultipleTurns()) {
                    toast("您暂无权限移动，如有需要请联系专题创建人赋予权限")
                    return@setThrottledClick
                }
                // The picker starts at the topic root. The chosen folder's topicId becomes the
                // move target, and the result is reported through operationResults.
                TopicFileDialog.show3(parentFragmentManager, parentNames = mutableListOf(TopicFolder("专题", isRoot = true)),
                        parentIds = listOf(viewModel.topicId), sceneType = 2) {
                    // do move
                    viewModel.moveTopicArticle(question.id, it.topicId)
                }
            }

        // 删除文件
        view.findViewById<View>(ViewIds.tvDelete)!!
            .setThrottledClick {
                easyPopup.dismiss()
                if (!viewModel.hasMultipleTurns()) {
                    toast("您暂无权限删除专题文章，如有需要请联系专题创建人赋予权限")
                    return@setThrottledClick
                }
                val act = activity ?: return@setThrottledClick
                ConfirmDialog(act)
                    .setTitle("确定删除")
                    .setMessage("您确定要将此文章删除吗？")
                    .setConfirmColor(AndroidUtils.getColor2(ColorRes.colorDelete))
                    .setOnConfirm {
                        deleteTopicArticle(question)
                        it?.dismiss()
                    }.setOnCancel {
                        it?.dismiss()
                    }.createAndShow()
            }

        // The popup opens above the anchor when the space below it is smaller than the popup's
        // height. For example, on a 2400px screen, an anchor at y=2200 with height 60 leaves
        // 2400−2260=140px below. A popup measuring 300px then opens above, so popupDirection
        // becomes 1.
        val screenHeight = resources.displayMetrics.heightPixels
        val location = IntArray(2)
        anchorView.getLocationOnScreen(location)
        val anchorBottom = location[1] + anchorView.height
        easyPopup.contentView = view
        // Measuring with UNSPECIFIED specs gives the content's natural height before it is shown,
        // which the comparison below needs.
        view.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        // 下方空间不足时向上弹出
        popupDirection = if (screenHeight - anchorBottom < view.measuredHeight) {
            1
        } else {
            2
        }
        easyPopup.setFocusable(false)
        // The direction chosen above is passed to showAtAnchorView.
        easyPopup.showAtAnchorView(anchorView, popupDirection, 4, 0, (-6f).dp())
    }

    private fun deleteTopicArticle(question: QuestionAnswer) {
        lifecycleScope.launch {
            // Deletion is sent as moveFileArticleToTopic with a null target in
            // MoveTopicArticleReq. On success the list is re-queried.
            val response = SessionManager.apiService.moveFileArticleToTopic(
                question.id, MoveTopicArticleReq(null)
            )
            if (response.isCodeSuc()) {
                withContext(Dispatchers.Main) {
                    ToastUtils.show("删除成功")
                }
                viewModel.queryTopicResult()
            } else {
                ToastUtils.show(response.errMsg)
            }
        }
    }

    private fun openArticleEditor(article: String) {
        // The event is tracked before the context check, so it is recorded even if the fragment
        // has already detached.
        EventTracker.track(
            "TopicPageClick",
            mapOf("clickItem" to "clickEditArticle", "fileId" to article,
                "isReadonly" to !viewModel.hasMultipleTurns())
        )
        context ?: return
        EditorActivity.open(requireContext(), article = article,
            isReadonly = !viewModel.hasMultipleTurns())
    }

    private fun onSearchResult(ret: ActivityResult) {

    }

    private fun updateRecyclerView(layoutType: Int, list: List<QuestionAnswer>?): RecyclerView? {
        return binding?.recyclerView?.apply {
            // The previous data is read from the currently attached adapter before it is replaced
            // below. This order lets a null list carry the old items into the new adapter.
            val data = list ?: (adapter as? HeaderFooterAdapter<QuestionAnswer, *>)?.data
            val adapter = if (layoutType == 1) {
                folderAdapter
            } else {
                articleAdapter
            }
            this.adapter = adapter
            layoutManager = if (layoutType == 1) {
                // Spacing is added only when no decoration exists, so repeated switches to the
                // grid do not stack spacing.
                if (itemDecorationCount == 0) {
                    addItemDecoration(SpacingItemDecoration(2, 14.dp(), 10.dp(), true))
                }
                GridLayoutManager(context, 2)
            } else {
                // The linear layout removes every decoration, which clears the grid spacing.
                while (itemDecorationCount > 0) {
                    removeItemDecorationAt(0)
                }
                LinearLayoutManager(context)
            }
            // The empty hint shows when the data is null or has no items.
            binding?.tvEmpty?.setVisible(data.isNullOrEmpty())
            adapter.setData(data)
            binding?.tvBottomLine?.hide()
        }
    }

    private fun uploadUrl(url: String) {
        showLoading()
        lifecycleScope.launch {
            // The encrypted captcha payload is sent with the URL and the topicId. On success the
            // list is refreshed, and on failure an empty errMsg falls back to a fixed message.
            val text = RequestEnvironment.encryptCaptchaPayload()
            val response = SessionManager.apiService.uploadKnowledgeUrl(
                text, UploadUrlReq(url), viewModel.topicId)
            withContext(Dispatchers.Main) {
                if (response.isSuc()) {
                    viewModel.queryTopicResult()
                    dismissLoading()
                } else {
                    dismissLoading()
                    val message = response.errMsg.ifEmpty { "上传网址失败，请稍后再试" }
                    toast(message)
                }
            }
        }
    }
}
