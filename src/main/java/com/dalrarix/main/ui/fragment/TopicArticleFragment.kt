/*
 * Shows a topic's articles in a list and runs the per-article actions. initData collects the
 * shared view model's article state, and each emission rebinds the RecyclerView through
 * setupRecyclerView. onResume asks the view model to reload. Each action that succeeds on the
 * server also calls reload, so the list refreshes through that same collector rather than being
 * changed here. The more button opens ArticleChooseDialog with four callbacks: pin toggle, import,
 * delete after confirmation, and rename through an edit dialog.
 */
package com.dalrarix.main.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalrarix.common.dialog.ConfirmDialog
import com.dalrarix.common.dialog.DialogType
import com.dalrarix.common.dialog.EditDialog
import com.dalrarix.framework.base.BaseBindingFragment
import com.dalrarix.framework.ext.latestValue
import com.dalrarix.framework.ext.hide
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.framework.ext.setVisible
import com.dalrarix.framework.utils.AndroidUtils
import com.dalrarix.framework.utils.AppGlobals
import com.dalrarix.main.adapter.TopicArticleAdapter
import com.dalrarix.main.databinding.FragmentTopicArticleBinding
import com.dalrarix.main.ui.dialog.ArticleChooseDialog
import com.dalrarix.main.utils.TopicHelper
import com.dalrarix.main.viewmodel.TopicViewModel
import com.dalrarix.network.params.ChangeArticleTitleReq
import com.dalrarix.network.params.NewArticleItem
import coroutine.launchSafely
import app.res.ColorRes
import app.session.SessionManager
import toast.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TopicArticleFragment : BaseBindingFragment<FragmentTopicArticleBinding>() {
    /**
     * Looked up through AppGlobals under TopicHelper.getSource() instead of this fragment's own
     * view model provider.
     */
    private var viewModel: TopicViewModel =
        AppGlobals.fragmentViewModelStore.get(TopicHelper.getSource(), TopicViewModel::class.java)

    // The activity result is not used.
    private val launcher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }

    /**
     * The collector rebinds on every emission of articleState, so a single reload call produces a
     * single full data replacement in the adapter.
     */
    override fun initData() {
        lifecycleScope.launchSafely {
            viewModel.articleState.collect {
                setupRecyclerView(it.list)
            }
        }
    }

    /**
     * The adapter is created once for each fragment instance when the property is initialized. Its
     * item and more-button callbacks route to onItemClick and onItemMoreClick.
     */
    private val adapter = TopicArticleAdapter().apply {
        setOnItemClick {
            onItemClick(it)
        }
        setOnMoreClick { item, view ->
            onItemMoreClick(item, view)
        }
    }

    /**
     * Returns null and drops the list when binding is null. The empty text and empty image show
     * exactly when the list is empty: 0 items shows both, and 3 items hides both.
     */
    private fun setupRecyclerView(list: List<NewArticleItem>): RecyclerView? {
        return binding?.recyclerView?.apply {
            // The adapter and layout manager are qualified because inside apply, the bare name
            // adapter would resolve to RecyclerView's own property.
            adapter = this@TopicArticleFragment.adapter
            layoutManager = LinearLayoutManager(context)
            binding?.tvEmpty.setVisible(list.isEmpty())
            binding?.ivEmpty.setVisible(list.isEmpty())
            this@TopicArticleFragment.adapter.setData(list)

            binding?.tvBottomLine.hide()
            // The subscription status is applied only when the view model holds a non-null latest
            // value; otherwise the adapter keeps whatever status it had.
            viewModel.subscriptionStatus.latestValue()?.let {
                this@TopicArticleFragment.adapter.setSubscriptionStatus(it)
            }
        }
    }

    /**
     * Item animations are turned off for the repeated full replacements made by setupRecyclerView.
     * A throttled tap on the root emits true into editableFlow, and because emit suspends, it runs
     * in a coroutine.
     */
    override fun initView(view: View, savedInstanceState: Bundle?) {
        binding?.apply {
            recyclerView.itemAnimator = null
            rootView.setThrottledClick {
                lifecycleScope.launchSafely {
                    viewModel.editableFlow.emit(true)
                }
            }
        }
    }

    /**
     * Reloading on every resume refreshes the list after returning from the editor opened by
     * onItemClick.
     */
    override fun onResume() {
        super.onResume()
        viewModel.reload()
    }

    /**
     * Does nothing while context is null, that is, when the fragment is not attached.
     */
    private fun onItemClick(item: NewArticleItem) {
        context?.let {
            TopicHelper.openMilkdownEditor(it, item.id, item.title, viewModel.hasMultipleTurns())
        }
    }

    /**
     * The dialog receives the pinned flag, the inverse of item.topicAbstract and the
     * multiple-turns flag, followed by four callbacks in this order: pin toggle, import, delete,
     * rename.
     */
    private fun onItemMoreClick(item: NewArticleItem, view: View) {
        activity?.let { fragmentActivity ->
            val dialog = ArticleChooseDialog(
                fragmentActivity,
                item.pinned,
                !item.topicAbstract,
                viewModel.hasMultipleTurns(),
                {
                    // Toggles the pinned state of the article.
                    if (item.pinned) {
                        lifecycleScope.launchSafely {
                            val resp = SessionManager.apiService.unpinArticle(item.id)
                            if (resp.isCodeSuc()) {
                                viewModel.reload()
                            } else {
                                withContext(Dispatchers.Main) { ToastUtils.show(resp.errMsg) }
                            }
                        }
                    } else {
                        lifecycleScope.launchSafely {
                            val resp = SessionManager.apiService.pinArticle(item.id)
                            if (resp.isCodeSuc()) {
                                viewModel.reload()
                            } else {
                                // On failure this branch reports through toast(), while the unpin
                                // branch switches to Main and uses ToastUtils.
                                toast(resp.errMsg)
                            }
                        }
                    }
                },
                {
                    lifecycleScope.launchSafely {
                        val resp = SessionManager.apiService.importArticle(item.id)
                        // A successful import only shows a message and does not reload the list.
                        if (resp.isCodeSuc()) {
                            withContext(Dispatchers.Main) {
                                ToastUtils.show("已成功复制到「知识库」！")
                            }
                        } else {
                            withContext(Dispatchers.Main) {
                                ToastUtils.show(resp.errMsg)
                            }
                        }
                    }
                },
                {
                    // Deletion runs only from the confirm button, and both buttons dismiss the
                    // dialog.
                    ConfirmDialog(fragmentActivity)
                        .setTitle("确定删除")
                        .setMessage("您确定要将此文章删除吗？")
                        .setConfirmColor(AndroidUtils.getColor2(ColorRes.colorLowerO))
                        .setOnConfirm { nd -> deleteTopicArticle(item); nd?.dismiss() }
                        .setOnCancel { nd -> nd?.dismiss() }
                        .createAndShow()
                },
                {
                    EditDialog(requireActivity(), DialogType.CreateFile)
                        .setTitle("修改标题")
                        .setHint("请输入标题")
                        .setMessage(item.title)
                        .setOnConfirm { nd, string ->
                            if (string.isNotEmpty()) {
                                lifecycleScope.launchSafely {
                                    val resp = SessionManager.apiService.updateArticleTitle(
                                        ChangeArticleTitleReq(item.id, string)
                                    )
                                    // The success message is shown on Main, then reload runs back
                                    // in the launching coroutine's context.
                                    if (resp.isCodeSuc()) {
                                        withContext(Dispatchers.Main) { ToastUtils.show("标题修改成功") }
                                        viewModel.reload()
                                    } else {
                                        withContext(Dispatchers.Main) { ToastUtils.show(resp.errMsg) }
                                    }
                                }
                            } else {
                                ToastUtils.show("请输入新的标题名称")
                            }
                            // Dismissal happens right away, before any launched request finishes,
                            // because launchSafely is not awaited.
                            nd?.dismiss()
                        }
                        .setOnCancel { nd -> nd?.dismiss() }
                        .create()
                        .show()
                })
            dialog.createAndShow()
        }
    }


    /**
     * Success shows a message and then reloads the list. Failure shows the server's error message
     * and leaves the list as it is.
     */
    private fun deleteTopicArticle(item: NewArticleItem) {
        lifecycleScope.launchSafely {
            val resp = SessionManager.apiService.deleteArticle(item.id)
            if (resp.isCodeSuc()) {
                withContext(Dispatchers.Main) {
                    ToastUtils.show("删除成功")
                }
                viewModel.reload()
            } else {
                withContext(Dispatchers.Main) {
                    ToastUtils.show(resp.errMsg)
                }
            }
        }
    }
}
