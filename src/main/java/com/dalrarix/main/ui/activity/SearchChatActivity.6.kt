package com.dalrarix.main.ui.activity

import android.content.Intent
import android.graphics.LinearGradient
import android.graphics.Shader
import android.graphics.Typeface
import android.view.ViewTreeObserver
import android.view.animation.LinearInterpolator
import android.webkit.WebView
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import androidx.core.graphics.ColorUtils
import androidx.lifecycle.lifecycleScope
import com.dalrarix.common.model.Search
import com.dalrarix.common.provider.MainServiceProvider
import com.dalrarix.common.provider.UserServiceProvider
import com.dalrarix.common.utils.AppPreferences
import com.dalrarix.common.viewmodel.PptViewModel
import com.dalrarix.framework.base.BaseMvvmActivity
import com.dalrarix.framework.ext.hide
import com.dalrarix.framework.ext.selectGson
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.framework.ext.show
import com.dalrarix.framework.ext.toJsonWith
import com.dalrarix.framework.utils.AndroidUtils
import com.dalrarix.framework.utils.TextHelper
import com.dalrarix.login.LoginUtil
import com.dalrarix.main.databinding.ActivitySearchChatBinding
import com.dalrarix.main.ui.dialog.CopyDialog
import com.dalrarix.main.ui.dialog.ExportDialog
import com.dalrarix.main.ui.dialog.PdfExplainDialog
import com.dalrarix.main.ui.dialog.SendSearchDialog
import com.dalrarix.main.ui.dialog.SourceSlideDialog
import com.dalrarix.main.utils.SearchQuotaManager
import com.dalrarix.main.viewmodel.MainViewModel
import com.dalrarix.main.viewmodel.SearchChatViewModel
import com.dalrarix.network.bean.SearchMessage
import com.dalrarix.network.params.CitationReq
import com.dalrarix.network.params.SearchParams
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import org.json.JSONObject
import res.R
import rom.RomUtils
import app.session.SessionManager

class SearchChatActivity : BaseMvvmActivity<ActivitySearchChatBinding, SearchChatViewModel>() {

    private lateinit var intentLauncher: ActivityResultLauncher<Intent>
    /**
     * This MainViewModel is activity-scoped and created on first access through chatViewModel.
     */
    private val chatLazy = viewModels<MainViewModel> { defaultViewModelProviderFactory }

    private val chatViewModel: MainViewModel
        get() = chatLazy.value

    private var dialog: SourceSlideDialog? = null

    private var isFirstLoad = true

    private var pendingJob: Job? = null

    private var cancelableJob: Job? = null

    lateinit var pptViewModel: PptViewModel

    private fun sendSearch(searchKey: String) {
        // A second send is ignored while one is still in flight.
        if (mViewModel.isSending()) return
        runLoggedIn {
            chatViewModel.apply {
                if (mViewModel.getCurrentChat().mode == "think-research" || queryFlow() == "think-research") {
                    setMode("detail")
                } else {
                    setMode(mViewModel.getCurrentChat().mode)
                }
                setThinkMode(mViewModel.getCurrentChat().thinkMode)
                setMode(mViewModel.getCurrentChat().mode)
                setBeautifyOutput(mViewModel.getCurrentChat().beautifyOutput)
                setFilter(mViewModel.getCurrentChat().filter)
                setLanguageStyle(mViewModel.getCurrentChat().languageStyle)
                setEngineType(mViewModel.getCurrentChat().engineType)
                // An empty key falls back to the query held by chatViewModel.
                val query = searchKey.ifEmpty {
                    chatViewModel.getSearchQuery()
                }
                val referrer = chatViewModel.getCustomItem()
                val engineType = mViewModel.getCurrentChat().engineType
                SendSearchDialog(
                    this@SearchChatActivity,
                    query = query,
                    source = 2,
                    engineType = engineType,
                    isEdit = false,
                    referrer = referrer,
                    sendAction = SendSearchAction(this@SearchChatActivity),
                    saveLastTextAction = SaveLastTextAction(this@SearchChatActivity)
                ).createAndShow()
            }
        }
    }

    private fun toSearchActivity(searchKey: String, engineType: String, mode: String, isInitialProList: Boolean) {
        // `&&` binds tighter than `||`, so this reads as (think-research mode, or examining on a
        // "huaWei" ROM) and not logged in. Only then must the user log in before searching.
        if ((AppPreferences.mode == "think-research" || getAppViewModel().upgradeConfig?.isExamining() == true && RomUtils.getRomName() == "huaWei") && !isLoggedIn()) {
            LoginUtil.ensureLogin(this) { isLoggedIn, user ->
                if (isLoggedIn && user != null) {
                    // The search state is reset only after a successful login that returns a user.
                    getAppViewModel().resetSearch()
                    lifecycleScope.launch {
                        onSendSearch(queryParam = searchKey) {
                            when (engineType) {
                                Search.EngineType.RDPDF -> {
                                    intentLauncher.launch(
                                        (getHostActivity() ?: return@onSendSearch).intentFor<PdfUploadActivity>(
                                            "query" to Search.Base(
                                                query = searchKey,
                                                engineType = engineType,
                                                mode = mode
                                            )
                                        )
                                    )
                                }

                                else -> {
                                    AppPreferences.setEngineType(engineType)
                                    (getHostActivity() ?: return@onSendSearch)
                                        .gotoPrep(
                                            Search.Base(
                                                query = searchKey,
                                                engineType = engineType,
                                                mode = mode,
                                            ),
                                            intentLauncher
                                        )
                                }
                            }
                        }
                    }
                }
            }
            // Stop here so the search only runs from the login callback, after the user has logged
            // in.
            return
        }
        // Think-research mode, outside the initial pro list, loads search info first. The loading
        // state can't be cancelled while that runs.
        if (mode == "think-research" && !isInitialProList) {
            lifecycleScope.launch {
                showLoading(msg = "正在搜索信息，请稍后", cancelable = false)
                chatViewModel.loadSearchInfo(searchKey)//查询搜索信息
            }
            return
        }
        MainServiceProvider.toSearchInfo(
            getHostActivity() ?: return,
            intentLauncher,
            Search.Base(
                query = searchKey,
                engineType = engineType,
                mode = mode
            )
        )
    }

    private fun bindLimitState(message: SearchMessage) {
        val binding = mBinding
        binding.ivBackToBottom.hide()
        val isLogin = isLoggedIn()
        if (isLogin) {
            binding.ivStop.hide()
            binding.etText.setText("")
            binding.tvInput.text = AndroidUtils.getString(R.string.search_limit_hint)
            val userInfo = UserServiceProvider.getUserInfo()
            // A missing expiry date is passed as an empty string.
            val isVip = TextHelper.isNotExpired(userInfo?.expiryDate.orEmpty())

            setLimitClickable(isVip)
            binding.clNoCredit.show()
            // While the limit is shown, sending is disabled and dimmed to half opacity.
            binding.clSendAsk.isEnabled = false
            binding.clSendAsk.alpha = 0.5f
            binding.limitClickView.show()
            binding.limitClickView.setThrottledClick { setLimitClickable(isVip) }
            binding.btnCredit.setThrottledClick { vipCallBack(isVip) }
            binding.ivClose.setThrottledClick { hideCreditBanner() }
        } else {
            // Logged-out users are sent through login first, with CopyTitleAction run afterwards.
            loginThen(CopyTitleAction(message, this@SearchChatActivity))
        }
    }
    private fun showSelectTextDialog(jsonObject: JSONObject, webView: WebView, message: SearchMessage) {
        try {
            // getString throws if "selectText" is missing. The catch below then only prints the
            // error and shows no dialog.
            val selectedText = jsonObject.getString("selectText")
            val pdfSelectTextDialog = PdfExplainDialog.newInstance(
                selectedText = selectedText,
                indexBean = jsonObject.toJsonWith(),
            )
            pdfSelectTextDialog.show(supportFragmentManager)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    private fun showCopyDialog(message: SearchMessage) {
        // Copying requires login. Logged-out users log in first, with CopyDialogAction run
        // afterwards.
        if (isLoggedIn()) {
            CopyDialog(
                this,
                CopyDialog.Type.SEARCH_RESULT,
                message.copyContent,
                message.id,
                ""
            ).createAndShow()
        } else {
            loginThen(CopyDialogAction(message, this@SearchChatActivity))
        }
    }

    private fun exportItem(message: SearchMessage) {
        // 若还没有引用数据，先通过 getCitation 接口获取，拉到后再弹窗
        if (message.citationData == null) {
            lifecycleScope.launch {
                showLoading("")
                // A message with no chatId is sent with an empty chatId.
                val res = SessionManager.apiService.getCitation(CitationReq(
                    chatId = message.chatId ?: "",
                ))
                // If the coroutine was cancelled while the request was running, do nothing more.
                // That includes leaving the loading state alone.
                if (!isActive) return@launch
                dismissLoading()
                val data = res.data
                if (res.isSuc() && data != null) {
                    message.citationData = data
                    // citationData is set before this call, so the second pass skips the fetch and
                    // goes straight to the dialog.
                    exportItem(message)
                } else {
                    // A failure with an empty error message falls back to the generic load-failed
                    // text.
                    showToast(res.errMsg.ifEmpty { AndroidUtils.getString(R.string.load_failed) })
                }
            }
            return
        }
        val ctx = getHostActivity() ?: return
        val titleMd = SearchQuotaManager.extractFirstText(message.title)
        val markdown = mViewModel.buildMarkdown(message)
        ExportDialog(
            ctx,
            isPasswordFree = false,
            exportMdAction = ExportMdAction(
                activity = this@SearchChatActivity,
                markdown = markdown,
                titleMd = titleMd,
            ),
            exportDocAction = ExportDocAction(
                activity = this@SearchChatActivity,
                markdown = markdown,
                titleMd = titleMd,
            ),
        ).createAndShow()
    }

    /** 递归在消息树中按 id 查找节点 */
    private fun findMessageById(root: SearchMessage, id: String): SearchMessage? {
        if (root.id == id) return root
        // The `return` inside the lambda exits findMessageById itself, not just forEach. The tree
        // is searched depth-first, a parent before its children, and the first match wins.
        root.children?.forEach { findMessageById(it, id)?.let { return it } }
        return null
    }

    private fun findMessageInList(list: List<SearchMessage>?, id: String): SearchMessage? {
        // A null list yields null. Roots are searched in list order.
        if (list == null) return null
        for (root in list) {
            findMessageById(root, id)?.let { return it }
        }
        return null
    }

    private fun applyNormalStyle(view: TextView) {
        view.setTextColor(AndroidUtils.getColor2(R.color.text_normal))
        view.typeface = Typeface.DEFAULT
    }

    private fun applyBoldStyle(view: TextView) {
        view.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        view.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                view.viewTreeObserver.removeOnPreDrawListener(this)
                // The shader needs the measured text width, so it is built at pre-draw, once
                // layout has the final text. The listener removes itself first so this runs only
                // once. The text measured here keeps its gradient even if the text changes later.
                view.paint.shader = LinearGradient(
                    0f, 0f,
                    view.paint.measureText(view.text.toString()), view.textSize,
                    intArrayOf(
                        ColorUtils.blendARGB(0xffF76B11.toInt(), 0xff578CFF.toInt(), 0.25f),
                        ColorUtils.blendARGB(0xffF76B11.toInt(), 0xff578CFF.toInt(), 0.5f),
                        ColorUtils.blendARGB(0xffF76B11.toInt(), 0xff578CFF.toInt(), 0.75f),
                        0xff578CFF.toInt()
                    ),
                    floatArrayOf(0f, 0.33f, 0.66f, 1f),
                    Shader.TileMode.CLAMP
                )
                view.invalidate()
                // Returning true lets this frame draw. The invalidate above draws again with the
                // new shader.
                return true
            }
        })
    }

    private fun hideCreditBanner(duration: Long = 0L) {
        val binding = mBinding
        // The pending job is cancelled before the fade starts.
        cancelableJob?.cancel()
        // With the default duration of 0 the fade completes at once, but hideNoCreditBanner still
        // runs from the end action, not synchronously.
        binding.clNoCredit.animate()
            .alpha(0f)
            .setDuration(duration)
            .setInterpolator(LinearInterpolator())
            .withEndAction {
                hideNoCreditBanner(binding, this@SearchChatActivity)
            }.start()
    }

    /** 关闭侧边信息源对话框，并向 searchMode 发送 0 */
    private fun hideSourceSlideDialog() {
        // Dismiss only when the dialog is showing, but always drop the reference.
        if (dialog?.isShown == true)
            dialog?.dismiss()
        dialog = null
        // emit suspends, so it runs in a coroutine. The 0 is sent even when no dialog was open.
        lifecycleScope.launch {
            chatViewModel.searchMode.emit(0)
        }
    }

    /** 图片预览 */
    private fun previewImages(imageList: List<String>) {

        val imgInfo = imageList.map {
            SearchParams.ImageInfo(
                url = it
            )
        }
        ImageLoadActivity.start(
            this,
            selectGson(isPretty = true).toJson(imgInfo),
            0,
            "",
            2
        )
    }
}
