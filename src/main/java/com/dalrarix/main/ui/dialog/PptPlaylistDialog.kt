/*
 * Shows the PPT playlist in a bottom sheet with rounded corners, paged from the server. The user
 * can play entries, open or share them, drag to reorder, multi-select and delete, or clear the
 * whole list. queryPlaylist loads pages by pageNo and marks the entry that matches the current
 * PptViewModel. onPlayClick starts PptPlayerService, and collectPptState then copies that model's
 * playing and sentence flows into the row flags. PptUtils.selectedArea is global shared state: it
 * keys the active model in AppGlobals.activityViewModelStore, and stopPlayer empties it. The
 * binding is inflated in onCreateView, and every other view method depends on it.
 */
package com.dalrarix.main.ui.dialog

import config.UrlConfig
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalrarix.common.dialog.ConfirmDialog
import com.dalrarix.common.model.Search
import com.dalrarix.common.provider.MainServiceProvider
import com.dalrarix.common.utils.PptUtils
import com.dalrarix.common.utils.ShareUtils
import com.dalrarix.common.viewmodel.AppViewModel
import com.dalrarix.common.viewmodel.PptViewModel
import com.dalrarix.framework.base.BaseDialog
import com.dalrarix.framework.base.BaseVisibleFragment
import com.dalrarix.framework.ext.noItemAnimation
import com.dalrarix.framework.ext.getFormattedString
import com.dalrarix.framework.ext.hide
import com.dalrarix.framework.ext.isGone
import com.dalrarix.framework.ext.latestValue
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.framework.ext.setVisible
import com.dalrarix.framework.ext.show
import com.dalrarix.framework.ext.dp
import com.dalrarix.framework.utils.AndroidUtils
import com.dalrarix.framework.utils.AppGlobals
import com.dalrarix.main.MiscIds
import com.dalrarix.main.adapter.PptPlaylistAdapter
import com.dalrarix.main.databinding.DialogPptPlaylistBinding
import com.dalrarix.main.ui.activity.MetaPdfActivity
import com.dalrarix.main.ui.activity.MetaPptActivity
import com.dalrarix.main.ui.activity.SearchChatActivity
import com.dalrarix.main.ui.service.PptPlayerService
import com.dalrarix.main.utils.SearchQuotaManager
import com.dalrarix.network.bean.AddQueryParamUtil
import com.dalrarix.network.model.DeletePptPlaylistReqV2
import com.dalrarix.network.model.PdfProtocol
import com.dalrarix.network.model.PptLastReadData
import com.dalrarix.network.model.SwapPptPlaylistReq
import com.dalrarix.network.params.PptChapter
import com.dalrarix.network.params.PptData
import com.dalrarix.network.params.SearchV2ShareReq
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import shape.ShapeUtils
import kotlinx.coroutines.launch
import app.lifecycle.ScreenUtils
import app.res.ColorRes
import app.res.StringRes
import app.resources.StringIds
import app.session.SessionManager
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.isActive

/**
 * onDismissCallback runs whenever the dialog is dismissed. sessionId is compared with an explain
 * item's sessionId in toPptPage, so tapping the session that hosts this dialog only closes it.
 */
class PptPlaylistDialog(
    private val onDismissCallback: (() -> Unit)? = null,
    private val sessionId: String? = null
) : BaseVisibleFragment() {
    private lateinit var binding: DialogPptPlaylistBinding
    /**
     * Zero-based page index. Page 0 replaces the adapter data and any higher page appends. Refresh
     * resets it and load-more increments it before querying.
     */
    private var pageNo = 0

    /**
     * Shared across the app: it refreshes the last-read record after a clear or delete, and its
     * explainFlow removes rows.
     */
    private val appViewModel = AppGlobals.viewModelStore.get(AppViewModel::class.java)
    /**
     * Both jobs are kept so that collectPptState can cancel the earlier collectors before starting
     * new ones; without this, each onResume would stack another pair of collectors.
     */
    private var playingJob: Job? = null
    private var sentenceJob: Job? = null
    /**
     * The adapter is built with the fragment, so its row callbacks are already wired when initView
     * attaches it to the RecyclerView.
     */
    private val playlistAdapter = PptPlaylistAdapter().apply {
        onItemClickListener = { position, item -> onItemClick(position, item) }
        onPlayClickListener = { position, item -> onPlayClick(position, item) }
        onMoreClickListener = { item -> onMoreClick(item) }
    }

    /** 当前 PPT 播放会话的 ViewModel */
    private fun currentViewModel(): PptViewModel? {
        // An empty selectedArea means no playback session. Otherwise it is the docId (or resultId
        // for explain items) that the session's model is stored under.
        val id = PptUtils.selectedArea
        return if (id.isEmpty()) null else AppGlobals.activityViewModelStore.get(id, PptViewModel::class.java)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initView(view: View, bundle: Bundle?) {
        binding.root.background = ShapeUtils.cornerShape(AndroidUtils.getColor2(ColorRes.dialog_bg), 10.dp(), 10.dp())
        binding.tvClear.background = ShapeUtils.createShape(0, 35.dp(), AndroidUtils.getColor2(ColorRes.border), 1.dp())
        binding.tvDelete.background = ShapeUtils.createShape(AndroidUtils.getColor2(MiscIds.delete_bg), 35.dp())

        // Drag-to-dismiss: the start rawY is recorded on down, and the sheet follows the finger
        // downward only. On release it snaps back if moved less than 10% of its height, otherwise
        // it dismisses; for a 1000 px sheet, 80 px snaps back and 150 px dismisses. Returning true
        // consumes every event.
        binding.root.setOnTouchListener(object : View.OnTouchListener {
            var y = 0f
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        y = event.rawY
                    }
                    MotionEvent.ACTION_MOVE -> {
                        v.translationY = (event.rawY - y).coerceAtLeast(0f)
                    }
                    MotionEvent.ACTION_UP -> {
                        if (v.translationY < v.height * 0.1f) {
                            v.animate().translationY(0f)
                        } else {
                            dismiss()
                        }
                    }
                }
                return true
            }
        })
        // The visibility of clBottom serves as the select-mode flag. Entering hides Delete until a
        // row is selected. Leaving clears every isSelect so the next entry starts empty.
        binding.tvSelect.setThrottledClick {
            if (binding.clBottom.isGone()) {
                binding.tvSelect.text = getString(StringRes.cancel_select)
                playlistAdapter.selectMode = true
                binding.tvDelete.hide()
                binding.clBottom.show()
            } else {
                binding.tvSelect.text = getString(StringRes.select)
                playlistAdapter.selectMode = false
                playlistAdapter.data.forEach { item -> item.isSelect = false }
                binding.clBottom.hide()
            }
            refreshBottomBar()
        }
        // Refresh goes back to page 0 and turns load-more on again, because an empty later page
        // switches it off.
        binding.srlPlaylist.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                pageNo = 0
                binding.srlPlaylist.setEnableLoadMore(true)
                queryPlaylist()
            }
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                pageNo++
                queryPlaylist()
            }
        })

        binding.rvPlaylist.apply {
            setHasFixedSize(true)
            adapter = playlistAdapter
            layoutManager = LinearLayoutManager(context)
            noItemAnimation()
        }
        // Attaches drag reordering; see PlaylistDragCallback for how the swap is sent.
        ItemTouchHelper(PlaylistDragCallback(this)).attachToRecyclerView(binding.rvPlaylist)

        // Clearing is irreversible on the server, so it runs only after the confirm dialog.
        binding.tvClear.setThrottledClick {
            activity?.let {
                ConfirmDialog(it)
                    .setTitle(getString(StringIds.clear_playlist_title))
                    .setMessage(getString(StringRes.clear_playlist_tip))
                    .setConfirmColor(AndroidUtils.getColor2(ColorRes.confirm))
                    .setOnConfirm { dialog ->
                        clearPlaylist()
                        dialog?.dismiss()
                    }
                    .setOnCancel { dialog -> dialog?.dismiss() }
                    .show()
            }
        }
        // Only rows currently flagged isSelect are sent for deletion.
        binding.tvDelete.setThrottledClick {
            val data = playlistAdapter.data.filter { it.isSelect }
            deleteBatch(data)
        }
    }

    /**
     * The player is stopped first because every entry, including any playing one, is about to go.
     * If the coroutine is no longer active after the request, views are left untouched. On failure
     * the loading state ends but the list stays as it was.
     */
    private fun clearPlaylist() = lifecycleScope.launch {
        stopPlayer()
        showLoading()
        val resp = SessionManager.apiService.clearPptPlaylist()
        if (!this.isActive) return@launch
        dismissLoading()
        if (resp.isCodeSuc()) {
            playlistAdapter.clearData()
            refreshEmptyState()
            appViewModel.fetchPptLastRead()
        }
    }

    /** 订阅 PPT 播放状态，同步列表中对应条目播放状态 */
    private fun collectPptState(model: PptViewModel) {
        // playingFlow is debounced by 500 ms, so a burst of state changes gives one row update.
        // The row is looked up again on each emission because deletes or reorders may have moved
        // it. isLoading is cleared only once voice is available, so the spinner stays until audio
        // actually starts.
        playingJob?.cancel()
        playingJob = lifecycleScope.launch {
            model.playingFlow.debounce(500L).collect {
                val (position, item) = findPlayingPosition(model)
                if (position in playlistAdapter.data.indices) {
                    item?.isPlaying = model.isVoiceAvailable
                    if (model.isVoiceAvailable) item?.isLoading = false
                    playlistAdapter.notifyItemChanged(position)
                }
            }
        }
        sentenceJob?.cancel()
        // Sentence updates are not debounced; each one writes the model's sentenceProgress into
        // the playing row.
        sentenceJob = lifecycleScope.launch {
            model.voiceSentenceFlow.collect {
                val (position, item) = findPlayingPosition(model)
                if (position in playlistAdapter.data.indices) {
                    item?.progress = model.sentenceProgress
                    playlistAdapter.notifyItemChanged(position)
                }
            }
        }
    }

    /**
     * ids are playlist-entry ids for the server. The separate chapter keys (resultId for explain
     * items, chapter id otherwise) are checked against the current chapter to decide whether
     * playback must stop.
     */
    private fun deleteBatch(data: List<PptLastReadData>) = lifecycleScope.launch {
        showLoading()
        val ids = data.map { it.id }

        currentViewModel()?.let {
            val chapterIds = data.mapNotNull { item -> if (item.isExplain) item.resultId else item.chapter?.id }
            if (chapterIds.contains(it.chapterStateFlow.latestValue?.id)) {
                stopPlayer()
            }
        }
        val resp = SessionManager.apiService.deletePptPlaylistBatchV2(DeletePptPlaylistReqV2(ids))
        if (!this.isActive) return@launch
        dismissLoading()
        if (resp.isCodeSuc()) {
            val items = playlistAdapter.data
            // Rows are removed from the end backwards so that each removal leaves unvisited
            // indices unchanged. For example, deleting a and c from [a,b,c] removes index 2, keeps
            // 1, then removes 0.
            for (i in items.size - 1 downTo 0) {
                if (ids.contains(items[i].id)) playlistAdapter.removeItemAt(i)
            }
            refreshEmptyState()
            appViewModel.fetchPptLastRead()
        }
    }

    /** 在列表中查找当前正在播放的条目位置与数据 */
    private fun findPlayingPosition(model: PptViewModel): Pair<Int, PptLastReadData?> {
        // While the model is displaying, rows match by resultId alone; otherwise both docId and
        // the current chapter id must match. With no match this returns -1 and null, which callers
        // filter with an indices check.
        val index = playlistAdapter.data.indexOfFirst {
            if (model.isDisplaying()) {
                it.resultId == model.pptData.resultId
            } else {
                it.documentInfo?.docId == model.pptData.docId &&
                        it.chapter?.id == model.chapterStateFlow.latestValue?.id
            }
        }
        val item = if (index < 0) null else playlistAdapter.data.getOrNull(index)
        return index to item
    }

    /**
     * Outside select mode a tap clears the playing indicators, opens the entry and closes the
     * dialog. In select mode it only toggles the row and updates the Delete label.
     */
    private fun onItemClick(position: Int, item: PptLastReadData) {
        if (playlistAdapter.selectMode.not()) {
            resetPlayingItem()
            toPptPage(item)
            dismiss()
        } else {
            item.isSelect = !item.isSelect
            playlistAdapter.notifyItemChanged(position)
            refreshBottomBar()
        }
    }

    private fun resetPlayingItem() {
        val data = playlistAdapter.data
        // Only the first row with a loading or playing flag is reset. Progress -1 marks no
        // sentence progress.
        val index = data.indexOfFirst { it.isLoading || it.isPlaying }
        if (index in data.indices) {
            data[index].apply {
                isPlaying = false
                isLoading = false
                progress = -1
            }
            playlistAdapter.notifyItemChanged(index)
        }
    }

    /**
     * Move-out reuses deleteBatch for one item. Original opens the PDF viewer for non-explain
     * entries, while explain entries go to their page as in detail.
     */
    private fun onMoreClick(item: PptLastReadData) {
        val activity = activity ?: return
        PptPlaylistMoreDialog(
            activity,
            item.isExplain,
            moveOutCallback = {
                deleteBatch(listOf(item))
            },
            detailCallback = {
                toPptPage(item)
            },
            originalCallback = {
                if (item.isExplain) {
                    toPptPage(item)
                } else {
                    MetaPdfActivity.start(activity, PdfProtocol.wrap(item))
                }
            },
            shareCallback = {
                toPptPage(item, true)
            }
        ).createAndShow()
    }

    private fun onPlayClick(position: Int, item: PptLastReadData) {
        // The session key is resultId for explain items and docId otherwise. A row without one
        // cannot be played.
        val docId = (if (item.isExplain) item.resultId else item.documentInfo?.docId) ?: return
        val activity = activity ?: return

        val selectedId = PptUtils.selectedArea
        // The row counts as the current session when selectedArea equals its key and, for
        // non-explain rows, its chapter is also the model's current chapter.
        val isCurrentSelected = selectedId.isEmpty().not() && selectedId == docId &&
                (
                        item.isExplain || (item.chapter?.id == currentViewModel()?.chapterStateFlow?.latestValue?.id)
                        )
        // For the current session the row flag is set to the opposite of the live voice state.
        // Playback is then cancelled if audio is available, and toggled otherwise.
        if (isCurrentSelected) {
            currentViewModel()?.let { model ->
                item.isPlaying = !model.isVoiceAvailable
                playlistAdapter.notifyItemChanged(position)
                if (model.isVoiceAvailable) {
                    model.cancelPlayback()
                } else {
                    model.togglePlayback()
                }
            }
            return
        }
        // Starting a different entry: old indicators are cleared and the running service is
        // stopped before this row shows loading.
        resetPlayingItem()
        stopPlayer()
        lifecycleScope.launch {
            item.isLoading = true
            playlistAdapter.notifyItemChanged(position)
            // Polls every 100 ms until the previous service has exited, so the new start does not
            // overlap the stop that is still pending.
            while (this.isActive && PptPlayerService.isRunning()) {
                delay(100)
            }
            if (item.isExplain) {
                // selectedArea is set before the model is fetched under the same key, so
                // currentViewModel resolves to this model afterwards.
                PptUtils.selectedArea = docId
                val model = AppGlobals.activityViewModelStore.get(docId, PptViewModel::class.java)
                val title = item.documentInfo?.title?.let {
                    if (item.sourceType == 2) SearchQuotaManager.instance.extractFirstText(it) else it
                } ?: ""
                // For sourceType 2 the title is reduced with extractFirstText and the session type
                // becomes 5; other sources pass the title unchanged and a null session type.
                val pptData = PptData(
                    item.resultId ?: "",
                    title,
                    "--",
                    sessionId = item.sessionId ?: "",
                    resultId = docId,
                    sessionType = if (item.sourceType == 2) 5 else null
                )
                model.setPptData(pptData)
                PptPlayerService.start(activity)
                collectPptState(model)
                model.setAudioMode()
                appViewModel.onExplainPlay(docId)
                return@launch
            }
            // A non-explain row with no chapter cannot be prepared, so it only drops its loading
            // state.
            val chapter = item.chapter ?: run {
                resetPlayingItem()
                return@launch
            }
            val model = AppGlobals.activityViewModelStore.get(docId, PptViewModel::class.java)

            val resp = model.queryChapterSync(docId, chapter.sourceId ?: "", chapter.sourceType)
            val chapters = resp.data?.chapters
            if (resp.isSuc() && chapters.isNullOrEmpty().not()) {
                // A custom chapter that the server list lacks is appended so it can still be
                // chosen.
                if (chapter.custom == true && chapters?.any { it.id == chapter.id }?.not() == true) {
                    (chapters as? MutableList<PptChapter>)?.add(chapter.asPptChapter())
                }
                // The requested chapter is played if present, otherwise the first one. For
                // example, if the requested id is absent and not custom, chapters[0] plays.
                val chapterToPlay = chapters?.find { it.id == chapter.id } ?: chapters?.getOrNull(0)
                if (chapterToPlay != null) {
                    PptUtils.selectedArea = docId
                    model.setPptData(PdfProtocol.wrap(item).asPptData())
                    PptPlayerService.start(activity)
                    collectPptState(model)
                    model.preparePage(chapterToPlay)
                    model.setLoading(true)
                } else {
                    stopPlayer()
                    resetPlayingItem()
                }
            } else {
                stopPlayer()
                resetPlayingItem()
            }
        }
    }

    private fun queryPlaylist() = lifecycleScope.launch {
        val resp = SessionManager.apiService.queryPptPlaylistV2(pageNo)
        if (!this.isActive) return@launch
        // Only the refresh or load-more gesture that is actually in progress is finished.
        if (binding.srlPlaylist.isRefreshing) {
            binding.srlPlaylist.finishRefresh()
        } else if (binding.srlPlaylist.isLoading) {
            binding.srlPlaylist.finishLoadMore()
        }
        if (resp.isSuc()) {
            val list = resp.data
            // Rows matching the active session are marked before they reach the adapter, so the
            // first render already shows the playing state and progress.
            currentViewModel()?.let { model ->
                list?.forEach { item ->
                    if (item.isExplain) {
                        if (item.resultId != null && item.resultId == model.pptData.resultId) {
                            item.isPlaying = model.isVoiceAvailable
                            item.progress = model.sentenceProgress
                        }
                    } else {
                        val chapter = item.chapter ?: return@forEach
                        if (chapter.docId == model.pptData.docId && chapter.id == model.chapterStateFlow.latestValue?.id) {
                            item.isPlaying = model.isVoiceAvailable
                            item.progress = model.sentenceProgress
                        }
                    }
                }
            }


            val hasData = list.isNullOrEmpty().not()
            if (pageNo == 0) {
                playlistAdapter.setData(list)
            } else {
                playlistAdapter.appendData(list)
                // An empty later page turns off load-more until the next refresh re-enables it.
                if (hasData.not()) {
                    binding.srlPlaylist.setEnableLoadMore(false)
                }
            }
            refreshEmptyState()
        }
    }

    /** 停止后台播放并清除全局状态 */
    private fun stopPlayer() {
        activity?.let { PptPlayerService.stop(it) }
        AddQueryParamUtil.clear()
        // Emptying selectedArea makes currentViewModel return null from here on.
        PptUtils.selectedArea = ""
    }

    /** 打开 PPT 或对应会话；[toShare] 为 true 时走分享流程 */
    private fun toPptPage(item: PptLastReadData, toShare: Boolean = false) {
        val activity = activity ?: return
        if (item.isExplain) {
            if (toShare) {
                showLoading()
                lifecycleScope.launch {
                    // Sharing requests a key from the server: getPublicKey for sourceType other
                    // than 2, shareSearchV2 for 2. The returned data becomes the last path segment
                    // of the share link.
                    val resp = if (item.sourceType != 2) {
                        SessionManager.apiService.getPublicKey(item.sessionId ?: "")
                    } else {
                        SessionManager.apiService.shareSearchV2(item.sessionId ?: "", SearchV2ShareReq(item.resultId ?: ""))
                    }
                    if (!this.isActive) return@launch
                    dismissLoading()
                    val content = SearchQuotaManager.instance.extractFirstText(item.documentInfo?.title ?: "")

                    if (resp.data.isNullOrEmpty().not()) {
                        ShareUtils.showShareDialog(activity, "${UrlConfig.host("share.example")}/s/" + resp.data, content)
                    } else {
                        // With no data, the server error message is shown, or a fixed fallback
                        // text when it is empty.
                        toast(resp.errMsg.ifEmpty { "分享失败，请稍后再试" })
                    }
                }
            } else {
                // If this is the session that hosts the dialog, dismissing returns to it instead
                // of opening a second copy.
                if (this@PptPlaylistDialog.sessionId == item.sessionId) {
                    dismiss()
                } else {
                    if (item.sourceType == 2) {
                        SearchChatActivity.start(activity, Search.Chat(item.sessionId ?: "", SearchQuotaManager.instance.extractFirstText(item.documentInfo?.title ?: "")))
                    } else {
                        MainServiceProvider.toSearchInfo(activity, shareLauncher, Search.Base(item.documentInfo?.title ?: "", item.sessionId ?: ""))
                    }
                }
            }
        } else {
            // Playback stops unless the row has the same doc and the same chapter as the running
            // session, so opening another page never leaves the old audio playing.
            currentViewModel()?.let { model ->
                if (model.pptData.docId == item.documentInfo?.docId) {
                    if (model.chapterStateFlow.latestValue?.id != item.chapter?.id) {
                        stopPlayer()
                    }
                } else {
                    stopPlayer()
                }
            }
            MetaPptActivity.start(activity, PdfProtocol.wrap(item).asPptData().apply {
                this.toShare = toShare
                this.chapter = item.chapter
            })
        }
    }

    /**
     * Registered as a field initializer, so it exists before the fragment is created, as the
     * Activity Result API requires. Returned results are ignored.
     */
    private val shareLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
    }

    /**
     * Tapping outside cancels the dialog. The window sits at the bottom with a 0.5 dim behind it.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val d = super.onCreateDialog(savedInstanceState)
        d.setCanceledOnTouchOutside(true)
        d.window?.apply {
            setWindowAnimations(BaseDialog.ThemeStyles.bottomStyle)
            setGravity(Gravity.BOTTOM)
            addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            setDimAmount(0.5f)
        }
        return d
    }

    private fun refreshBottomBar() {
        // An empty list forces select mode off and hides the bottom bar, whatever state it was in.
        if (playlistAdapter.data.isEmpty()) {
            binding.tvSelect.text = getString(StringRes.select)
            playlistAdapter.selectMode = false
            binding.clBottom.hide()
        } else {
            val selectedCount = playlistAdapter.data.count { it.isSelect }
            // With nothing selected, Clear takes half the screen width after a 40.dp() margin;
            // with a selection its width is 0. For example, if 40.dp() is 120, a 1080 px screen
            // gives (1080 - 120) / 2 = 480.
            binding.tvClear.layoutParams = binding.tvClear.layoutParams.apply { width = if (selectedCount == 0) (ScreenUtils.getScreenWidth() - 40.dp()) / 2 else 0 }
            // Delete appears only while something is selected, and its label carries the count.
            binding.tvDelete.setVisible(selectedCount > 0)
            binding.tvDelete.text = getFormattedString(StringRes.delete_count, selectedCount)
        }
    }

    private fun refreshEmptyState() {
        // Either the empty view or the list is shown. Select is hidden with an empty list, since
        // there is nothing to choose.
        val empty = playlistAdapter.data.isEmpty()
        binding.llEmpty.setVisible(empty)
        binding.rvPlaylist.setVisible(empty.not())
        binding.tvSelect.setVisible(empty.not())
        refreshBottomBar()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // No frame, so the rounded background set in initView is the only visible edge.
        setStyle(STYLE_NO_FRAME, 0)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // binding is lateinit; any view method that runs before this line throws.
        binding = DialogPptPlaylistBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        onDismissCallback?.invoke()
        super.onDismiss(dialog)
    }

    override fun onResume() {
        super.onResume()
        // Re-attaches to whichever session is current now, since playback may have changed while
        // the dialog was not resumed. collectPptState cancels the earlier collectors.
        currentViewModel()?.let { collectPptState(it) }
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            // The height is 72% of the screen; for a 2000 px screen that is 1440 px.
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, (ScreenUtils.getScreenHeight() * 0.72f).toInt())
        }
    }

    override fun onViewReady() {
        // Each (isExplain, id) emission removes the first row whose resultId, or chapter id for
        // non-explain rows, equals id. The first page is then loaded.
        appViewModel.explainFlow.onEach { (isExplain, id) ->
            val data = playlistAdapter.data
            val index = data.indexOfFirst { (if (isExplain) it.resultId else it.chapter?.id) == id }
            if (index in data.indices) {
                playlistAdapter.removeItemAt(index)
                refreshEmptyState()
            }
        }.launchIn(lifecycleScope)
        queryPlaylist()
    }

    /** 拖动排序的 TouchHelper；放开后提交交换的两个条目 */
    private inner class PlaylistDragCallback(private val dialog: PptPlaylistDialog) : ItemTouchHelper.Callback() {
        var dragStartPos = 0
        var orderedIds: List<String> = emptyList()

        override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
            super.onSelectedChanged(viewHolder, actionState)
            if (actionState == ItemTouchHelper.ACTION_STATE_DRAG && viewHolder != null) {
                dragStartPos = viewHolder.bindingAdapterPosition
                // The dragged row is half transparent until clearView restores it.
                viewHolder.itemView.alpha = 0.5f
                orderedIds = dialog.playlistAdapter.data.map { it.id }
            }
        }

        /**
         * Vertical drag only; swipe flags are 0, so onSwiped is never needed.
         */
        override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) =
            makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0)

        override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
            // Each step moves the row locally, and returning true accepts the move.
            dialog.playlistAdapter.moveItem(viewHolder.bindingAdapterPosition, target.bindingAdapterPosition)
            return true
        }

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}

        override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
            super.clearView(recyclerView, viewHolder)
            viewHolder.itemView.alpha = 1.0f
            val endPos = viewHolder.bindingAdapterPosition
            // Dropping the row where it started sends nothing. Otherwise the swap is sent without
            // checking the response.
            if (dragStartPos == endPos) return
            dialog.lifecycleScope.launch {
                SessionManager.apiService.swapPptPlaylist(SwapPptPlaylistReq(orderedIds[dragStartPos], orderedIds[endPos]))
            }
        }
    }
}
