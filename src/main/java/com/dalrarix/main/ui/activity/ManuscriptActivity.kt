/*
 * Shows the speaker timeline of one episode, chosen by an id passed in intent extras. `start`
 * packs the title, id, url, session id and optional share link into extras, and `initView` reads
 * them back under the same keys. `initView` then saves a search record, wires the back and share
 * buttons, attaches the list adapter and calls `queryTimeline`. `queryTimeline` fetches the
 * timeline in the activity's lifecycle scope, stamps each item with the url and appends the items
 * to the adapter.
 */
package com.dalrarix.main.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalrarix.common.pop.EasyPopup
import com.dalrarix.common.utils.ShareUtils
import com.dalrarix.common.viewmodel.AppViewModel
import com.dalrarix.framework.base.BaseDataBindActivity
import com.dalrarix.framework.ext.click
import com.dalrarix.framework.ext.inflate
import com.dalrarix.framework.ext.dp
import com.dalrarix.framework.utils.AndroidUtils
import com.dalrarix.framework.utils.AppGlobals
import com.dalrarix.main.LayoutIds
import com.dalrarix.main.ViewIds
import com.dalrarix.main.adapter.TimelineAdapter
import com.dalrarix.main.databinding.ActivityManuscriptBinding
import com.dalrarix.main.viewmodel.SearchViewModel
import app.res.StringRes
import app.session.SessionManager
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import toast.ToastUtils

class ManuscriptActivity : BaseDataBindActivity<ActivityManuscriptBinding>() {

    val appViewModel: AppViewModel = AppGlobals.viewModelStore.get(AppViewModel::class.java)
    /**
     * Lazy and scoped to this activity, so it is created on first use in `initView`.
     */
    private val searchViewModel by lazy { ViewModelProvider(this)[SearchViewModel::class.java] }
    private var title = ""
    /**
     * Filled from the "id" extra, not from an "eid" key; an empty value blocks the timeline
     * request.
     */
    private var eid = ""
    private var url = ""
    private var sessionId = ""
    private var shareUrl: String = ""

    /**
     * The popup number is one-based: the item at position 0 shows 1, position 4 shows 5.
     */
    private val speakerAdapter by lazy {
        TimelineAdapter().apply {
            // Shows a popup with the speaker's number at the tapped avatar
            onAvatarClick = { view, pos ->
                val easyPopup = EasyPopup(view.context)
                val contentView = LayoutIds.popup_speaker_index.inflate(null)
                contentView.findViewById<TextView>(ViewIds.tv_speaker_index)!!
                    .text = String.format(AndroidUtils.getString(StringRes.speaker_index_format), pos + 1)
                easyPopup.isFocusable = true
                easyPopup.setContentView(contentView)
                easyPopup.showAtAnchorView(view, 1, 1, 1f.dp(), (-6f).dp())
            }
        }
    }

    companion object {
        /**
         * The extra keys here must match the keys read in `initView`.
         */
        fun start(
            context: Context,
            title: String,
            eid: String,
            url: String,
            sessionId: String,
            shareUrl: String? = ""
        ) {
            val intent = Intent(context, ManuscriptActivity::class.java)
            intent.putExtra("title", title)
            intent.putExtra("id", eid)
            intent.putExtra("url", url)
            // A null `shareUrl` adds no extra, so `initView` reads "" and sharing falls back to
            // the summary text.
            shareUrl?.let { intent.putExtra("shareUrl", shareUrl) }
            intent.putExtra("sessionId", sessionId)
            context.startActivity(intent)
        }
    }

    /**
     * Every field is read from extras first, because the search record and `queryTimeline` use
     * them.
     */
    override fun initView(savedInstanceState: Bundle?) {
        title = intent?.getStringExtra("title") ?: ""
        eid = intent?.getStringExtra("id") ?: ""
        url = intent?.getStringExtra("url") ?: ""
        shareUrl = intent?.getStringExtra("shareUrl") ?: ""
        sessionId = intent?.getStringExtra("sessionId") ?: ""
        // Runs before the empty-id check, so a record is saved even when no timeline is fetched.
        searchViewModel.saveSearchRecord(title, eid, sessionId)
        mBinding.apply {
            ivBack.click { finish() }
            tvTitle.text = title
            ivShare.click {
                ShareUtils.showShareDialog(
                    this@ManuscriptActivity,
                    shareUrl.ifEmpty { searchViewModel.summaryText },
                    AndroidUtils.getString(StringRes.share_title_prefix) + " | " + title,
                )
            }
            rvSpeakers.adapter = speakerAdapter
            rvSpeakers.layoutManager = LinearLayoutManager(rvSpeakers.context)
            queryTimeline()
        }
    }

    private fun queryTimeline() {
        // With no id there is no request; a toast is shown and the list stays empty.
        if (eid.isEmpty()) {
            ToastUtils.show(AndroidUtils.getString(StringRes.empty_id_tip))
            return
        }
        lifecycleScope.launch {
            val result = SessionManager.apiService.getEpisodeTimeline(eid)
            // `lifecycleScope` cancels the coroutine when the activity is destroyed; `isActive`
            // skips adapter updates after that.
            if (isActive && result.isSuc()) {
                // A null at any level of the response skips the update.
                result.data?.data?.timeline?.let { list ->
                    list.forEach { it.url = url }
                    speakerAdapter.appendData(list)
                }
            }
        }
    }
}
