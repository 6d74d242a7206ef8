/*
 * Shows the signed-in user's bookshelf as a three-column grid with four tabs (all, ppt, file,
 * group), loading pages through the activity-scoped MainViewModel and rendering each answer in
 * onBookshelfLoaded. Tab taps, debounced search text, pull-to-refresh, login events and upload
 * results all end in refreshList, which asks the view model for the page at pageIndex; the reply
 * arrives later on bookshelfFlow. filterType, pageIndex and the four per-tab caches are shared
 * state: switchFilter shows a tab's cached list at once and then reloads it. Selection mode in the
 * adapter drives a bottom action bar for rename, delete, group and share, and each of these calls
 * the API and then refreshList.
 */
package com.dalrarix.main.ui.fragment

import config.UrlConfig
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asFlow
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.dalrarix.common.dialog.ConfirmDialog
import com.dalrarix.common.dialog.SingleLineInputDialog
import com.dalrarix.common.provider.LoginServiceProvider
import com.dalrarix.common.provider.UserServiceProvider
import com.dalrarix.common.utils.AppPreferences
import com.dalrarix.common.utils.PptUtils
import com.dalrarix.common.utils.ShareUtils
import com.dalrarix.common.viewmodel.AppViewModel
import com.dalrarix.framework.base.BaseBindingFragment
import com.dalrarix.framework.ext.noItemAnimation
import com.dalrarix.framework.ext.extractUrl
import com.dalrarix.framework.ext.getFormattedString
import com.dalrarix.framework.ext.hide
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.framework.ext.setVisible
import com.dalrarix.framework.ext.show
import com.dalrarix.framework.ext.dp
import com.dalrarix.framework.utils.AndroidUtils
import com.dalrarix.framework.utils.AppGlobals
import com.dalrarix.login.LoginUtil
import com.dalrarix.main.StyleIds
import com.dalrarix.main.adapter.BookshelfAdapter
import com.dalrarix.main.databinding.FragmentBookshelfBinding
import com.dalrarix.main.ui.activity.BookGroupActivity
import com.dalrarix.main.ui.activity.CameraActivity
import com.dalrarix.main.ui.activity.MetaPptActivity
import com.dalrarix.main.ui.dialog.BookGroupListDialog
import com.dalrarix.main.ui.dialog.BookOrUrlUpLoadDialog
import com.dalrarix.main.ui.dialog.BookshelfChooseDialog
import com.dalrarix.main.ui.dialog.ChooseImgDialog
import com.dalrarix.main.ui.dialog.DeleteGroupDialog
import com.dalrarix.main.ui.dialog.LearnInputDialog
import com.dalrarix.main.ui.dialog.UpgradeAccountDialog
import com.dalrarix.main.utils.DateUtils
import com.dalrarix.main.utils.PdfLauncher
import com.dalrarix.main.utils.SearchQuotaManager
import com.dalrarix.main.viewmodel.LearnViewModel
import com.dalrarix.main.viewmodel.MainViewModel
import com.dalrarix.main.viewmodel.SearchViewModel
import com.dalrarix.network.interceptor.RequestEnvironment
import com.dalrarix.network.model.BookshelfResp
import com.dalrarix.network.model.GroupBookBatchReq
import com.dalrarix.network.model.PdfProtocol
import com.dalrarix.network.model.RemoveBatchReq
import com.dalrarix.network.model.RemoveShareBookBatchReq
import com.dalrarix.network.model.RenameBookReq
import com.dalrarix.network.params.PptChapterVO
import com.dalrarix.network.params.PptShareKey
import com.dalrarix.network.params.QueryProgressReq
import com.dalrarix.network.params.SearchParams
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import decoration.SpacingItemDecoration
import app.lifecycle.ScreenUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import log.LogUtil
import app.res.ColorRes
import app.res.StringRes
import scroller.TopSmoothScroller
import app.session.CookieStore
import app.session.SessionManager
import files.FileUtils
import toast.ToastUtils
import java.io.File

/**
 * Registered under this ARouter path so it can be built by route name instead of by class
 * reference.
 */
@Route(path = "/main/home/bookshelf")
class BookshelfFragment : BaseBindingFragment<FragmentBookshelfBinding>() {

    /**
     * File shared in from outside, set by onFileResolved; the next onBookshelfLoaded opens the
     * upload dialog for it and clears it, so it is shown once.
     */
    private var pendingImportFile: File? = null
    /**
     * Selected tab: 0 all, 1 ppt, 2 file, 3 group. refreshList and onBookshelfLoaded map it to the
     * server type "ppt", "file", "group" or null, and switchFilter maps it to the matching cache.
     */
    private var filterType = 0
    /**
     * Zero-based page sent to queryBookshelf; load-more adds 1, while pull-to-refresh and onResume
     * set it back to 0.
     */
    private var pageIndex = 0
    /**
     * Taken from the last response's last flag; onResume uses it to decide whether load-more stays
     * enabled.
     */
    private var isLastPage = false
    /**
     * Ids of books still being processed. queryFileProgress polls the server for them every 3
     * seconds until the list is empty, and each add is guarded by a contains check so an id
     * appears once.
     */
    val uploadingIds = arrayListOf<String>()
    /**
     * Scoped to the host activity, so filter, search and flow events are shared with everything
     * else that asks that activity for MainViewModel.
     */
    private val bookshelfViewModel by lazy {
        ViewModelProvider(requireActivity()).get(MainViewModel::class.java)
    }
    /**
     * Taken from the app-wide store in AppGlobals rather than from this activity, so its login
     * flow and upgrade config outlive this screen.
     */
    private val appViewModel: AppViewModel by lazy { AppGlobals.viewModelStore.get(AppViewModel::class.java) }
    /**
     * Every text change emits here; initData debounces it by 500 ms, so only the last query of a
     * typing burst reloads the list.
     */
    internal val searchEvents = MutableSharedFlow<String>()
    private val searchViewModel by lazy {
        ViewModelProvider(requireActivity()).get(SearchViewModel::class.java)
    }
    val learnViewModel by lazy {
        ViewModelProvider(requireActivity()).get(LearnViewModel::class.java)
    }

    /**
     * Last list shown on each tab, copied from the adapter in onBookshelfLoaded; switchFilter
     * shows it at once while the fresh load runs.
     */
    private var defaultItems: List<BookshelfResp.Content> = emptyList()
    private var pptItems: List<BookshelfResp.Content> = emptyList()
    private var fileItems: List<BookshelfResp.Content> = emptyList()
    private var groupItems: List<BookshelfResp.Content> = emptyList()

    /**
     * Created as a field initializer because activity-result launchers must be registered before
     * the fragment reaches STARTED.
     */
    private var filePickerLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        onFilePicked(result)
    }

    /**
     * Item click routing. Exam papers are handled first: with no ppt they open as a PDF, otherwise
     * in the ppt viewer. For everything else a folder opens the group screen, an item with a null
     * or empty thumbImg does nothing, an item with a ppt opens the ppt viewer, and the rest open
     * as a PDF.
     */
    val adapter = BookshelfAdapter(lifecycleScope).apply {
        onItemClick = setOnItemClick@{ item ->
            val fileMeta = item.fileMeta
            if (fileMeta != null && fileMeta.examPaper == true) {
                if (item.hasPpt != true) {
                    // The source is tagged before the PDF opens, both here and in the final branch
                    // below.
                    SearchQuotaManager.setSource("bookshelf")
                    PdfLauncher.openBookshelfPdf(requireActivity(), item)
                } else {
                    if (item.fileMeta?.pagination == true) {
                        MetaPptActivity.start(requireActivity(), PdfProtocol.wrap(item).asPptData(), "bookshelf")
                    } else {
                        this@BookshelfFragment.lifecycleScope.launch {
                            MetaPptActivity.start(requireActivity(), PdfProtocol.wrap(item).asPptData(), "bookshelf")
                        }
                    }
                }
                return@setOnItemClick
            }
            this@BookshelfFragment.context?.let { ctx ->
                if (item.folder) {
                    BookGroupActivity.start(ctx, item.id, item.title)
                } else when {
                    item.thumbImg.isNullOrEmpty() -> {}
                    item.hasPpt == true -> {
                        val shareKey = item.shareKey
                        val fileMetaId = item.fileMeta?._id
                        // The share key goes into the shared PptUtils.shareKeys map under the
                        // file-meta id before the viewer starts, and only when both values are
                        // present; a missing chapterId is sent as an empty string.
                        if (!fileMetaId.isNullOrEmpty() && !shareKey.isNullOrEmpty()) {
                            PptUtils.shareKeys[fileMetaId] =
                                PptShareKey(shareKey, "7", PptChapterVO().apply { id = item.chapterId ?: "" })
                        }
                        MetaPptActivity.start(ctx, PdfProtocol.wrap(item).asPptData(), "bookshelf")
                    }
                    else -> {
                        SearchQuotaManager.setSource("bookshelf")
                        PdfLauncher.openBookshelfPdf(ctx, item)
                    }
                }
            }
        }
        // The grid's add cell opens the same chooser as the upload button.
        onAddClick = { showAddMenu() }
        // While select mode is on, each change recomputes which action buttons are enabled;
        // otherwise manage mode is left, which hides the bar and clears every isSelect flag.
        onSelectionChanged = { if (selectMode) refreshActionButtons() else exitManageMode() }
    }

    private val loginResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        onLoginResult(result)
    }

    override fun initData() {
        super.initData()
        // These flows are collected on the fragment's lifecycleScope, not the view's, so they keep
        // running between views; the code they reach reads binding through null-safe calls.
        lifecycleScope.launch {
            bookshelfViewModel.filterEvent.collect { type ->
                switchFilter(type)
            }
        }
        // Status "0" is treated as a processing failure. After the toast the status is posted back
        // as empty, which this observer ignores, and the first grid item is removed.
        searchViewModel.uploadStatus.observe(viewLifecycleOwner) { data ->
            if (data == "0") {
                ToastUtils.show("文件处理失败，请换个文件上传试试")
                searchViewModel.uploadStatus.postValue("")
                adapter.removeItemAt(0)
                adapter.notifyItemRemoved(0)
            }
        }
        // A non-null uploaded book or added web page triggers a reload of the current page and tab.
        searchViewModel.uploadedFileData.observe(viewLifecycleOwner) { v ->
            if (v != null) {
                refreshList()
            }
        }
        searchViewModel.addedUrlData.observe(viewLifecycleOwner) { v ->
            if (v != null) refreshList()
        }
        // Only a true value reloads; false is ignored.
        searchViewModel.refreshBookshelf.observe(viewLifecycleOwner) { v ->
            if (v) {
                refreshList()
            }
        }
        lifecycleScope.launch {
            // Each result of queryBookshelf, requested by refreshList, arrives here as a
            // type/response pair.
            bookshelfViewModel.bookshelfFlow.collect { result ->
                onBookshelfLoaded(result)
            }
        }
        lifecycleScope.launch {
            // Any login-state event reloads the current tab and page.
            appViewModel.bookShelfLoginFlow.collect {
                refreshList()
            }
        }
        lifecycleScope.launch {
            // For example, typing "a", "ab" and "abc" within 500 ms emits three times, but only
            // "abc" reaches refreshList, 500 ms after the last keystroke.
            searchEvents.debounce(500).collect {
                refreshList()
            }
        }
        lifecycleScope.launch {
            // Copies the learn view model's text into the search box when it is not empty; setText
            // then fires the TextWatcher, which leads to a debounced reload.
            bookshelfViewModel.searchTextEvent.collect {
                learnViewModel.searchTextReadOnly.value.ifEmpty { null }?.let { text ->
                    binding?.clSearch?.etSearch?.setText(text)
                }
            }
        }
        // 外部分享进来的文件
        lifecycleScope.launch {
            bookshelfViewModel.customUriFlow.collect(UriCollector(this@BookshelfFragment))
        }
        // A link shared in (a deep link's shareUrl) goes the way the input takes one; the tab that shows takes it, once.
        lifecycleScope.launch {
            // Collection runs only while the fragment is resumed and restarts on every resume.
            // text.also sets the LiveData to null before submitKeyword runs, so the null that is
            // emitted next is skipped and a later resume does not submit the same link again.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                bookshelfViewModel.shareText.asFlow().collect { text ->
                    if (!text.isNullOrEmpty()) submitKeyword(text.also { bookshelfViewModel.shareText.value = null })
                }
            }
        }
    }

    override fun initView(view: View, bundle: Bundle?) {
        binding?.root?.let { root ->
            ViewCompat.setOnApplyWindowInsetsListener(root) { view, insets ->
                val sb = insets.getInsets(WindowInsetsCompat.Type.statusBars())
                // Pads the root by the status-bar height so content starts below the status bar;
                // returning insets passes them on unconsumed.
                view.setPadding(0, sb.top, 0, 0)
                insets
            }
        }

        binding?.run {
            ViewCompat.setOnApplyWindowInsetsListener(root) { v, insets ->
                val statusBarTop =
                    insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
                v.setPadding(0, statusBarTop, 0, 0)
                insets
            }
            clSearch.run {
                etSearch.hint = "请输入书名"
                etSearch.addTextChangedListener(object : TextWatcher {
                    // Each edit leaves select mode, shows the clear icon only when the trimmed
                    // text is not empty, and emits the trimmed query for the debounced reload.
                    override fun afterTextChanged(editable: Editable?) {
                        val query = editable?.trim()?.toString().orEmpty()
                        hideSelection()
                        ivClear.setVisible(query.isNotEmpty())
                        lifecycleScope.launch {
                            searchEvents.emit(query)
                        }
                    }

                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                })
                // Returns true for Done, Next or Enter, which consumes the key; the search itself
                // is driven by the TextWatcher, not by this action.
                etSearch.setOnEditorActionListener { _, actionId, event ->
                    actionId == EditorInfo.IME_ACTION_DONE ||
                        event?.keyCode == KeyEvent.KEYCODE_ENTER ||
                        actionId == EditorInfo.IME_ACTION_NEXT
                }
                ivClear.setThrottledClick {
                    // Clearing the text fires afterTextChanged with an empty query, which reloads
                    // the list without a key.
                    etSearch.text = null
                }
            }
            tvDefault.setThrottledClick {
                // Each tab switches the filter first, then restyles itself as the selected tab.
                switchFilter(0)
                updateTabStyles(it)
            }
            tvPpt.setThrottledClick {
                switchFilter(1)
                updateTabStyles(it)
            }
            tvFile.setThrottledClick {
                switchFilter(2)
                updateTabStyles(it)
            }
            tvGroup.setThrottledClick {
                switchFilter(3)
                // On the group tab the upload button becomes the new-group button;
                // onBookshelfLoaded leaves its label alone while filterType is 3.
                tvUpload.text = AndroidUtils.getString(StyleIds.newGroupButton)
                updateTabStyles(it)
            }
            tvManage.setThrottledClick {
                adapter.selectMode = !adapter.selectMode
            }

            with(rvDocument) {
                // 先清除所有旧的ItemDecoration
                while (itemDecorationCount > 0) {
                    // Removes any decorations already attached, so exactly one spacing decoration
                    // remains after the next lines.
                    removeItemDecorationAt(0)
                }
                this.adapter = this@BookshelfFragment.adapter
                layoutManager = GridLayoutManager(context, 3)
                // The span count of 3 here matches the grid manager's three columns, with 16 dp
                // between them.
                addItemDecoration(SpacingItemDecoration(3, 16.dp(), 0.dp()))
                noItemAnimation()
            }
            tvUpload.setThrottledClick {
                val text = clSearch.etSearch.text?.trim()?.toString().orEmpty()
                // On the group tab it creates a group only. With an empty result and search text,
                // the text is submitted as a keyword, which is when onBookshelfLoaded labels the
                // button "去搜索". Otherwise it opens the add menu.
                when {
                    filterType == 3 -> showCreateGroupDialog(true)
                    adapter.data.isEmpty() && text.isNotEmpty() -> submitKeyword(text)
                    else -> showAddMenu()
                }
            }
            tvUploadEmpty.setThrottledClick {
                showUploadEntry()
            }

            srlContainer.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    // Load-more requests the next page; onBookshelfLoaded appends it because the
                    // response's first flag is false.
                    pageIndex += 1
                    refreshList()
                }

                override fun onRefresh(refreshLayout: RefreshLayout) {
                    // Refresh asks for page 0, whose response has first set, so onBookshelfLoaded
                    // replaces the list.
                    pageIndex = 0
                    refreshList()
                }
            })

            cvEmpty.setThrottledClick {
                // When the user is logged out, the upgrade config reports isExamining, and the
                // brand string matches, tapping the empty card starts login. Any other case opens
                // the input dialog.
                if (!isLoggedIn() && appViewModel.upgradeConfig?.isExamining == true && ScreenUtils.getBrand() == "huaWei") {
                    bookshelfViewModel.login()
                } else {
                    openCameraQuestion()
                }
            }

            // Sets the initial state before any data arrives: logged in shows the shelf group,
            // logged out shows the empty card.
            groupBookshelf.setVisible(isLoggedIn())
            cvEmpty.setVisible(isLoggedIn().not())

            llRename.setThrottledClick { showRenameDialog() }
            llMoveOut.setThrottledClick { showDeleteConfirm() }
            llGroup.setThrottledClick { showBookGroupDialog() }
            llShare.setThrottledClick { showShareDialog() }

            // An empty listener still makes the view clickable, so taps on the group-empty view
            // are consumed and do not reach the views beneath it.
            clGroupEmpty.setThrottledClick { }
        }
    }

    /**
     * Ends whichever indicator is running, refresh first and otherwise load-more; it is called for
     * every bookshelf result.
     */
    fun finishRefresh() {
        binding?.srlContainer?.apply {
            if (isRefreshing) {
                finishRefresh()
            } else if (isLoading) {
                finishLoadMore()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Leaving the screen turns off select mode, so a stale selection is not kept.
        hideSelection()
    }

    override fun onResume() {
        super.onResume()
        val loggedIn = isLoggedIn()
        binding?.let {
            it.srlContainer.run {
                // Refresh works only when logged in, and load-more also needs isLastPage to be
                // false.
                setEnableRefresh(loggedIn)
                setEnableLoadMore(loggedIn && isLastPage.not())
            }
        }
        if (loggedIn) {
            // Every resume reloads from page 0; the loading view shows only when there is nothing
            // to show yet.
            pageIndex = 0
            if (adapter.data.isEmpty()) showLoading()
            refreshList(true)
        } else {
            // When logged out, the list is emptied and only the empty card stays visible.
            if (adapter.data.isNotEmpty()) {
                adapter.setData(null)
            }
            binding?.run {
                clSearch.root.hide()
                tvUpload.hide()
                groupBookshelf.hide()
                cvEmpty.show()
            }
        }
        // The manage button needs both a login and at least one item.
        binding?.tvManage?.setVisible(UserServiceProvider.isLogin() && adapter.data.isNotEmpty())
    }

    internal fun onBookshelfLoaded(result: Pair<String?, BookshelfResp?>) {
        finishRefresh()
        dismissLoading()
        // A null response still stops the refresh indicators and the loading view before
        // returning.
        val (type, resp) = result
        resp ?: return
        val query = binding?.clSearch?.etSearch?.text?.trim()?.toString().orEmpty()
        // Any item below 100 progress is tracked, and polling starts while any id is tracked.
        resp.content.filter { it.progress != 100 }.forEach {
            if (!uploadingIds.contains(it.id)) {
                uploadingIds.add(it.id)
            }
        }
        if (uploadingIds.isNotEmpty()) {
            queryFileProgress()
        }
        // This uses the same mapping as refreshList. A response for another tab is dropped:
        // switching from ppt to file before the ppt page arrives gives type "ppt" against current
        // "file", so neither the adapter nor any cache changes.
        val currentFilter = when (filterType) {
            1 -> "ppt"
            2 -> "file"
            3 -> "group"
            else -> null
        }
        when {
            // A first page replaces the grid and may scroll to and highlight a focused book; later
            // pages are appended.
            resp.first -> {
                if (type != currentFilter) return
                adapter.setData(resp.content)
                binding?.rvDocument?.requestLayout()
                scaleItemIfNeeded(resp)
            }
            else -> {
                if (type != currentFilter) return
                adapter.appendData(resp.content)
            }
        }
        // toList copies the adapter's list, so later edits to adapter.data do not change the
        // cache.
        when (filterType) {
            1 -> pptItems = adapter.data.toList()
            2 -> fileItems = adapter.data.toList()
            3 -> groupItems = adapter.data.toList()
            else -> defaultItems = adapter.data.toList()
        }
        isLastPage = resp.last
        binding?.run {
            // The intro text appears only with zero results, on the default tab, with no query;
            // otherwise the total count is formatted into the header.
            tvDocument.text = if (resp.totalElements == 0 && filterType == 0 && query.isEmpty()) "重构您的阅读体验" else
                String.format(getString(StyleIds.documentCount), resp.totalElements)
            srlContainer.setEnableLoadMore(!resp.last)
            // Example: searching "abc" on the default tab with no results keeps the search bar and
            // tabs visible, hides the empty card, and labels the upload button "去搜索", so tapping
            // it submits "abc" as a keyword.
            clSearch.root.setVisible(query.isNotEmpty() || resp.totalElements > 0 || filterType != 0)
            val isEmpty = adapter.data.isEmpty()
            tvManage.setVisible(UserServiceProvider.isLogin() && adapter.data.isNotEmpty())
            groupTab.setVisible(isEmpty.not() || query.isNotEmpty() || filterType != 0)
            groupBookshelf.setVisible(isEmpty.not() || query.isNotEmpty() || filterType != 0)
            cvEmpty.setVisible(isEmpty && query.isEmpty() && filterType == 0)
            tvUpload.setVisible(isEmpty.not() || query.isNotEmpty() || filterType != 0)
            if (filterType != 3) {
                tvUpload.text = if (isEmpty && query.isNotEmpty()) "去搜索" else "上传"
            }
            // The group-empty view shows only on the group tab with no groups.
            clGroupEmpty.setVisible(isEmpty && filterType == 3)
        }
        // A pending shared-in file is offered for upload once a load has finished, then cleared so
        // it is not offered again.
        pendingImportFile?.let { file ->
            BookOrUrlUpLoadDialog(requireActivity(), file, null, true, searchViewModel).createAndShow()
            pendingImportFile = null
        }
    }

    /**
     * Proceeds only when the first item of pageSignal is 2, and then calls poll on it. focusBookId
     * is read and cleared, and its position in this first page is looked up; after 500 ms the grid
     * smooth-scrolls it to the top. After another 500 ms, if its view is laid out, the view pulses
     * in scale 1 → 1.1 → 1.05 → 1.1 → 1 over 1000 ms.
     */
    fun scaleItemIfNeeded(resp: BookshelfResp) {
        val signals = bookshelfViewModel.pageSignal.items()
        if (signals.getOrNull(0) != 2) return
        bookshelfViewModel.pageSignal.poll()
        val focusId = bookshelfViewModel.focusBookId
        if (focusId.isNullOrEmpty()) return
        bookshelfViewModel.focusBookId = null
        // The index comes from resp.content, which matches adapter positions because only a first
        // page, which replaces the list, reaches this method.
        val index = resp.content.indexOfFirst { it.id == focusId }
        if (index == -1) return
        lifecycleScope.launch {
            val recyclerView = binding?.rvDocument ?: return@launch
            delay(500)
            if (!isActive) return@launch
            val smoothScroller = TopSmoothScroller(requireContext())
            smoothScroller.setTargetPosition(index)
            recyclerView.layoutManager?.startSmoothScroll(smoothScroller)
            delay(500)
            // findViewByPosition returns null when the row is not laid out yet; in that case no
            // animation runs.
            val targetView = recyclerView.layoutManager?.findViewByPosition(index)
            if (!isActive || targetView == null) return@launch

            // 缩放动画
            val animator = ValueAnimator.ofFloat(1.0f, 1.1f, 1.05f, 1.1f, 1f).apply {
                duration = 1000
                addUpdateListener {
                    val scale = it.animatedValue as Float
                    targetView.scaleX = scale
                    targetView.scaleY = scale
                }
            }
            animator.start()
        }
    }

    /**
     * Sets the tab and the adapter's view mode. A non-empty cache is shown at once with the cached
     * size as the count, which the next onBookshelfLoaded replaces with the server total; an empty
     * cache shows the loading view. Either way a reload follows.
     */
    fun switchFilter(type: Int) {
        filterType = type
        adapter.viewMode = type
        val cachedData = when (type) {
            1 -> pptItems
            2 -> fileItems
            3 -> groupItems
            else -> defaultItems
        }
        if (cachedData.isEmpty()) showLoading() else {
            binding?.tvDocument?.text = getFormattedString(StyleIds.documentCount, cachedData.size)
            adapter.setData(cachedData)
            binding?.tvManage?.setVisible(UserServiceProvider.isLogin() && adapter.data.isNotEmpty())
        }
        refreshList()
    }

    /**
     * Always leaves select mode. The request is sent only when resetSearch is true, which defaults
     * to the login state, so a logged-out call does nothing more. A blank query is sent as a null
     * key.
     */
    fun refreshList(resetSearch: Boolean = isLoggedIn()) {
        hideSelection()
        if (resetSearch) {
            val query = binding?.clSearch?.etSearch?.text?.trim()?.toString()?.takeIf { it.isNotEmpty() }
            val type = when (filterType) {
                1 -> "ppt"
                2 -> "file"
                3 -> "group"
                else -> null
            }
            bookshelfViewModel.queryBookshelf(pageIndex, key = query, type = type)
        }
    }

    /**
     * Adds adapter items flagged isUploading to the tracked ids, whatever their progress, and asks
     * the server for every tracked id. Results are matched to grid items by download URL: finished
     * or negative ids are dropped, an item with a thumbnail is swapped in through updateItem, and
     * a negative one is removed with a toast. While ids remain, the method runs again after 3
     * seconds; a failed request stops the polling.
     */
    private fun queryFileProgress() {
        lifecycleScope.launch {
            val defaultParams = RequestEnvironment.encryptCaptchaPayload()
            adapter.data.forEach {
                if (it.progress != 100 && it.isUploading && it.id.isNotEmpty() && !uploadingIds.contains(it.id)) {
                    uploadingIds.add(it.id)
                }
                if (it.progress == 100 && it.isUploading && it.id.isNotEmpty() && !uploadingIds.contains(it.id)) {
                    uploadingIds.add(it.id)
                }
            }
            if (uploadingIds.isEmpty()) return@launch
            val res = SessionManager.apiService.queryBookProgressBatch(defaultParams, QueryProgressReq(uploadingIds))
            if (res.isSuc()) {
                // Example: one tracked id and an empty reply gives 0 < 1 with size 1, so tracking
                // is cleared and polling ends.
                if ((res.data?.size ?: 0) < uploadingIds.size && uploadingIds.size == 1) {
                    uploadingIds.clear()
                }
                res.data?.forEach {
                    if (it.progress == 100 || it.progress < 0) {
                        uploadingIds.remove(it.id)
                    }
                    val downloadUrl = it.fileMeta?.downloadUrl
                    val data = adapter.data.firstOrNull { it.fileMeta?.downloadUrl == downloadUrl }
                    if (data != null) {
                        when {
                            data.progress == 100 -> {
                                uploadingIds.remove(it.id)
                                if (data.updateTime.isNullOrEmpty()) data.updateTime = DateUtils.currentIsoTime()
                                uploadingIds.remove(it.id)
                            }
                            data.progress < 0 -> {
                                uploadingIds.remove(it.id)
                            }
                            else -> {
                                data.isUploading = true
                            }
                        }
                        val index = adapter.data.indexOfFirst { it.fileMeta?.downloadUrl == downloadUrl }
                        // Swaps in the server item only when the matched grid item is still
                        // flagged uploading and the server item has a thumbnail; both flags are
                        // then cleared.
                        if (index != -1 && !it.thumbImg.isNullOrEmpty() && data.isUploading) {
                            it.isUploading = false
                            data.isUploading = false
                            uploadingIds.remove(it.id)
                            updateItem(it)
                            binding?.run {
                                val isEmpty = adapter.data.isEmpty()
                                groupBookshelf.setVisible(isEmpty.not())
                                cvEmpty.setVisible(isEmpty)
                                tvUpload.setVisible(isEmpty.not())
                            }
                        }
                        if (it.progress < 0 && index != -1) {
                            ToastUtils.show("文件处理失败，请换个文件上传试试")
                            adapter.removeItemAt(index)
                        }
                    } else {
                        // A result with no matching grid item stops being tracked.
                        uploadingIds.remove(it.id)
                    }
                }
                if (uploadingIds.isNotEmpty()) {
                    delay(3000)
                    queryFileProgress()
                }
            }
        }
    }

    /**
     * Finds the first item with the same title and replaces it at that position, keeping its
     * selection state; when no title matches, nothing changes.
     */
    private fun updateItem(data: BookshelfResp.Content) {
        val index = adapter.data.indexOfFirst { it.title == data.title }
        val item = adapter.data.getOrNull(index)
        if (item != null) {
            data.isSelect = item.isSelect
            adapter.setItem(index, data)
        }
    }

    fun hideSelection() {
        adapter.selectMode = false
    }

    /** 选中全部条目并进入选择模式 */
    fun selectAll() {
        // Marks every item selected before enabling select mode, then recomputes which action
        // buttons are enabled.
        adapter.data.forEach { it.isSelect = true }
        adapter.selectMode = true
        adapter.notifyDataSetChanged()
        refreshActionButtons()
    }

    /** 外部分享进来的文件：书架重新加载后弹出上传框（见 onBookshelfLoaded） */
    fun onFileResolved(file: File?) {
        // A null file returns before anything changes, so no reload happens.
        pendingImportFile = file ?: return
        refreshList()
    }

    /**
     * Restores the manage label, hides the action bar, and clears every selection flag in place.
     */
    private fun exitManageMode() {
        binding?.run {
            tvManage.setText(StringRes.manage)
            clOptions.hide()
            adapter.data.forEach { it.isSelect = false }
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * With none selected, all four actions are off. With one selected, rename is off for shared
     * items, group is off for folders, and share is off for folders or internal files. With
     * several selected, rename and share are off, group is off if any folder is included, and
     * move-out is off when folders and books are mixed. Disabled buttons are dimmed to 0.5 alpha
     * and cannot be clicked.
     */
    private fun refreshActionButtons() {
        binding?.let {
            with(it) {
                tvManage.setText(StringRes.manageDone)
                val selectedList = adapter.data.filter { it.isSelect }
                val selectedCount = selectedList.size

                val disableViews = mutableListOf<LinearLayout>()
                when {
                    selectedCount == 0 -> {
                        disableViews.add(llRename)
                        disableViews.add(llMoveOut)
                        disableViews.add(llGroup)
                        disableViews.add(llShare)
                    }
                    selectedCount == 1 -> {
                        val firstItem = selectedList[0]
                        if (firstItem.shareKey.isNullOrEmpty().not()) disableViews.add(llRename)
                        if (firstItem.folder) disableViews.add(llGroup)
                        if (firstItem.folder || firstItem.fileMeta?.internalFile == true) disableViews.add(llShare)
                    }
                    else -> {
                        disableViews.add(llRename)
                        if (selectedList.isNotEmpty() && selectedList.any { it.folder } && selectedList.any { !it.folder }) disableViews.add(llMoveOut)
                        if (selectedList.isNotEmpty() && selectedList.any { it.folder }) disableViews.add(llGroup)
                        disableViews.add(llShare)
                    }
                }

                listOf(llRename, llMoveOut, llGroup, llShare).forEach { view ->
                    val isDisabled = disableViews.contains(view)
                    view.alpha = if (isDisabled) 0.5f else 1f
                    view.isEnabled = !isDisabled
                }
                clOptions.show()
            }
        }
    }

    /**
     * The tapped tab turns bold and white, and the other three turn plain and grey; it returns the
     * binding, or null when there is no view.
     */
    fun updateTabStyles(view: View): FragmentBookshelfBinding? = binding?.apply {
        listOf(tvDefault, tvPpt, tvFile, tvGroup).forEach { tv ->
            tv.typeface = if (tv == view) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
            tv.setTextColor(Color.parseColor(if (tv == view) "#FFFFFF" else "#959595"))
        }
    }

    fun requireLogin(callback: () -> Unit) {
        // The callback runs once ensureLogin reports back, and its two arguments are ignored.
        LoginUtil.ensureLogin(requireActivity()) { _, _ -> callback() }
    }

    private fun isLoggedIn(): Boolean = LoginServiceProvider.isLogin()

    /**
     * Text containing a link opens the URL upload dialog. When the brand string matches, a keyword
     * search needs a login, and a logged-out user is sent to the login route instead. Otherwise
     * the text is posted as a search keyword. In every case the shared input text is then reset to
     * empty.
     */
    private fun submitKeyword(value: String) {
        val urlStr = value.extractUrl()
        when {
            !urlStr.isNullOrEmpty() -> BookOrUrlUpLoadDialog(requireActivity(), null, urlStr, false, searchViewModel).createAndShow()
            ScreenUtils.getBrand() == "huaWei" -> {
                if (isLoggedIn()) {
                    bookshelfViewModel.searchKeyword.postValue(value)
                } else {
                    ARouter.getInstance().build("/login/activity/login").navigation()
                }
            }
            else -> bookshelfViewModel.searchKeyword.postValue(value)
        }
        bookshelfViewModel.inputTextLive.postValue("")
    }

    private fun openCameraQuestion() {
        // Returns quietly when the fragment is not attached, because the dialog needs an activity.
        if (activity == null) return
        LearnInputDialog(
            requireActivity(), null,
            hint = bookshelfViewModel.hintText,
            onSend = { value, _ ->
                bookshelfViewModel.inputTextLive.postValue(value)
                submitKeyword(value)
            },
            onTextCommit = { },
            onCamera = {
                if (LoginServiceProvider.isLogin()) {
                    val intent = Intent(activity, CameraActivity::class.java)
                    intent.putExtra("isQuestion", true)
                    startActivity(intent)
                } else ARouter.getInstance().build("/login/activity/login").navigation()
            },
            onUpload = {
                showUploadEntry()
            }
        ).createAndShow()
    }

    internal fun showAddMenu() {
        // Leaves select mode before opening the chooser, whose three actions are camera question,
        // file picker and mini program.
        hideSelection()
        activity?.let { BookshelfChooseDialog(it, { openCameraQuestion() }, { openFilePicker() }, { shareToMiniProgram() }).createAndShow() }
    }

    private fun showUploadEntry() {
        // Logged-in users get the three-way chooser. Others log in first, and the list then
        // reloads.
        if (LoginServiceProvider.isLogin()) {
            activity?.let {
                ChooseImgDialog(it, phoneCallback = { openFilePicker() }, photoCallback = { CameraActivity.start(it, true) }, wxCallback = { shareToMiniProgram() }).createAndShow()
            }
        } else requireLogin { lifecycleScope.launch { refreshList() } }
    }

    /**
     * Opens the release mini program on a file-choosing page, passing uid, sid, app version and
     * channel in the path so the page can attach files to this account.
     */
    private fun shareToMiniProgram() {
        activity?.let { ctx ->
            val api = WXAPIFactory.createWXAPI(ctx, "YOUR_WECHAT_APP_ID")
            val req = WXLaunchMiniProgram.Req().apply {
                userName = "YOUR_MINI_PROGRAM_ID"
                val uid = CookieStore.getUid()
                val sid = CookieStore.getSid()
                path = "/pages/ChooseMessageFile?uid=$uid&sid=$sid&dalrarixApp=android;${ScreenUtils.getVersionName()};${ScreenUtils.getChannel()}&type=file"
                miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE
            }
            api.sendReq(req)
        }
    }

    private fun openFilePicker() {
        val intent = Intent(Intent.ACTION_GET_CONTENT).apply {
            type = "application/*"
            addCategory(Intent.CATEGORY_OPENABLE)
            putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false)
            putExtra(Intent.EXTRA_LOCAL_ONLY, false)
            putExtra(Intent.EXTRA_MIME_TYPES, arrayOf(
                "application/pdf", "application/msword",
                "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
                "application/vnd.ms-excel",
                "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
                "application/vnd.ms-powerpoint",
                "application/vnd.openxmlformats-officedocument.presentationml.presentation",
                "text/plain", "text/csv", "text/html", "text/markdown",
                "application/epub+zip", "application/x-mobipocket-ebook",
                "application/vnd.amazon.ebook",
                "application/vnd.oasis.opendocument.text",
                "application/vnd.oasis.opendocument.spreadsheet",
                "application/vnd.oasis.opendocument.presentation"
            ))
        }
        filePickerLauncher.launch(intent)
    }

    /**
     * Results other than OK are ignored. Multiple picks in clipData each get an upload dialog,
     * while a single uri also shows a first-upload tip once and then clears that preference. Any
     * exception is logged rather than thrown.
     */
    private fun onFilePicked(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            val data = result.data
            try {
                when {
                    data?.clipData != null -> {
                        data.clipData?.let { clip ->
                            for (i in 0 until clip.itemCount) {
                                val uri = clip.getItemAt(i).uri
                                activity?.let { FileUtils.getFileFromUri(uri, it) }?.let { file ->
                                    BookOrUrlUpLoadDialog(requireActivity(), file, null, true, searchViewModel).createAndShow()
                                }
                            }
                        }
                    }
                    data?.data != null -> {
                        if (AppPreferences.firstUpBook) {
                            ToastUtils.show(AndroidUtils.getString(StringRes.firstUploadTip))
                        }
                        val uri = data.data
                        val file = activity?.let { FileUtils.getFileFromUri(uri, it) }
                        if (file != null) {
                            BookOrUrlUpLoadDialog(requireActivity(), file, null, true, searchViewModel).createAndShow()
                        }
                        AppPreferences.setFirstUpBook(false)
                    }
                }
            } catch (e: Exception) {
                LogUtil.error(e)
            }
        }
    }

    private fun onLoginResult(result: ActivityResult) {
        val intent = result.data
        val loginType = intent?.getStringExtra("login_type").orEmpty()
        // Only the "recharge" login type opens the upgrade dialog.
        if (loginType == "recharge") {
            activity?.let { UpgradeAccountDialog(it, true, { }).createAndShow() }
        }
    }

    /**
     * Selected items without a shareKey are sent as book ids, and shared items are sent by their
     * shareKey values. An empty selection just leaves select mode. The isActive check stops the
     * work once the scope is cancelled during the request. On success the list reloads; otherwise
     * the server message is shown, or a default when that message is empty.
     */
    fun groupBookBatch(group: BookshelfResp.Content) = lifecycleScope.launch {
        val selected = adapter.data.filter { it.isSelect }
        val bookIds = selected.filter { it.shareKey.isNullOrEmpty() }.map { it.id }
        val fileMetaIds = selected.filter { !it.shareKey.isNullOrEmpty() }.mapNotNull { it.shareKey }
        if (bookIds.isEmpty() && fileMetaIds.isEmpty()) {
            hideSelection()
            return@launch
        }
        showLoadingDialog("")
        val response = SessionManager.apiService.groupBooksBatch(group.id, GroupBookBatchReq(bookIds, fileMetaIds))
        if (!isActive) return@launch
        dismissLoading()
        if (response.isCodeSuc()) {
            hideSelection()
            refreshList()
        } else toast(response.errMsg.takeUnless { it.isEmpty() } ?: "分组失败，请稍后再试")
    }

    /**
     * With no groups yet, the create dialog opens with createOnly false, so the new group then
     * receives the current selection.
     */
    fun showBookGroupDialog() = lifecycleScope.launch {
        showLoadingDialog("")
        val result = SessionManager.apiService.getBookGroups()
        if (!isActive) return@launch
        dismissLoading()
        val data = result.data
        if (result.isSuc() && data != null) {
            if (data.isEmpty())
                showCreateGroupDialog(false)
            else
                BookGroupListDialog.show(parentFragmentManager, groups = data, onConfirm = { group -> groupBookBatch(group) })
        } else toast(result.errMsg)
    }

    /**
     * Names are capped at 50 characters. createOnly true, used from the group tab button, only
     * creates the group; false also moves the selection into it.
     */
    fun showCreateGroupDialog(createOnly: Boolean) {
        SingleLineInputDialog(
            requireActivity(),
            AndroidUtils.getString(StringRes.createGroup),
            hint = "这是新组的名称（限50字）",
            maxLength = 50,
        ) { value ->
            createBookGroup(value, createOnly)
        }.createAndShow()
    }

    fun createBookGroup(name: String, createOnly: Boolean) = lifecycleScope.launch {
        showLoadingDialog("")
        val response = SessionManager.apiService.createBookGroup(mapOf("title" to name))
        if (!isActive) return@launch
        dismissLoading()
        val group = response.data
        if (response.isCodeSuc() && group != null) {
            // createOnly reloads the list; otherwise the selection is grouped into the group the
            // server returned.
            if (createOnly) refreshList() else groupBookBatch(group)
        } else toast(response.errMsg)
    }

    private fun showShareDialog() {
        val act = activity ?: return
        val selected = adapter.data.filter { it.isSelect }
        // Sharing needs exactly one selected item; any other count leaves select mode and returns.
        if (selected.size != 1) { hideSelection(); return }
        PdfProtocol.wrap(selected[0]).let {
            val title = "${AndroidUtils.getString(StringRes.shareTitlePrefix)} | ${it.title}"
            it.shareUrl
            hideSelection()
            lifecycleScope.launch {
                showLoadingDialog("")
                val response = SessionManager.apiService.shareLink(RequestEnvironment.encryptCaptchaPayload(), SearchParams.PPTShareParams(it.circleShareUrl, ""))
                dismissLoading()
                val link = response.data
                // The server returns a path, not a full link; the host is prefixed before the
                // system share sheet opens with the prefixed title.
                if (response.errCode == 0 && link != null) {
                    ShareUtils.showShareDialog(act, "${UrlConfig.host("app.example")}$link", title)
                } else toast(response.errMsg.ifEmpty { AndroidUtils.getString(StringRes.request_failed) })
            }
        }
    }

    private fun showRenameDialog() {
        val selected = adapter.data.filter { it.isSelect }
        // Renaming needs exactly one selected item; a folder gets the group title and any other
        // item the document title.
        if (selected.size != 1) { hideSelection(); return }
        val item = selected[0]
        SingleLineInputDialog(
            requireActivity(),
            title = if (item.folder) "修改组名" else AndroidUtils.getString(StringRes.renameDocument),
            content = item.title,
            maxLength = 50,
        ) { newTitle ->
            hideSelection()
            // An unchanged title sends no request. runCatching turns a thrown network error into
            // null, which ends in a toast with empty text.
            if (newTitle != item.title) {
                lifecycleScope.launch {
                    showLoadingDialog("")
                    val response = runCatching { SessionManager.apiService.renameBook(item.id, RenameBookReq(newTitle)) }.getOrNull()
                    dismissLoading()
                    if (response?.isCodeSuc() == true) refreshList() else toast(response?.errMsg.orEmpty())
                }
            }
        }.createAndShow()
    }

    fun showDeleteConfirm() {
        val selected = adapter.data.filter { it.isSelect }
        // Any selected folder sends the whole selection to the group delete dialog; a choice of 1
        // also deletes the books inside.
        if (selected.isNotEmpty() && selected.any { it.folder }) {
            DeleteGroupDialog(requireActivity()) { deleteBookGroup(selected.map { it.id }, it == 1) }.createAndShow()
            return
        }
        val bookIds = selected.filter { it.shareKey.isNullOrEmpty() }.map { it.id }
        val fileMetaIds = selected.filter { !it.shareKey.isNullOrEmpty() }.mapNotNull { it.shareKey }
        if (bookIds.isEmpty() && fileMetaIds.isEmpty()) { hideSelection(); return }
        ConfirmDialog(requireActivity())
            .setTitle("确定删除")
            .setMessage(
                if (selected.isNotEmpty() && selected.any { it.hasPpt == false }) "删除后该文档的衍生内容包括分享、讲解等都将失效且不可恢复"
                else "您确定要将选中的文档从书架删除吗？${if (selected.isNotEmpty() && selected.any { it.shareKey == null }) "删除后原有的分享将失效" else ""}"
            )
            .setConfirmColor(AndroidUtils.getColor2(ColorRes.deleteButton))
            .setOnConfirm { dialog ->
                hideSelection()
                lifecycleScope.launch {
                    showLoadingDialog("")
                    // Own books are removed by id, and shared items also go through the
                    // share-removal call when there are any; the toast and reload follow the book
                    // removal response.
                    val response = SessionManager.apiService.removeBooksBatch(RemoveBatchReq(bookIds))
                    if (fileMetaIds.isNotEmpty()) SessionManager.apiService.removeSharePptBatch(RemoveShareBookBatchReq(fileMetaIds))
                    dismissLoading()
                    if (response.isCodeSuc()) {
                        toastRes(StringRes.deleteSuccess)
                        refreshList()
                    } else toast(response.errMsg)
                }
                dialog?.dismiss()
            }
            .setOnCancel { it?.dismiss() }
            .createAndShow()
    }

    /**
     * On success the deleted ids are removed from the grid at once, and the list is then reloaded
     * from the server; on failure the server message is shown, or a default when that message is
     * empty.
     */
    fun deleteBookGroup(ids: List<String>, deleteBook: Boolean) = lifecycleScope.launch {
        showLoadingDialog("")
        val response = SessionManager.apiService.removeBooksBatch(RemoveBatchReq(ids, deleteBook))
        if (!isActive) return@launch
        dismissLoading()
        if (response.isCodeSuc()) {
            toastRes(StringRes.deleteSuccess)
            for (id in ids) {
                adapter.data.removeIf { it.id == id }
            }
            adapter.notifyDataSetChanged()
            refreshList()
        } else {
            toast(response.errMsg.takeUnless { it.isEmpty() } ?: AndroidUtils.getString(StringRes.deleteFailed))
        }
    }

}
