/*
 * Drives the learning home screen: the start-learning, search, upload and file-choice actions
 * check login first, and if the user is not logged in they open the login flow and, on success,
 * retry the same action after 300 ms on lifecycleScope. initData forwards bookshelf content from
 * AppViewModel into LearnViewModel and sends its recommended documents to the header adapter. A
 * chosen file path is uploaded on the IO dispatcher through mViewModel.uploadFile. A loading
 * indicator is shown before the upload and dismissed on the main thread on success, on an error
 * code and on an exception.
 */
package com.dalrarix.main.ui.fragment

import android.content.Context
import androidx.lifecycle.lifecycleScope
import com.dalrarix.common.provider.LoginServiceProvider
import com.dalrarix.common.viewmodel.AppViewModel
import com.dalrarix.common.viewmodel.SearchV2ViewModel
import com.dalrarix.framework.utils.AppGlobals
import com.dalrarix.framework.utils.ThreadUtils
import com.dalrarix.login.LoginUtil
import com.dalrarix.main.R
import com.dalrarix.main.databinding.FragmentLearnMainBinding
import com.dalrarix.main.utils.ProgressRequestBody
import com.dalrarix.network.params.RecommendDocument
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import toast.ToastUtils
import java.io.File
import java.util.concurrent.CancellationException

class LearnMainFragment :
    BaseLogicFragment<FragmentLearnMainBinding, LearnViewModel>(R.layout.fragment_learn_main, LearnViewModel::class) {

    /**
     * Both view models are fetched lazily from AppGlobals.viewModelStore, not from this fragment's
     * own ViewModel store.
     */
    private val appViewModel by lazy { AppGlobals.viewModelStore.get(AppViewModel::class.java) }
    private val searchViewModel by lazy { AppGlobals.viewModelStore.get(SearchV2ViewModel::class.java) }

    /**
     * Built on first use; onTagClick is an empty handler, so tag clicks do nothing.
     */
    private val headerAdapter by lazy {
        LearnHeaderAdapter().apply {
            onStartLearnClick = {
                if (LoginServiceProvider.INSTANCE.isLogin()) {
                    startLearn()
                } else {
                    // 登录成功后稍作延迟再继续
                    LoginUtil.login(requireActivity()) { success, _ ->
                        if (success) {
                            // The delayed retry runs on the fragment's lifecycleScope, so it is
                            // cancelled if the fragment is destroyed before the 300 ms pass.
                            lifecycleScope.launch {
                                delay(300)
                                startLearn()
                            }
                        }
                    }
                }
            }
            onPlanSelected = { topic: String, level: String, time: String ->
                StudyPlanDialogFragment.newInstance(topic, level, time).show(childFragmentManager)
            }
            onTagClick = { _ -> }
        }
    }

    override fun FragmentLearnMainBinding.initView() {
        bottomLayout.apply {
            // The recognised text is written to the search view model's searchText and then passed
            // to toSearch, which does its own login check; the Boolean argument is ignored.
            onSpeechResult = { result: String, _: Boolean ->
                searchViewModel.searchText.value = result
                toSearch(result)
            }
            onSpeechError = { }
            onUploadClick = {
                if (LoginServiceProvider.INSTANCE.isLogin()) {
                    startLearn()
                } else {
                    LoginUtil.login(requireActivity()) { success, _ ->
                        if (success) {
                            lifecycleScope.launch {
                                delay(300)
                                startLearn()
                            }
                        }
                    }
                }
            }
            // The Boolean from the bottom bar is ignored, so showChooseWxOrLocal always runs with
            // isSpeak false here.
            onChooseFileClick = { _: Boolean ->
                showChooseWxOrLocal()
            }
        }
    }

    override fun initData() {
        // Each bookshelf value is re-emitted into LearnViewModel's addedBookshelfContent; emit is
        // a suspend call, hence the launch.
        appViewModel.bookshelfContent.observe(viewLifecycleOwner) {
            lifecycleScope.launch {
                mViewModel.addedBookshelfContent.emit(it)
            }
        }
        // Collects for as long as lifecycleScope is alive, replacing the header adapter's list
        // with each new emission.
        lifecycleScope.launch {
            mViewModel.recommendDocuments.collect { updateRecommendListOf(it) }
        }
    }

    private fun updateRecommendListOf(list: List<RecommendDocument>) {
        headerAdapter.submitList(list)
    }

    private fun startLearn() {
        mViewModel.startLearn(requireActivity())
    }

    /**
     * When not logged in, it logs in and calls itself again after 300 ms, so login is checked
     * again before mViewModel.search runs; a failed login drops the search.
     */
    private fun toSearch(searchText: String) {
        if (LoginServiceProvider.INSTANCE.isLogin()) {
            mViewModel.search(searchText)
        } else {
            LoginUtil.login(requireActivity()) { success, _ ->
                if (success) {
                    lifecycleScope.launch {
                        delay(300)
                        toSearch(searchText)
                    }
                }
            }
        }
    }

    /**
     * isSpeak is passed to the dialog and kept across the login retry; only a non-empty result
     * path is uploaded, and dialog errors are ignored.
     */
    private fun showChooseWxOrLocal(isSpeak: Boolean = false) {
        if (LoginServiceProvider.INSTANCE.isLogin()) {
            ChooseWxOrLocalDialog.show(requireActivity(), isSpeak, onResult = { result: String, _: Boolean ->
                if (result.isNotEmpty()) {
                    uploadFileDirectly(AppGlobals.appContext, result)
                }
            }, onError = { })
        } else {
            LoginUtil.login(requireActivity()) { success, _ ->
                if (success) {
                    lifecycleScope.launch {
                        delay(300)
                        showChooseWxOrLocal(isSpeak)
                    }
                }
            }
        }
    }

    private fun uploadFileDirectly(context: Context, filePath: String) {
        showLoading()
        // File work and the network call run on Dispatchers.IO; dismissLoading, the toasts and the
        // pointsUsedUp flag are all switched to Dispatchers.Main.
        lifecycleScope.launch(Dispatchers.IO) {
            val file = File(filePath)
            // The bare file name, e.g. report.pdf for /sdcard/report.pdf, is the key sent to
            // uploadFile and shown in the cancel message.
            val fileKey = file.name
            try {
                val requestBody = ProgressRequestBody(file, object : ProgressRequestBody.ProgressListener {
                    // Each progress callback posts an empty block to the UI thread, so progress
                    // changes nothing on screen.
                    override fun onProgress(progress: Int) {
                        // 上传进度不在界面上展示
                        ThreadUtils.runOnUiThread { }
                    }
                })
                val resp = mViewModel.uploadFile(context, fileKey, requestBody)
                // errCode 0 counts as success and only dismisses the loading indicator.
                if (resp.errCode == 0) {
                    withContext(Dispatchers.Main) {
                        dismissLoading()
                    }
                } else {
                    withContext(Dispatchers.Main) {
                        dismissLoading()
                        // 积分用完时交给全局弹窗处理
                        if (resp.errCode != 4002 && resp.errMsg != "\u79ef\u5206\u5df2\u7528\u5b8c") {
                            ToastUtils.show(resp.errMsg.ifEmpty { "\u4e0a\u4f20\u6587\u4ef6\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5" })
                        } else {
                            appViewModel.pointsUsedUp.value = true
                        }
                    }
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    dismissLoading()
                    // A CancellationException gets a message naming fileKey; any other exception
                    // shows its message text.
                    if (e is CancellationException) {
                        ToastUtils.show("\u4e0a\u4f20 " + fileKey + " \u5df2\u53d6\u6d88")
                    } else {
                        ToastUtils.show("\u4e0a\u4f20\u6587\u4ef6\u65f6\u51fa\u9519\uff1a" + e.message)
                    }
                }
            }
        }
    }
}
