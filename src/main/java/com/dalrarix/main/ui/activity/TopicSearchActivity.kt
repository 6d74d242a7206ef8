/*
 * Lets the user type, dictate or pick a question about one topic and hands it to a search screen,
 * and opens markdown pages for the topic's key terms, study guide and summary. initData reads the
 * topic's title, id and root id from the launching intent. It either uses topic data passed in or
 * asks TopicViewModel to query it, and fills the sample-question grid from whichever arrives. The
 * send button, the keyboard action and voice input all end in startSearch, which launches the
 * search through MainServiceProvider and closes this screen, while the model title and the dp
 * switch read and write AppPreferences.
 */
package com.dalrarix.main.ui.activity

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.SharedElementCallback
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.google.gson.Gson
import com.dalrarix.common.model.Search
import com.dalrarix.common.provider.MainServiceProvider
import com.dalrarix.common.utils.AppPreferences
import com.dalrarix.common.utils.PermissionUtil
import com.dalrarix.common.viewmodel.AppViewModel
import com.dalrarix.framework.base.BaseMvvmActivity
import com.dalrarix.framework.ext.hide
import com.dalrarix.framework.ext.drawables
import com.dalrarix.framework.ext.requestFocusDelayed
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.framework.utils.AndroidUtils
import com.dalrarix.main.ui.activity.AppViewModelProvider
import com.dalrarix.main.adapter.SearchTopicWordsAdapter
import com.dalrarix.main.databinding.ActivityTopicSearchBinding
import com.dalrarix.main.DrawableIds
import com.dalrarix.main.ui.dialog.HomeModeSettingDialog
import com.dalrarix.main.ui.dialog.VoiceInputDialog
import com.dalrarix.main.utils.SearchQuotaManager
import com.dalrarix.main.viewmodel.TopicViewModel
import com.dalrarix.network.model.DEFAULT_NEW_MODELS
import com.dalrarix.network.params.SearchParams
import app.res.ColorRes
import kotlinx.coroutines.launch

class TopicSearchActivity : BaseMvvmActivity<ActivityTopicSearchBinding, TopicViewModel>() {

    /**
     * Created on first access, which is the first updateDpTitle call made from initView.
     */
    private val appViewModel by lazy {
        AppViewModelProvider()
    }

    /**
     * Registered as a field initializer so registration happens before the activity starts, as the
     * Activity Result API requires; startSearch hands it to the search screen.
     */
    val topicLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            ::onActivityResultReceived,
        )

    private fun onActivityResultReceived(activityResult: ActivityResult) {

    }

    /**
     * Keeps only configured models usable for topics and falls back to DEFAULT_NEW_MODELS when the
     * config, its list or the filtered list is null or empty, then shows the name of the model
     * whose value equals the stored thinkMode.
     */
    private fun updateDpTitle() {
        val configModels = appViewModel.upgradeConfig?.extraParam?.newModels?.filter {
            it.canTopicUse == true
        }?.takeIf { it.isNotEmpty() } ?: DEFAULT_NEW_MODELS

        // With no matching value, indexOfFirst returns -1, which takeIf turns into null and then
        // 0, so the first model's name is shown instead of an index error.
        val index = configModels.indexOfFirst {
            it.value == AppPreferences.thinkMode
        }.takeIf {
            it != -1
        } ?: 0
        mBinding.tvDpTitle.text = configModels[index].name
    }

    override fun initView(savedInstanceState: Bundle?) {
        mBinding.run {
            updateDpTitle()
            // The checked state is restored before the listener is attached, so restoring it
            // neither writes the preference back nor recolors the title.
            dpSwtich.isChecked = AppPreferences.useDp
            dpSwtich.setOnCheckedChangeListener { _, isChecked ->
                AppPreferences.setUseDp(isChecked)
                tvDpTitle.setTextColor(AndroidUtils.getColor2(if (isChecked) ColorRes.dpEnabledText else ColorRes.dpDisabledText))
            }
            ivBack.setThrottledClick { _ ->
                AndroidUtils.hideKeyboard(editText)
                supportFinishAfterTransition()
            }
            // Blank or whitespace-only input is ignored, and only the trimmed text is searched.
            ivSend.setThrottledClick {
                val text = editText.text.toString().trim()
                if (text.isEmpty()) return@setThrottledClick
                startSearch(text)
            }
            ivMic.setThrottledClick {
                val activity = hostActivity ?: return@setThrottledClick
                // The voice dialog opens only from the RECORD_AUDIO permission callback, and its
                // result is searched directly without passing through the edit box.
                PermissionUtil.requestPermissions(activity, listOf(android.Manifest.permission.RECORD_AUDIO)) {
                    VoiceInputDialog.show(supportFragmentManager) { result ->
                        startSearch(result)
                    }
                }
            }
            // The send action on the keyboard is only wired up when enabled in the preferences
            editText.setOnEditorActionListener(ImeSendAction(this@run).takeIf {
                AppPreferences.useKeyboardSend
            })
            // When the preference is off, takeIf yields null, so no editor action listener is
            // installed.
            editText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                // Keeps the view model's draft equal to the trimmed text and shows the enabled
                // send icon only when that text is non-empty, matching the check in the send click
                // handler.
                override fun afterTextChanged(s: Editable?) {
                    val text = s?.trim()?.toString() ?: ""
                    mViewModel.draftText = text
                    ivSend.setImageResource(
                        if (text.isEmpty()) DrawableIds.sendDisabled
                        else DrawableIds.sendEnabled
                    )
                }
            })
            tvDpTitle.setThrottledClick {
                val activity = hostActivity ?: return@setThrottledClick
                // The arrow shows as opened while the dialog is up and switches back to closed in
                // onModeSelected, where updateDpTitle re-reads thinkMode to refresh the title.
                mBinding.tvDpTitle.drawables(
                    null, null, AndroidUtils.getDrawable2(DrawableIds.dropdownOpened), null
                )
                val dialog = HomeModeSettingDialog(
                    activity = activity,
                    thinkMode = AppPreferences.thinkMode,
                    onModeSelected = { model ->
                        mBinding.tvDpTitle.drawables(
                            null, null, AndroidUtils.getDrawable2(DrawableIds.dropdownClosed), null
                        )
                        updateDpTitle()
                    },
                    topicEnabled = true,
                )
                dialog.createAndShow()
            }
          // Positions 0, 1 and 2 select KeyTerm, StudyGuide and Summary in openMarkdownPage.
          tvKeyTerm.setThrottledClick {
              openMarkdownPage(0)
          }
          tvStudyGuide.setThrottledClick {
              openMarkdownPage(1)
          }
          tvSummary.setThrottledClick {
              openMarkdownPage(2)
          }
          editText.requestFocusDelayed()
          // The transition name and the enter callback both map "shared_element" to clSearch, so
          // the entering shared-element transition animates this container; ivBack uses
          // supportFinishAfterTransition to run it in reverse.
          clSearch.transitionName = "shared_element"
          setEnterSharedElementCallback(object : SharedElementCallback() {
            override fun onMapSharedElements(names: MutableList<String>?, sharedElements: MutableMap<String, View>?) {
                if (sharedElements != null) {
                    sharedElements.put("shared_element", clSearch)
                }
            }
          })
        }
    }

    override fun initData() {
        // The three string extras are required, and a missing one throws through the not-null
        // assertion.
        mViewModel.query = intent.getStringExtra("title")!!
        mViewModel.setInput(intent.getStringExtra("topicId")!!)
        mViewModel.mConversationId = intent.getStringExtra("dirRootId")!!
        mViewModel.topicSearchData =
            intent.getSerializableExtra("data") as? SearchParams.TopicSearchData

        // Without a data extra the topic data is queried; with one, the grid is filled
        // immediately.
        if (mViewModel.topicSearchData == null) {
            mViewModel.queryTopicSearch()
        } else {
            setupSampleQuestions()
        }
        // Every emission of topicSearchResult replaces the stored data and rebuilds the grid, for
        // as long as the activity's lifecycle scope is alive.
        lifecycleScope.launch {
            mViewModel.topicSearchResult.collect {
                mViewModel.topicSearchData = it
                setupSampleQuestions()
            }
        }
    }

    override fun onBackPressed() {
        AndroidUtils.hideKeyboard(mBinding.editText)
        super.onBackPressed()
    }

    /**
     * Sets the title and builds a new adapter on a two-row horizontal staggered grid; tapping a
     * sample puts it into the edit box with the cursor at its end.
     */
    fun setupSampleQuestions() {
        mBinding.tvTitle.text = mViewModel.query
        val sampleAdapter = SearchTopicWordsAdapter().apply {
            onItemClickListener = {
                mBinding.editText.setText(it)
                mBinding.editText.setSelection(it.length)
            }
        }
        mBinding.recyclerView.layoutManager =
            StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.HORIZONTAL)
        mBinding.recyclerView.adapter = sampleAdapter
        val sampleQuestions = mViewModel.topicSearchData?.data?.SampleQuestion
        if (sampleQuestions != null) {
            // The view model's own list is used, so the suggestion is inserted into it
            val list = sampleQuestions as ArrayList<String>
            if (mViewModel.topicSearchData?.suggestTopic?.isNotEmpty() == true)
                // When suggestTopic is non-empty, a prompt built from it is placed first in the
                // list.
                list.add(0, "帮我写一篇关于${mViewModel.topicSearchData?.suggestTopic}的文献综述，2000字左右")
            sampleAdapter.setData(list)
        } else {
            // Without sample questions, both the grid and the button row are hidden.
            mBinding.recyclerView.hide()
            mBinding.llButton.hide()
        }
    }

    private fun startSearch(content: String) {
        val context = hostActivity ?: return
        // Tags the quota manager's device model as "Topic" before the launch, then passes the text
        // as the title with the knowledge_base engine and the topic id as both language and search
        // topic id.
        SearchQuotaManager.deviceModel = "Topic"
        MainServiceProvider.toSearchInfo(
            context = context,
            result = topicLauncher,
            base = Search.Base(
                title = content,
                engineType = "knowledge_base",
                language = mViewModel.topicId
            ),
            topic = Search.Topic(
                searchTopicId = mViewModel.topicId,
                searchTopicName = mViewModel.query,
            ),
        )
        // Closes this screen right after launching the search.
        finish()
    }

    private class ImeSendAction(private val binding: ActivityTopicSearchBinding) :
        TextView.OnEditorActionListener {
        /**
         * Every editor action, whatever its id, clicks the send button, so the keyboard path
         * shares the button's empty-text check; returning true consumes the event.
         */
        override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
            binding.ivSend.performClick()
            return true
        }
    }

    /**
     * An unknown position or missing data yields an empty markdown string. The references travel
     * as JSON, together with the position as type and the topic name.
     */
    fun openMarkdownPage(position: Int){
        val data = mViewModel.topicSearchData?.data
        val markdown = when(position){
            0->{
                data?.KeyTerm
            }
            1->{
                data?.StudyGuide
            }
            2->{
                data?.Summary
            }
            else ->{
                null
            }
        } ?: ""
        val intent = Intent(this@TopicSearchActivity, TopicMarkDownActivity::class.java)
        val json2Str = Gson().toJson(mViewModel.topicSearchData?.data?.references)
        intent.putExtra("markdown", markdown)
        intent.putExtra("itemJson", json2Str)
        intent.putExtra("type", position)
        intent.putExtra("topicName", mViewModel.query)
        startActivity(intent)
    }

}
