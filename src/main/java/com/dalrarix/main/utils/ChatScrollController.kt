/*
 * Tracks the server-side processing of files sent into a topic chat by polling a batch progress
 * endpoint. uploadFiles stores the ids, the file objects and the caller's callbacks, then calls
 * start, which keeps at most one polling coroutine running on the main dispatcher and makes each
 * request on IO. Instances come only from create, which registers each one in a companion list so
 * releaseAll can cancel every controller's scope together.
 */
package com.dalrarix.main.utils

import app.session.SessionManager
import com.dalrarix.network.interceptor.RequestEnvironment
import com.dalrarix.network.params.FileContent
import com.dalrarix.network.params.QueryProgressReq
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Follows the files sent into a topic's chat while the server processes them: the callbacks of
 * the chat's file cards (render: a file and its percent, click: a file, pair and single: links,
 * index: the cards shown), and uploadFiles, which polls the processing progress of the files until
 * every one is done.
 */
class ChatScrollController private constructor(
    val topicId: String,
    private var render: ((FileContent, Int) -> Unit)?,
    private var click: ((FileContent) -> Unit)?,
    private var pair: ((String, String) -> Unit)?,
    private var single: ((String) -> Unit)?,
    private var index: ((Int, Int) -> Unit)?,
) {
    /**
     * SupervisorJob keeps one failed child from cancelling the scope; once release cancels the
     * scope, later start calls launch a job that never runs.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private var query: String = ""
    private var polling: Job? = null
    /**
     * ids decide completion and contents receive the progress values; both are kept so start can
     * be called again to resume polling the same batch.
     */
    private var pending: Pair<List<String>, List<FileContent>>? = null
    private var onProgress: ((FileContent, Int) -> Unit)? = null
    private var onComplete: ((List<FileContent>) -> Unit)? = null

    fun setQuery(question: String) { query = question }
    fun renderCallback() = render
    fun setRenderCallback(callback: ((FileContent, Int) -> Unit)?) { render = callback }
    fun clickCallback() = click
    fun setClickCallback(callback: ((FileContent) -> Unit)?) { click = callback }
    fun pairCallback() = pair
    fun setPairCallback(callback: ((String, String) -> Unit)?) { pair = callback }
    fun singleCallback() = single
    fun setSingleCallback(callback: ((String) -> Unit)?) { single = callback }
    fun indexCallback() = index
    fun setIndexCallback(callback: ((Int, Int) -> Unit)?) { index = callback }

    fun uploadFiles(
        ids: List<String>,
        contents: List<FileContent>,
        progressCallback: ((FileContent, Int) -> Unit)?,
        onComplete: ((List<FileContent>) -> Unit)?,
    ) {
        pending = ids to contents
        onProgress = progressCallback
        this.onComplete = onComplete
        start()
    }

    /** Polls every two seconds until each file is at 100 percent. */
    fun start() {
        val (ids, contents) = pending ?: return
        // A second call restarts polling rather than adding a second poller.
        polling?.cancel()
        polling = scope.launch {
            while (isActive) {
                val resp = withContext(Dispatchers.IO) {
                    // A thrown request becomes null, so a network error only waits two seconds and
                    // retries; it does not end the loop.
                    runCatching {
                        SessionManager.apiService.queryFileProgressBatch(
                            RequestEnvironment.encryptCaptchaPayload(), QueryProgressReq(ids)
                        )
                    }.getOrNull()
                }
                val progress = resp?.data
                if (resp != null && resp.isSuc() && progress != null) {
                    // Files missing from the response map are skipped, and the progressCallback
                    // given to uploadFiles takes precedence over render.
                    contents.forEach { file ->
                        val percent = progress[file.id] ?: return@forEach
                        file.progress = percent
                        (onProgress ?: render)?.invoke(file, percent)
                    }
                    // An id absent from the map counts as 0, so polling continues until the server
                    // reports every id at 100 or more; an empty ids list completes on the first
                    // successful response.
                    if (ids.all { (progress[it] ?: 0) >= 100 }) {
                        onComplete?.invoke(contents)
                        return@launch
                    }
                }
                delay(2000)
            }
        }
    }

    fun release() {
        scope.cancel()
        ALL.remove(this)
    }

    companion object {
        private val ALL = mutableListOf<ChatScrollController>()

        fun create(
            topicId: String,
            render: ((FileContent, Int) -> Unit)?,
            click: ((FileContent) -> Unit)?,
            pair: ((String, String) -> Unit)?,
            single: ((String) -> Unit)?,
            index: ((Int, Int) -> Unit)?,
        ) = ChatScrollController(topicId, render, click, pair, single, index).also { ALL.add(it) }

        fun releaseAll() {
            // Iterates over a copy because release removes each controller from ALL while the loop
            // runs.
            ALL.toList().forEach { it.release() }
        }
    }
}
