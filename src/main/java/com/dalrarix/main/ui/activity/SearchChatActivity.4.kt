package com.dalrarix.main.ui.activity

import android.content.Intent
import android.view.View
import android.view.animation.BounceInterpolator
import android.webkit.WebView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.session.SessionManager
import com.dalrarix.common.utils.AppPreferences
import com.dalrarix.framework.base.BaseMvvmActivity
import com.dalrarix.framework.ext.*
import com.dalrarix.main.R
import com.dalrarix.main.adapter.SearchChatAdapter
import com.dalrarix.main.bean.SearchSharedData
import com.dalrarix.main.databinding.ActivitySearchChatBinding
import com.dalrarix.main.ui.dialog.BookOrUrlUpLoadDialog
import com.dalrarix.main.ui.dialog.RelatedItemsDialog
import com.dalrarix.main.ui.dialog.SourceSlideDialog
import com.dalrarix.main.utils.SearchQuotaManager
import com.dalrarix.main.viewmodel.SearchChatViewModel
import com.dalrarix.main.viewmodel.SearchViewModel
import com.dalrarix.network.bean.SearchMessage
import com.dalrarix.network.database.AppDatabase
import com.dalrarix.network.params.CitationData
import com.dalrarix.network.params.SearchParams
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import app.lifecycle.ScreenUtils

class SearchChatActivity : BaseMvvmActivity<ActivitySearchChatBinding, SearchChatViewModel>() {

    var dialog: SourceSlideDialog? = null
    var isFirstLoad = false
    var pendingJob: Job? = null
    var stateFlag = false
    var cancelableJob: Job? = null
    val launcher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }
    var saveSearchId: String? = null
    private val searchViewModel: SearchViewModel by viewModels()
    val adapter = SearchChatAdapter()

    /**
     * 显示提示积分弹窗
     */
    fun showNoCreditTips(isDoubleCredit: Boolean) {
        //明天登陆可得500/100积分
        mBinding.tvCreditContent.text = if (isDoubleCredit) "明天登陆可得500积分" else "明天登陆可得100积分"
        //使用动画显示
        mBinding.clNoCredit.apply {
            visible()
            // Starting transparent and 100 px lower makes the tip slide up with a bounce over 1
            // second.
            alpha = 0f
            translationY = 100f

            animate()
                .translationY(0f)
                .alpha(1f)
                .setDuration(1000)
                .setInterpolator(BounceInterpolator())
                .start()
        }
        // 10秒后自动隐藏
        cancelableJob = lifecycleScope.launch {
            delay(10000)
            // Cancelling cancelableJob within the 10 seconds keeps the tip on screen.
            if(this.isActive) {
                hideNoCreditTips()
            }
        }
    }

    //修改学术搜索搜索范围
    fun changeScholarFilter(index: Int, searchMessage: SearchMessage) {
        val filter: CharSequence? = searchMessage.filter?.let {
            if (it.isEmpty()) chatViewModel.saveSearchSession() else it
        }
        mViewModel.currentChat.filter = filter.toString()
        val list = adapter.data
        // -1 means the message is not in the list. The filter above has already been written by
        // this point.
        if (index == -1) return
        // 获取被删除item前一个item的id
        val previousIndex = index - 1
        // The message just before the resent one becomes its parent. At index 0 there is none, so
        // the parent is cleared.
        if (previousIndex != -1) {
            val previousMessage = adapter.data[previousIndex]
            mViewModel.setParentMessageId(previousMessage.id)
        } else {
            mViewModel.setParentMessageId(null)
        }

        // 获取被删除item及其之后的所有item
        val itemsToDelete = list.toMutableList().subList(index, list.size)

        // The deletions run on the IO dispatcher and are not awaited, so sendMessage below starts
        // before they finish.
        lifecycleScope.launch(Dispatchers.IO) {
            mViewModel.deleteMessages(itemsToDelete)
            itemsToDelete.forEach {
                AppDatabase.getInstance().getMessageDao().deleteByUserId(it.userId)
                AppDatabase.getInstance().getMessageDao().deleteMessage(it)
                adapter.removeItem(it)
            }
        }
        // Only an explicit true turns beautified output on. False or null leaves both settings as
        // they were.
        if ((searchMessage.outputHtml == true)) {
            mViewModel.currentChat.beautifyOutput = true
            AppPreferences.setBeautifyOutput(true)
        }
        sendMessage(SearchQuotaManager.extractFirstText(searchMessage.title))
    }

    /**
     * 加载引用文献数据
     *
     * @param citationData 引用数据
     * @param sessionId 会话ID
     * @param searchId 搜索ID
     * @param onSuccess 加载成功后回调
     */
    fun loadCitationData(
        citationData: CitationData,
        sessionId: String,
        searchId: String,
        onSuccess: (CitationData) -> Unit
    ): Job {
        return lifecycleScope.launch {
            onSuccess(citationData)
        }
    }

    /**
     * 显示图表对话框
     *
     * @param searchMessage 消息
     */
    fun showChartDialog(searchMessage: SearchMessage) {
        // Cached lists are reused. Otherwise entities and then events are fetched in order, and
        // the dialog opens whether or not the events call succeeds.
        if (searchMessage.peopleList.isNotEmpty() && searchMessage.eventList.isNotEmpty()) {
            RelatedItemsDialog(searchMessage)
                .show(supportFragmentManager)
        } else {
            lifecycleScope.launch {
                showLoading("")
                val peopleResult = SessionManager.apiService.getEntityExtraction(searchMessage.id)
                if (peopleResult.isSuc) {
                    val peopleData = peopleResult.data
                    // A failed entity call leaves the earlier lists untouched.
                    searchMessage.peopleList = peopleData?.people ?: emptyList()
                    searchMessage.orgList = peopleData?.orgnization ?: emptyList()
                }
                val eventResult = SessionManager.apiService.getEventExtraction(searchMessage.id)
                if (eventResult.isSuc) {
                    dismissLoading()
                    searchMessage.eventList = eventResult.data ?: emptyList()
                    RelatedItemsDialog(searchMessage)
                        .show(supportFragmentManager)
                } else {
                    dismissLoading()
                    RelatedItemsDialog(searchMessage)
                        .show(supportFragmentManager)
                }
            }
        }
    }

    /**
     * 打开或更新幻灯片对话框
     */
    fun openSlideDialog(
        referenceIndex: Int,
        focusPos: Int,
        view: WebView,
        searchMessage: SearchMessage
    ) {
        if (searchMessage.slideData.isEmpty()) {
            showToast("数据准备中，请稍后")
            return
        }
        // If the same message's dialog is still showing, only the focus moves. Otherwise the old
        // dialog is closed and a new one is built.
        if (dialog?.isShown() == true && searchMessage.id == saveSearchId) {
            //切换数据
            dialog?.updateData(focusPos, true, searchMessage.slideData)
        } else {
            hideSourceSlideDialog()
            saveSearchId = searchMessage.id
            dialog = SourceSlideDialog.newInstance(
                supportFragmentManager,
                focusPos,
                SearchSharedData(
                    engineType = mViewModel.currentChat.engineType,
                    isFromSlide = true
                ),
                true,
                searchMessage.slideData,
                ReferenceSelectHandler(searchMessage, this, referenceIndex, view),
                ResetReferenceSelect(mBinding, searchMessage, view)
            )
            //间距占屏幕0.5
            val bottomPadding = (ScreenUtils.getScreenHeight() * 0.5f).toInt()
            // For example, a screen height of 2000 gives 1000. With flBottom at 200 this leaves
            // 800 px of bottom padding, so the chat can scroll clear of the dialog covering the
            // lower half.
            val department = bottomPadding - mBinding.flBottom.height
            val rvChat: View = mBinding.rvChat
            rvChat.setPadding(
                rvChat.paddingLeft,
                rvChat.paddingTop,
                rvChat.paddingRight,
                department
            )
        }
    }

    /**
     * 显示URL上传对话框
     *
     * @param url 要上传的URL
     */
    fun showUrlDialog(url: String) {
        if (isLoggedIn()) {
            BookOrUrlUpLoadDialog(this, null, url, false, searchViewModel).show()
        } else {
            loginThen { BookOrUrlUpLoadDialog(this, null, url, false, searchViewModel).show() }
        }
    }

    /**
     * 平滑滚动，使引用位于列表可见区域中央
     *
     * @param info 引用索引信息
     * @param referenceIndexFocus 引用所在条目的位置
     */
    fun smoothMoveReferenceToCenter(info: SearchParams.ReferenceIndexInfo, referenceIndexFocus: Int) {
        val recyclerView = mBinding.rvChat
        val itemView =
            recyclerView.findViewHolderForAdapterPosition(referenceIndexFocus)?.itemView
        // The holder exists only once the row is laid out. Jump there and retry every 100 ms. The
        // retries stop when lifecycleScope is cancelled.
        if (itemView == null) {
            // 条目尚未布局，先滚动过去再重试
            scrollToPosition(referenceIndexFocus, 0L)
            lifecycleScope.launch {
                delay(100)
                if (isActive) {
                    smoothMoveReferenceToCenter(info, referenceIndexFocus)
                }
            }
            return
        }
        val webView = itemView.findViewById<View>(R.id.l4)
        if (webView != null) {
            // For example, itemView.top 300, webView.top 50 and offsetY 650 px give y = 1000. With
            // a list height of 1800, paddingBottom 200 and a reference height of 100 px,
            // centerOffset is 1500, so the list scrolls by 1000 - 750 = 250.
            val y = itemView.top + webView.top + info.offsetY.toPx()
            val centerOffset =
                (recyclerView.height - recyclerView.paddingBottom - info.height.toPx()).coerceAtLeast(
                    0
                )
            recyclerView.smoothScrollBy(0, y - centerOffset / 2)
        }
    }

    /**
     * 设置返回底部按钮可见性
     *
     * @param visible 是否可见
     */
    fun setBackToBottomVisible(visible: Boolean) {
        // The button always stays hidden during the first load and in a new chat, whatever is
        // passed in.
        mBinding.ivBackToBottom.setVisible(visible && !isFirstLoad && !mViewModel.isNewChat())
    }

}
