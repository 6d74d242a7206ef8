/*
 * Runs the learning home screen: a list made of a header adapter with search input and action
 * buttons, followed by recommended documents, plus a floating search bar. User input becomes a
 * text search through MainViewModel.startFlag, a URL import dialog, or a file upload from the
 * picker, camera, WeChat mini program or typed text saved as a file. Direct uploads run on the IO
 * dispatcher and post their result into SearchViewModel.uploadedFileData, which onViewReady turns
 * into a dialog or a bookshelf toast. learnViewModel.processing is set by onExamPaperClick and
 * read later by handleFile, the mini program path and uploadFileDirectly, so it must be set before
 * those run.
 */
package com.dalrarix.main.ui.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.webkit.MimeTypeMap
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.dalrarix.common.dialog.UpgradeDialog
import com.dalrarix.common.provider.LoginServiceProvider
import com.dalrarix.common.utils.AppPreferences
import com.dalrarix.common.utils.ImageUtil
import com.dalrarix.common.viewmodel.AppViewModel
import com.dalrarix.framework.base.BaseBindingFragment
import com.dalrarix.framework.ext.extractUrl
import com.dalrarix.framework.ext.requestFocusDelayed
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.framework.ext.dp
import com.dalrarix.framework.utils.AndroidUtils
import com.dalrarix.login.LoginUtil
import com.dalrarix.login.loginview.LoginViewModel
import com.dalrarix.main.R
import com.dalrarix.main.adapter.LearnFindAdapter
import com.dalrarix.main.adapter.LearnHeaderAdapter
import com.dalrarix.main.databinding.FragmentLearnMainBinding
import com.dalrarix.main.ui.activity.CameraActivity
import com.dalrarix.main.ui.activity.CommonWebViewActivity
import com.dalrarix.main.ui.activity.MetaPptActivity
import com.dalrarix.main.ui.activity.appViewModels
import com.dalrarix.main.ui.activity.StudyExamStartActivity
import com.dalrarix.main.ui.dialog.BookOrUrlUpLoadDialog
import com.dalrarix.main.ui.dialog.ChooseImgDialog
import com.dalrarix.main.ui.dialog.LearnInputDialog
import com.dalrarix.main.ui.dialog.LearnPptIntroDialog
import com.dalrarix.main.ui.dialog.StudyPlanDialog
import com.dalrarix.main.utils.BottomButtonMapper
import com.dalrarix.main.utils.ProgressRequestBody
import com.dalrarix.network.response.BaseResponse
import java.util.concurrent.CancellationException
import com.dalrarix.main.viewmodel.LearnViewModel
import com.dalrarix.main.viewmodel.MainViewModel
import com.dalrarix.main.viewmodel.SearchViewModel
import com.dalrarix.network.event.EventTracker
import com.dalrarix.network.model.PdfProtocol
import com.dalrarix.network.params.LearnParams
import com.dalrarix.network.params.RecommendDocument
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.mm.opensdk.utils.Log
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.launch
import decoration.SpaceItemDecoration
import app.lifecycle.ScreenUtils
import files.FileUtils
import log.LogUtil
import app.session.CookieStore
import app.session.SessionManager
import toast.ToastUtils
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * Registered with ARouter under this path, so other modules can build the fragment by route
 * string.
 */
@Route(path = "/main/home/learnMainFragment")
class LearnMainFragment : BaseBindingFragment<FragmentLearnMainBinding>(), IWXAPIEventHandler {
    /**
     * Set from resources in initView and updated in onConfigurationChanged. Orientations other
     * than landscape or portrait leave it unchanged.
     */
    var isLandscape: Boolean = false
    /**
     * All view models here are activity-scoped, so their state is shared with other fragments of
     * the same activity. They are lazy because requireActivity fails before the fragment is
     * attached.
     */
    val questionViewModel: MainViewModel by lazy { ViewModelProvider(requireActivity()).get(MainViewModel::class.java) }
    var pageNo: Int = 1
    var pageSize: Int = 40
    var currentPage: Int = 1
    var searchText: String = ""
    val appViewModel: AppViewModel by lazy(appViewModels())
    val helper: TalkSearchActionHelper by lazy { TalkSearchActionHelper() }
    val loginViewModel: LoginViewModel by lazy { ViewModelProvider(requireActivity()).get(LoginViewModel::class.java) }
    val learnViewModel by lazy { ViewModelProvider(requireActivity()).get(LearnViewModel::class.java) }
    val searchViewModel by lazy { ViewModelProvider(requireActivity()).get(SearchViewModel::class.java) }

    private fun resolveMimeType(file: File): Pair<String, String> {
        val extension = file.extension
        val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension) ?: "*/*"
        return mimeType to extension
    }

    /**
     * Pads only the top by the status bar height and zeroes the other paddings. The insets are
     * returned unconsumed, so child views still receive them.
     */
    private fun applyStatusBarInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val statusBar = insets.getInsets(WindowInsetsCompat.Type.statusBars())
        view.setPadding(0, statusBar.top, 0, 0)
        return insets
    }


    /**
     * Asks for a single document, and allows providers that are not local. The result is delivered
     * to filePickerLauncher.
     */
    private fun openFilePicker() {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.type = "application/*"
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false)
        intent.putExtra(Intent.EXTRA_LOCAL_ONLY, false)

        val mimeTypes = arrayOf(
            // PDF
            "application/pdf",

            // Word
            "application/msword", // .doc
            "application/vnd.openxmlformats-officedocument.wordprocessingml.document", // .docx

            // Excel
            "application/vnd.ms-excel", // .xls
            "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", // .xlsx

            // PowerPoint
            "application/vnd.ms-powerpoint", // .ppt
            "application/vnd.openxmlformats-officedocument.presentationml.presentation", // .pptx

            // Text
            "text/plain", // .txt
            "text/csv", // .csv
            "text/html", // .html
            "text/markdown", // .md

            // Other documents
            "application/epub+zip", // .epub
            "application/x-mobipocket-ebook", // .mobi
            "application/vnd.amazon.ebook", // .azw
            "application/vnd.oasis.opendocument.text", // .odt
            "application/vnd.oasis.opendocument.spreadsheet", // .ods
            "application/vnd.oasis.opendocument.presentation", // .odp
        )

        intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
        filePickerLauncher.launch(intent)
    }

    /**
     * Registered in a property initializer, so registration happens while the fragment is
     * constructed, before it is created, as the Activity Result API requires.
     */
    private val filePickerLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val data: Intent? = result.data
                try {
                    // Some providers return even a single pick through clipData. Each URI is
                    // copied to a File and handled on its own, and URIs that fail to convert are
                    // skipped.
                    val clipData = data?.clipData
                    if (clipData != null) {
                        for (i in 0 until clipData.itemCount) {
                            val uri = clipData.getItemAt(i).uri
                            val file = activity?.let { FileUtils.getFileFromUri(uri, it) }
                            if (file != null) {
                                handleFile(file)
                            }
                        }
                    } else {
                        // No URI means nothing was chosen, so the callback ends without action.
                        val uri = data?.data ?: return@registerForActivityResult
                        val file = activity?.let { FileUtils.getFileFromUri(uri, it) }
                        if (file != null) {
                            handleFile(file)
                        }
                    }
                } catch (e: Exception) {
                    LogUtil.error(e)
                }
            }
        }

    /**
     * Stops when the fragment is detached. Otherwise it picks between a direct upload and the
     * upload dialog.
     */
    fun handleFile(file: File) {
        val fragmentActivity = activity ?: return
        // The comparison with "txt" is case-sensitive, so "A.TXT" has extension "TXT" and goes to
        // the dialog even in paper mode.
        val extension = resolveMimeType(file).second
        // In paper mode a plain text file is uploaded without the upload dialog
        if (learnViewModel.processing && extension == "txt") {
            uploadFileDirectly(file)
            return
        }
        // Passes the file with no URL, and passes the processing flag so the dialog knows which
        // mode it serves.
        BookOrUrlUpLoadDialog(
            fragmentActivity, file, null, false, searchViewModel, learnViewModel.processing
        ).createAndShow()
    }

    /**
     * completed is true from the Explain button and false from the upload buttons. It is stored in
     * processing before the login check, so every later upload path reads the same mode.
     */
    fun onExamPaperClick(completed: Boolean = false) {
        EventTracker.track("study-exam-paper-click")
        learnViewModel.processing = completed
        if (LoginServiceProvider.isLogin()) {
            // Offers four sources: WeChat, phone files, camera, and typed text. Typed text is
            // saved to question.txt and uploaded, and the dialog's upload action re-enters this
            // method with the same flag.
            activity?.let { fragmentActivity ->
                ChooseImgDialog(fragmentActivity, null, completed, wxCallback = {
                    launchWeChatMiniProgram()
                }, phoneCallback = {
                    openFilePicker()
                }, photoCallback = {
                    openCamera()
                }, editCallback = {
                    LearnInputDialog(requireActivity(), "", AndroidUtils.getString(R.string.study_input_hint), onSend = { text, _ ->
                        saveQuestionFile(requireActivity(), text)
                    }, onCamera = { openCamera() }, onUpload = { onExamPaperClick(completed) }).createAndShow()
                }).createAndShow()
            }
        } else {
            // When the user is not logged in, the method runs again after a successful login. A
            // failed or cancelled login does nothing.
            LoginUtil.ensureLogin(requireActivity()){
                isLogin,_->
                if (isLogin) {
                    // lifecycleScope is cancelled when the fragment is destroyed, so the delayed
                    // retry is dropped if that happens within the 500 ms.
                    lifecycleScope.launch {
                        delay(500)
                        onExamPaperClick(completed)
                    }
                }
            }
        }
    }



    /**
     * Creates a fresh API object on each call. It passes uid and sid from CookieStore in the mini
     * program path, together with the paper flag taken from processing.
     */
    private fun launchWeChatMiniProgram() {
        val fragmentActivity = activity ?: return
        val weChatApi: IWXAPI = WXAPIFactory.createWXAPI(fragmentActivity, "YOUR_WECHAT_APP_ID")
        val req = WXLaunchMiniProgram.Req()
        req.userName = "YOUR_MINI_PROGRAM_ID"
        val uid = CookieStore.getUid()
        val sid = CookieStore.getSid()
        // uf is "paper" when isProcessing is set and empty otherwise. dalrarixApp joins platform,
        // version and build with ';', as in "android;<version>;<build>".
        req.path = "/pages/ChooseMessageFile?uid=$uid&sid=$sid&dalrarixApp=android;${ScreenUtils.getVersionName()};${ScreenUtils.getVersionCode()}&type=file&uf=${if(learnViewModel.processing) "paper" else ""}"
        // Targets the release build of the mini program.
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE
        weChatApi.sendReq(req)
    }

    /**
     * Bottom buttons are first built from the cached upgrade config so the list is filled at once,
     * then rebuilt when the fresh config arrives.
     */
    override fun initView(view: View, savedInstanceState: Bundle?) {
        documentAdapter.actions = BottomButtonMapper.buildButtons(appViewModel.upgradeConfig?.extraParam?.homeBottomButtons)

        binding?.root?.let { rootView ->
            ViewCompat.setOnApplyWindowInsetsListener(rootView, ::applyStatusBarInsets)
        }
        activity?.apply {
            // Runs on every view creation, before the config fetch below.
            MMKV.initialize(this)
            viewLifecycleOwner.lifecycleScope.launch {
                // Runs in the view lifecycle scope, so the work is cancelled when the view is
                // destroyed. A null config skips the button update and both checks.
                appViewModel.fetchUpgradeConfig()?.let { config ->
                    documentAdapter.actions = BottomButtonMapper.buildButtons(config.extraParam?.homeBottomButtons)
                    if (config.canShowDialog){
                        UpgradeDialog(this@apply).createAndShow()
                    }
                    // The login screen opens only when all three hold: isHuaWeiExamining is 1, the
                    // channel string matches, and the user is not logged in.
                    if (config.isHuaWeiExamining == 1 && ScreenUtils.getChannel() == "huaWei" && !LoginServiceProvider.isLogin()) {
                        ARouter.getInstance().build("/login/activity/login").navigation()
                    }
                }
            }
            // Uses the fragment's scope rather than the view's, so this fetch keeps running until
            // the fragment itself is destroyed.
            this@LearnMainFragment.lifecycleScope.launch {
                appViewModel.fetchPptSettingData()
            }
        }
        isLandscape = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        binding?.let {
            it.searchLayout.setThrottledClick {
                // Opens the input dialog prefilled with the floating bar's current text. Sending
                // routes to onSearch.
                LearnInputDialog(requireActivity(), (binding?.tvSearchText?.text ?: "").toString(), onSend = { content, _ ->
                    onSearch(content)
                }, onCamera = { openCamera() }, onUpload = { onExamPaperClick() }).createAndShow()
            }
            it.ivUpload.setThrottledClick {
                onExamPaperClick()
            }
            it.rvDocument.apply {
                setHasFixedSize(true)
                setItemViewCacheSize(20)
                // The header adapter comes first, so adapter position 0 is always the header
                // holder. showSearchLayout and the searchFinishedLive observer rely on this.
                adapter = ConcatAdapter(documentAdapter, recommendAdapter)
                layoutManager = LinearLayoutManager(context)
                addItemDecoration(
                    SpaceItemDecoration(
                        24.dp(), includeStart = true, includeEnd = true
                    )
                )
                addOnScrollListener(ScrollFocusListener(this, this@LearnMainFragment))
            }


            // Shows the cached recommendations from an earlier run before the network result
            // arrives. An empty cache string is skipped.
            AppPreferences.learnRecommendData.takeIf { it.isNotEmpty() }?.also {
                val list = Gson().fromJson(it, Array<RecommendDocument>::class.java).toList()
                recommendAdapter.setData(list)
            }

            lifecycleScope.launch {
                questionViewModel.initData()
            }

            // Each non-null user emission refreshes the app-wide user info.
            loginViewModel.userLiveData.observe(viewLifecycleOwner) {
                it?.let {
                    appViewModel.refreshUserInfo()
                    lifecycleScope.launch {
                        delay(200)
                    }
                }
            }
            questionViewModel.currentSearchIndex.observe(viewLifecycleOwner) {}
        }
    }

    /**
     * Hides the floating bar, and does nothing if it is already gone.
     */
    fun hideSearchLayout() {
        binding?.let {
            if (it.searchLayout.visibility != View.GONE) {
                it.searchLayout.visibility = View.GONE
            }
        }
    }

    /**
     * Copies the header's input text into the floating bar before showing it. If the header holder
     * has been recycled off-screen, the holder is null and the bar keeps its text.
     */
    fun showSearchLayout() {
        binding?.let {
            val holder = it.rvDocument.findViewHolderForAdapterPosition(0) as? LearnHeaderAdapter.HeaderViewHolder
            val inputField = holder?.inputField

            if (inputField != null && inputField.text.isNotEmpty()) it.tvSearchText.text = inputField.text

            if (it.searchLayout.visibility != View.VISIBLE) {
                it.searchLayout.visibility = View.VISIBLE
            }
        }
    }


    /**
     * Built during construction with the fragment's lifecycleScope. Its callbacks read binding
     * when invoked, so they only affect views that exist at that moment.
     */
    val documentAdapter = LearnHeaderAdapter(lifecycleScope).apply {
        onSearchSubmit { onSearch(it) }
        onTextChanged { text ->
            binding?.tvSearchText?.text = if (text.isNotEmpty()) {
                text
            } else {
                AndroidUtils.getString(R.string.study_text_hint)
            }
        }
        onUploadClick {
            EventTracker.track("Study-ClickUpload")
            onExamPaperClick()
        }
        onExplainClick {
            EventTracker.track("Study-clickExplain")
            onExamPaperClick(true)
        }
        onPhotoClick {
            EventTracker.track("Study-clickTakePhoto")
            // Taking a photo requires login. After a successful login the camera opens 500 ms
            // later, unless the fragment is destroyed first.
            if (LoginServiceProvider.isLogin()) openCamera() else LoginUtil.ensureLogin(requireActivity()){
                isLogin,_->
                if (isLogin) {
                    lifecycleScope.launch {
                        delay(500)
                        openCamera()
                    }
                }
            }
        }
        onStudyPlanClick {
            // The chosen time and text are stored in questionViewModel before
            // StudyExamStartActivity starts in "plan" mode.
            StudyPlanDialog { time, how, txt ->
                questionViewModel.setImportTime = time
                questionViewModel.planTxt = txt
                activity?.let { StudyExamStartActivity.startActivity(it, "plan", how) }
            }.show(childFragmentManager)
        }
        onActionClick { action ->
            activity?.let { CommonWebViewActivity.start(it, action.url, action.title) }
        }
    }
    val recommendAdapter = LearnFindAdapter(1).apply {
        // Emits the label into the poster flow before showing the global find sheet.
        labelMoreListener = {
            learnViewModel._posterFlow.tryEmit(it)
            LearnGlobalFindFragment().show(parentFragmentManager)
        }
        documentClickListener = {
            EventTracker.track("Study-clickRecommend", mapOf("item" to it))
            val planDialog = LearnPptIntroDialog(documentData = it)
            planDialog.show(parentFragmentManager)
        }
    }

    fun onSearch(content: String) {
        EventTracker.track("Study-Search", mapOf("searchKey" to content))
        val url = content.extractUrl()
        if (url.isNullOrEmpty()) {
            if (ScreenUtils.getChannel() == "huaWei"){
                if (LoginServiceProvider.isLogin()) {
                    // Clearing searchFinishedLive first makes its observer empty the header input
                    // before startFlag begins the new search.
                    questionViewModel.searchFinishedLive.value = ""
                    questionViewModel.startFlag.value = content
                } else {
                    LoginUtil.ensureLogin(requireActivity()) { isLogin, _ ->
                        if (isLogin) {
                            questionViewModel.searchFinishedLive.value = ""
                            questionViewModel.startFlag.value = content
                        }
                    }
                }
            }else{
                questionViewModel.searchFinishedLive.value = ""
                questionViewModel.startFlag.value = content
            }
        } else {
            if (LoginServiceProvider.isLogin()) {
                questionViewModel.searchFinishedLive.value = ""
                // Passes no file, only the URL, so the dialog imports a web page.
                BookOrUrlUpLoadDialog(requireActivity(), null, url, false, searchViewModel).createAndShow()
            } else {
                LoginUtil.ensureLogin(requireActivity()){
                    isLogin,_->
                    if (isLogin) {
                        // Re-enters onSearch after login, so the URL is extracted again from the
                        // same text.
                        lifecycleScope.launch {
                            onSearch(content)
                        }
                    }
                }
            }
        }
    }

    fun openCamera() {
        // Opens the camera with the "isQuestion" extra set to true.
        val intent = Intent(activity, CameraActivity::class.java).apply { putExtra("isQuestion", true) }
        startActivity(intent)
    }

    /**
     * Every observer here is bound to viewLifecycleOwner, so it detaches with the view and
     * re-attaches on the next view.
     */
    override fun onViewReady() {

        questionViewModel.explainPaused.observe(viewLifecycleOwner) {}
        searchViewModel.paperModeState.observe(viewLifecycleOwner) {
            // "1" marks a failed paper upload. Resetting the value to "" stops the toast from
            // repeating when LiveData redelivers its latest value to a re-attached observer.
            if (it == "1"){
                ToastUtils.show("文件处理失败，请换个文件上传试试")
                searchViewModel.paperModeState.value = ""
            }
        }
        // In paper mode, an upload lands on the bookshelf. Otherwise the intro dialog opens for
        // the new document.
        searchViewModel.uploadedFileData.observe(viewLifecycleOwner) {
            it?: return@observe
            if (learnViewModel.processing){
                ToastUtils.show("已成功加入 「书架」！")
                // The bookshelf tab refreshes its list when refreshBookshelf turns true.
                searchViewModel.refreshBookshelf.value = true
            }else{
                // Missing id and summary become "", and the other text fields are left empty.
                val data = LearnParams.DocumentData(
                    it.fileMeta?._id ?: "",
                    it.title,
                    "",
                    it.fileMeta?.summary ?: "",
                    "",
                    "",
                    "",
                    it.publish_date,
                    0,
                    it.totalPage,
                    it.fileMeta?.url,
                    ""
                )
                val planDialog = LearnPptIntroDialog(documentData = data, content = it)
                planDialog.show(parentFragmentManager)
            }
            // Clears the value after handling, so a re-attached observer does not reopen the
            // dialog. The resulting null emission returns early.
            searchViewModel.uploadedFileData.value = null
        }
        // Treats the added URL as one-shot data in the same way: it opens MetaPptActivity in
        // "website" mode, then nulls the value.
        searchViewModel.addedUrlData.observe(viewLifecycleOwner) {
            it?.let {
                MetaPptActivity.start(requireActivity(), PdfProtocol.wrap(it).asPptData(), "website")
            }
            searchViewModel.addedUrlData.value = null
        }

        // Writes the finished query back into the header input, puts the cursor at the end, and
        // refocuses. An empty value clears the input but leaves the floating bar text.
        questionViewModel.searchFinishedLive.observe(viewLifecycleOwner) {
            val holder = binding?.rvDocument?.findViewHolderForAdapterPosition(0) as? LearnHeaderAdapter.HeaderViewHolder
            holder?.inputField?.apply{
                setText(it)
                setSelection(it.length)
                requestFocusDelayed()
            }
            if (it.isNotEmpty()) binding?.tvSearchText?.text = it
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Collected in the view scope. Null emissions are skipped.
            learnViewModel.recommendDocsFlow.collect { newData ->
                newData ?: return@collect
                updateRecommendList(newData)
            }
        }
        // A query is also made in onResume, so first display can trigger two queries.
        learnViewModel.queryRecommendDocument()
    }

    /**
     * Compares the new and current lists by their Gson JSON. Only when they differ are the cache
     * and the adapter updated, so a repeated identical result causes no rebind. Does nothing when
     * the view is gone.
     */
    fun updateRecommendList(newData: List<RecommendDocument>) = binding?.apply {
        val newList = Gson().toJson(newData)
        val oldList = Gson().toJson(recommendAdapter.getData())
        if (newList != oldList) {
            AppPreferences.setLearnRecommendData(newList)
            recommendAdapter.setData(newData)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        when {
            newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE -> {
                isLandscape = true
            }

            newConfig.orientation == Configuration.ORIENTATION_PORTRAIT -> {
                isLandscape = false
            }
        }
    }

    /**
     * The WeChat request and response callbacks only log what they receive.
     */
    override fun onReq(req: BaseReq?) {
        LogUtil.debug("wx p0=${req}")
    }

    override fun onResp(resp: BaseResp?) {
        LogUtil.debug("wx p0=${resp}")
    }

    override fun onResume() {
        super.onResume()
        learnViewModel.queryRecommendDocument()
        LogUtil.debug("MainFragment onResume")
    }

    /**
     * Points to the same file that openFileOutput writes into filesDir.
     */
    fun questionFilePath(context: Context) = "${context.filesDir.absolutePath}/question.txt"
    /**
     * MODE_PRIVATE overwrites any earlier question.txt. The new file then goes straight to
     * uploadFileDirectly, bypassing the upload dialog, and failures are only logged.
     */
    fun saveQuestionFile(context: Context, askTxt: String) {
        try {
            // 使用FileOutputStream来写入文件
            context.openFileOutput("question.txt", Context.MODE_PRIVATE).use { outputStream ->
                outputStream.write(askTxt.toByteArray())
            }
            Log.d("SaveFile", "文件保存成功")
            val file = File(questionFilePath(context))
            if (file.exists()){
                uploadFileDirectly(file)
            }
        } catch (e: Exception) {
            Log.e("SaveFile", "保存失败: ${e.message}")
        }
    }
    /**
     * Shows loading on the calling thread, then uploads in a new IO coroutine that is not tied to
     * the fragment's lifecycle. Three form parts are sent: the file, "type" set to the extension,
     * and "paper" set to "1" or "0" from processing. For example, question.txt in paper mode sends
     * type "txt" and paper "1".
     */
    fun uploadFileDirectly(file: File) {
        showLoading()
        val fileName = file.name
        val mime = resolveMimeType(file)
        val fileType = mime.second
        val fileArg = mime.first
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val mimeType = if (activity != null) ImageUtil.getMimeType(file) ?: "*/*" else "*/*"
                val requestFile = ProgressRequestBody(
                    file, mimeType, object : ProgressRequestBody.ProgressListener {
                        override fun onProgress(progress: Int) {
                            // 上传进度不在界面上展示
                            AndroidUtils.runOnMainThread { }
                        }
                    }
                )
                val filePart = MultipartBody.Part.createFormData("file", file.name, requestFile)

                val typePart = fileType.toRequestBody("".toMediaTypeOrNull())
                val typeBody = MultipartBody.Part.createFormData("type", null, typePart)
                // processing is read when the request is built, not when the upload was started.
                val paperPart = if (learnViewModel.processing) "1" else "0"
                val paperBody = MultipartBody.Part.createFormData("paper", null, paperPart.toRequestBody("".toMediaTypeOrNull()))
                SessionManager.apiService.uploadBookFile(filePart, typeBody, paperBody).also {
                    // On success, non-null data is posted for the observer in onViewReady. On
                    // failure, handleUploadResult runs on the main thread.
                    if (it.isSuc()) {
                        dismissLoading()
                        it.data?.apply {
                            // Posted: this runs on the IO dispatcher, where setValue throws.
                            searchViewModel.uploadedFileData.postValue(this)
                        }
                    } else {
                        withContext(Dispatchers.Main) {
                            handleUploadResult(it)
                        }
                    }
                }
            } catch (e: Exception) {
                dismissLoading()
                withContext(Dispatchers.Main) {
                    handleUploadError(e, fileName)
                }
            }

        }
    }

    /**
     * Matching either the error code or the error message suppresses the toast. Otherwise the
     * server message is shown, or the fallback text when that message is empty.
     */
    private fun handleUploadResult(resp: BaseResponse<*>) {
        dismissLoading()
        // 积分用完时交给全局弹窗处理
        if (resp.errCode != 4002 && resp.errMsg != "\u79ef\u5206\u5df2\u7528\u5b8c") {
            ToastUtils.show(resp.errMsg.ifEmpty { "\u4e0a\u4f20\u6587\u4ef6\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5" })
        }
    }

    /**
     * kotlinx.coroutines.CancellationException is an alias of the java.util.concurrent class on
     * the JVM, so cancelled coroutines take the first branch, whose message names the file. Other
     * errors show their exception message.
     */
    private fun handleUploadError(e: Exception, fileKey: String) {
        if (e is CancellationException) {
            ToastUtils.show("\u4e0a\u4f20 " + fileKey + " \u5df2\u53d6\u6d88")
        } else {
            ToastUtils.show("\u4e0a\u4f20\u6587\u4ef6\u65f6\u51fa\u9519\uff1a" + e.message)
        }
    }
}
