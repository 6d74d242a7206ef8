/*
 * Shows the comment list for the currently selected PPT and lets the user like comments and post
 * new ones. The view model comes from an activity-wide store keyed by the selected area, so its
 * comment flow drives the list while this fragment only sends requests. Comments are requested
 * again on every resume and after each successful post. Liking, focusing the input and sending all
 * go through a login check first, and the action is retried once login succeeds.
 */
package com.dalrarix.main.ui.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalrarix.common.provider.LoginServiceProvider
import com.dalrarix.common.provider.UserServiceProvider
import com.dalrarix.common.utils.PptUtils
import com.dalrarix.common.viewmodel.PptViewModel
import com.dalrarix.framework.base.BaseBindingFragment
import com.dalrarix.framework.ext.latestValue
import com.dalrarix.framework.ext.hide
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.framework.ext.show
import com.dalrarix.framework.utils.AndroidUtils
import com.dalrarix.framework.utils.AppGlobals
import com.dalrarix.login.LoginUtil
import com.dalrarix.main.DrawableIds
import com.dalrarix.main.adapter.PptCommentAdapter
import com.dalrarix.main.databinding.FragmentPptSquareBinding
import com.dalrarix.network.params.PptComment
import com.dalrarix.network.params.SearchParams
import com.dalrarix.network.params.SendCommentReq
import com.dalrarix.network.response.BaseResponse
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import app.session.SessionManager
import toast.ToastUtils

class PptSquareFragment : BaseBindingFragment<FragmentPptSquareBinding>() {

    /**
     * Lazy, because the store lookup uses PptUtils.selectedArea as it is on first access; any
     * fragment reading the same area gets the same PptViewModel instance.
     */
    private val viewModel: PptViewModel by lazy {
        AppGlobals.activityViewModelStore.get(PptUtils.selectedArea, PptViewModel::class.java)
    }

    var comments: List<SearchParams.SubItem> = listOf()

    private val adapter = PptCommentAdapter().apply {
        // Logged-in users like at once; others are sent to login, and the like is sent only if
        // that login reports success.
        likeListener = { item, position ->
            if (LoginServiceProvider.isLogin()) {
                setCommentLike(item, position)
            } else {
                LoginUtil.ensureLogin(requireActivity()) { success, _ ->
                    if (success) {
                        setCommentLike(item, position)
                    }
                }
            }
        }
    }

    var commentSelectedListener: ((SearchParams.SubItem) -> Unit)? = null

    companion object {
        fun newInstance(): PptSquareFragment {
            return PptSquareFragment().apply {
                comments = this.comments
                commentSelectedListener = this.commentSelectedListener
            }
        }
    }

    /**
     * The parent view's tag records whether the input has focus. Focusing while logged out opens
     * login, and focus is requested back on the input after a successful login.
     */
    private fun onEditFocusChanged(
        binding: FragmentPptSquareBinding,
        view: View,
        hasFocus: Boolean
    ) {

        (view.parent as View).tag = hasFocus

        if (!UserServiceProvider.isLogin() && hasFocus) {
            LoginUtil.ensureLogin(requireActivity()) { success, _ ->
                if (success) {
                    binding.editText.requestFocus()
                }
            }
        }
    }

    /**
     * The comment is changed in place only when the server reports success, for example ilike
     * becomes true and a likeCount of 4 becomes 5. It is then handed back to the adapter at the
     * same position so that row redraws; on failure nothing changes.
     */
    private fun setCommentLike(comment: PptComment, position: Int) {
        lifecycleScope.launch {
            val response = SessionManager.apiService.likeChapterComment(
                viewModel.pptId,
                comment.id
            )
            if (response.isSuc()) {
                comment.ilike = true
                comment.likeCount = comment.likeCount + 1
                adapter.setItem(position, comment)
            }
        }
    }

    override fun initData() {
        lifecycleScope.launch {
            // Collects for as long as lifecycleScope is active; every emission replaces the
            // adapter data with the full list.
            viewModel.commentsFlow.collect(object : FlowCollector<BaseResponse<List<PptComment>>> {
                override suspend fun emit(value: BaseResponse<List<PptComment>>) {
                    // A null or empty data list hides the list and shows the empty-state view
                    // instead.
                    if (value.data.isNullOrEmpty()) {
                        binding?.recyclerView?.hide()
                        binding?.tvEmpty?.show()
                    } else {
                        binding?.tvEmpty?.hide()
                        adapter.setData(value.data)
                        binding?.recyclerView?.show()
                    }
                }
            })
        }
    }

    override fun initView(view: View, bundle: Bundle?) {
        binding?.apply {
            with(recyclerView) {
                layoutManager = LinearLayoutManager(root.context, RecyclerView.VERTICAL, false)
                adapter = this@PptSquareFragment.adapter
            }
            with(editText) {
                addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(
                        s: CharSequence?, start: Int, count: Int,
                        after: Int
                    ) {
                    }

                    override fun onTextChanged(
                        s: CharSequence?, start: Int,
                        before: Int, count: Int
                    ) {
                    }

                    override fun afterTextChanged(s: Editable?) {
                        // Whitespace-only input counts as empty, so the send icon stays disabled.
                        val inputStr = s?.trim()?.toString() ?: ""
                        ivSend.setImageResource(
                            if (inputStr.isEmpty()) DrawableIds.icSendDisabled else DrawableIds.icSendEnabled
                        )
                        // Pasting a 305-character text replaces it with the first 300 characters
                        // of the trimmed string and puts the cursor at the end. The setText call
                        // runs this watcher again, but the length is then 300, so it does not
                        // loop.
                        if (inputStr.length > 300) {
                            val ss = inputStr.substring(0, 300)
                            editText.setText(ss)
                            editText.setSelection(300)
                            ToastUtils.show("不能超过300字哟")
                        }
                    }
                })

                // this@apply is the binding, passed on so the login callback can refocus the same
                // input.
                setOnFocusChangeListener { view, hasFocus ->
                    onEditFocusChanged(this@apply, view, hasFocus)
                }
            }
            // Taps within 1000 ms of the last one are ignored, which keeps a double tap from
            // posting twice. The text is sent untrimmed; trimming is used only to reject blank
            // input.
            ivSend.setThrottledClick(1000L) {
                val inputStr = editText.text.toString()
                if (inputStr.trim().isNotEmpty()) {

                    if (UserServiceProvider.isLogin()) {
                        lifecycleScope.launch {
                            val response = SessionManager.apiService
                                .postChapterComment(viewModel.pptId, SendCommentReq(inputStr))
                            if (response.isSuc()) {
                                // The input is cleared only after the server accepts the post, so
                                // a failed post keeps the user's text.
                                editText.setText("")
//                                布了评论后，收起键盘
                                AndroidUtils.hideKeyboard(editText)
                                //发布后重新获取评论列表
                                viewModel.queryChapterComment(viewModel.pptId)
                            }
                        }
                    } else {
                        LoginUtil.ensureLogin(requireActivity()) { success, _ ->
                            if (success) {
                                // After login succeeds, the button is clicked again in code, so
                                // the whole check and post run once more with the current text.
                                ivSend.performClick()
                            }
                        }
                    }
                } else {
                    ToastUtils.show("请先输入评论内容")
                }
            }
        }
    }

    /**
     * The query here uses the id from the chapter state flow, while posting and liking use
     * viewModel.pptId. If that flow has no value yet, nothing is requested.
     */
    override fun onResume() {
        super.onResume()
        val chapterId = viewModel.chapterStateFlow.latestValue()?.id
        if (chapterId != null) {
            viewModel.queryChapterComment(chapterId)
        }
    }
}
