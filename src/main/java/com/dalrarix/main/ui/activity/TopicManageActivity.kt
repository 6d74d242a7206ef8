/*
 * Runs one topic's screen: a header, a pager with article, optional knowledge-base and Q&A pages,
 * a file search, a bottom action menu for selected files, a password gate and a login/top-up
 * banner. The view model is not created here; initListeners fetches it from a shared store under
 * TopicHelper's source key, and both initView and initData stop early when that lookup was
 * skipped. initView seeds the view model from the cached topic, builds the tabs and wires every
 * listener. initData starts the loads and collects the view model's flows in separate coroutines,
 * feeding subject data to bindSubject and the selection and login-tip flows to collector objects.
 * Button handlers read the current selection at click time through latestValue, while TopicHelper
 * carries the share key, cleared in onDestroy, and the current topic id, set on each resume.
 */
package com.dalrarix.main.ui.activity

import config.UrlConfig
import android.Manifest
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.MotionEvent
import android.view.View
import android.view.animation.BounceInterpolator
import android.view.animation.LinearInterpolator
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.lifecycleScope
import com.google.android.material.tabs.TabLayout
import com.dalrarix.common.dialog.ConfirmDialog
import com.dalrarix.common.dialog.DialogType
import com.dalrarix.common.dialog.EditDialog
import com.dalrarix.common.dialog.PermissionInterceptor
import com.dalrarix.common.provider.LoginServiceProvider
import com.dalrarix.common.provider.UserServiceProvider
import com.dalrarix.common.utils.Md5Util
import com.dalrarix.common.view.FragmentListAdapter
import com.dalrarix.framework.base.BaseDataBindActivity
import com.dalrarix.framework.ext.click
import com.dalrarix.framework.ext.latestValue
import com.dalrarix.framework.ext.dp
import com.dalrarix.framework.ext.getFormattedString
import com.dalrarix.framework.ext.hide
import com.dalrarix.framework.ext.setInvisible
import com.dalrarix.framework.ext.setTint
import com.dalrarix.framework.ext.setVisible
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.framework.ext.show
import com.dalrarix.framework.utils.AndroidUtils
import com.dalrarix.login.LoginUtil
import com.dalrarix.main.R as MainR
import com.dalrarix.main.bean.TopicFolder
import com.dalrarix.main.databinding.ActivityTopicManageBinding
import com.dalrarix.main.databinding.TabTopicBinding
import com.dalrarix.main.ui.dialog.KnowledgeShareDialog
import com.dalrarix.main.ui.dialog.TopicChoosePayDialog
import com.dalrarix.main.ui.dialog.TopicEditMoreDialog
import com.dalrarix.main.ui.dialog.TopicFileDialog
import com.dalrarix.main.ui.dialog.TopicManageDialog
import com.dalrarix.main.ui.fragment.KnowledgeBaseV2Fragment
import com.dalrarix.main.ui.fragment.TopicArticleFragment
import com.dalrarix.main.ui.fragment.TopicQaFragment
import com.dalrarix.main.utils.FileDownloadUtils
import com.dalrarix.main.utils.TopicHelper
import com.dalrarix.main.viewmodel.TopicViewModel
import com.dalrarix.network.event.EventTracker
import com.dalrarix.network.params.CreateTopicFolderReq
import com.dalrarix.network.params.FileContent
import com.dalrarix.network.params.KnowledgeStat
import com.dalrarix.network.params.QuestionAnswer
import com.dalrarix.network.params.SubjectData
import com.dalrarix.network.params.TopicResp
import com.dalrarix.network.params.VerifyPasswordReq
import com.dalrarix.network.response.BaseResponse
import com.dalrarix.view.ExpandAnimationV2View
import com.dalrarix.framework.utils.AppGlobals
import toast.ToastUtils
import coroutine.launchSafely
import com.hjq.permissions.XXPermissions
import com.dalrarix.main.R
import app.session.SessionManager
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Screen for one topic; the data-binding base class supplies mBinding and the initListeners,
 * initView and initData hooks overridden below.
 */
class TopicManageActivity :
    BaseDataBindActivity<ActivityTopicManageBinding>() {

    /**
     * Topic cached by the view model, read in initView for ids and names and later for the owner
     * check in showLoginTips and the fallbacks in showEditTopicDialog. When it is null, empty
     * strings and permission type 1 are used instead.
     */
    private var topicResp: TopicResp?=null

    /**
     * Both builders put an "index" extra, which initView uses to pick the first tab.
     */
    companion object {
        // 创建带索引的Intent
        fun createIndexIntent(context: Context, index: Int): Intent {
            return Intent(context, TopicManageActivity::class.java).apply {
                putExtra("index", index)
            }
        }

        // 打开页面，可带分享key和索引
        fun startActivity(context: Context, key: String? = null, index: Int = 0) {
            val intent = Intent(context, TopicManageActivity::class.java)
            // The share key is only added when given; initView reads it back into
            // TopicHelper.shareKey, and a missing extra becomes null there.
            key?.let { intent.putExtra("shareKey", it) }
            intent.putExtra("index", index)
            context.startActivity(intent)
        }
    }

    override fun initListeners() {
        super.initListeners()

        // Without a source key the shared view model cannot be looked up, so the screen closes at
        // once and mViewModel stays uninitialised; initView and initData check isInitialized for
        // exactly this case.
        if (TopicHelper.getSource().isEmpty()){
            finish()
            return
        }else{
            // The view model comes from AppGlobals.fragmentViewModelStore under the source key
            // instead of being created by this activity.
            mViewModel =
                AppGlobals.fragmentViewModelStore.get(
                    TopicHelper.getSource(),
                    TopicViewModel::class.java
                )
        }
    }

    override fun initView(savedInstanceState: Bundle?) {

        // Guard for the early finish in initListeners; reading a lateinit property before it is
        // set throws UninitializedPropertyAccessException.
        if (!::mViewModel.isInitialized) return
        topicResp = mViewModel.topic
        TopicHelper.shareKey = intent.getStringExtra("shareKey")
        // index is the tab id asked for by the caller, where 1 means knowledge. At the end of
        // initView it is shifted down by one when only two tabs exist. With three tabs, 2 selects
        // Q&A. With two tabs, 2 becomes 1, again Q&A, and 0 becomes -1, for which getTabAt finds
        // no tab, so nothing is selected explicitly.
        val index = intent.getIntExtra("index", 0)

        // Missing topic fields fall back to an empty id, name and root and to permission type 1
        // until network data arrives; bindSubject later overwrites permissionType and the header.
        mViewModel.setInput(this@TopicManageActivity.topicResp?.id ?: "")
        mViewModel.topicName = this@TopicManageActivity.topicResp?.name?:""
        mViewModel.dirRootId = this@TopicManageActivity.topicResp?.dirRootId ?: ""
        mViewModel.permissionType = this@TopicManageActivity.topicResp?.permissionType ?: 1
        topicResp?.let { bindTopicHeader(it.name, it.byUser, it.description) }
        // Adds the topic root after the whole-topic entry created with the field. This gives the
        // two-level path that TopicFileDialog receives for move and copy.
        folderPath.add(
            TopicFolder(
                mViewModel.topicName,
                mViewModel.dirRootId
            )
        )
        EventTracker.track(
            "EnterTopic",
            mapOf(
                "topicId" to mViewModel.getTopicId(),
                "topicName" to mViewModel.topicName
            )
        )
        // The emitted results are ignored; the coroutine only keeps a collector attached while
        // lifecycleScope is alive.
        lifecycleScope.launchSafely {
            mViewModel.operationResults.collect { }
        }

        // 根据状态栏、导航栏和输入法设置内边距
        ViewCompat.setOnApplyWindowInsetsListener(mBinding.root) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.statusBars())
            val bottomBar = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            // 获取输入法高度
            val imeHeight = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
            // Bottom padding takes the larger of navigation bar and keyboard height rather than
            // their sum. A 48px bar with a 300px keyboard gives 300, and with the keyboard closed
            // it gives 48.
            v.setPadding(0, systemBars.top, 0, maxOf(bottomBar.bottom, imeHeight))
            insets
        }
        mBinding.srlTopics.setEnableRefresh(true)
        mBinding.srlTopics.setEnableLoadMore(false)             //是否启用加载更多功能

        // Pull-to-refresh goes through onRefresh, which reloads the topic detail, the file list
        // and the current folder or search.
        mBinding.srlTopics.setOnRefreshListener { onRefresh() }
        mBinding.ivToLogin.click {
            EventTracker.track("TopicPageTopUp",
                mapOf("item" to "clickTopUp")
            )
            // Opens the top-up page from the configured host in the in-app web view.
            CommonWebViewActivity.start(this, "${UrlConfig.host("app.example")}/top-up?client=android", "")
        }
        mBinding.ivClear.click {
            // Clearing the text fires the watcher below, which hides this icon and reloads the
            // root folder.
            mBinding.etSearch.setText("")
        }
        mBinding.etSearch.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                // 文本即将改变时调用
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // The trimmed text drives both the clear icon and refreshList on every edit, so "
                // abc " searches for "abc", and an empty box goes back to loading the root folder.
                searchText = s?.toString()?.trim() ?: ""
                mBinding.ivClear.setVisible(searchText.isNotEmpty())
                refreshList()
            }
        })
        mBinding.tvSubscribe.click {
            // A logged-in user goes straight to the pay dialog; otherwise LoginUtil.ensureLogin
            // runs with a UserReadyHandler bound to this screen. countFlow in initData also lands
            // here through performClick.
            if (LoginServiceProvider.isLogin()){
                showPayDialog()
            }else{
                LoginUtil.ensureLogin(this, UserReadyHandler(this))
            }

        }

        // Closing the banner by hand also cancels its pending auto-hide inside hideLoginBanner.
        mBinding.ivCloseBannerLogin.click {
            EventTracker.track("TopicPageTopUp",
                mapOf("item" to "clickClose")
            )
            hideLoginBanner()
        }
        mBinding.tvAllChoose.click {
            // value records whether every file was already selected before the tap: 5 files with 5
            // selected gives true, and the label switches to unselect-all. Two null lists also
            // compare equal, but the isNullOrEmpty check then keeps the select-all label. The
            // pre-tap flag is what ManageSelectAllToggleAction receives.
            val value = (mViewModel.filesFlow.latestValue()?.size) == mViewModel.selectedFilesFlow.latestValue()?.size
            mBinding.tvAllChoose.text = if (value && !mViewModel.filesFlow.latestValue().isNullOrEmpty()){
                AndroidUtils.getString(R.string.common_all_un_choose)
            }else{
                AndroidUtils.getString(R.string.common_all_choose)
            }
            lifecycleScope.launchSafely { ManageSelectAllToggleAction(this@TopicManageActivity, value).execute() }
        }
        mBinding.ivBack.click {
            EventTracker.track("TopicPageClick",
                mapOf("clickItem" to "clickBack")
            )
            finish()
        }
        mBinding.ivMore.click {
            EventTracker.track("TopicPageClick",
                mapOf("clickItem" to "clickMore")
            )
            // Subject data comes from the view model's replay cache, so until the first subject
            // response arrives the tap does nothing.
            val subjectData = getSubjectData()
            if (subjectData==null){
                return@click
            }
            // tabType == 0 tells the dialog whether the article tab is current, and the visit and
            // search counts default to 0 without a visitRecord. The first callback opens the edit
            // dialog with the edit type the dialog hands back.
            TopicEditMoreDialog(
                this,
                subjectData.ownerId,
                tabType == 0,
                mViewModel.canEdit(),
                subjectData.shareActive,
                subjectData.visitRecord?.visitCount ?: 0,
                subjectData.visitRecord?.searchCount ?: 0,
                { showEditTopicDialog(it) },
                { },
                TopUpAction(this),
                ShowApiDialogAction(this),
                { }).createAndShow()
        }
        mBinding.ivShare.setThrottledClick(2000L) {
            EventTracker.track("TopicPageClick",
                mapOf("clickItem" to "clickShare")
            )
            // 显示分享
            KnowledgeShareDialog(this,mViewModel,1).createAndShow()
        }

        // Each file action logs the current selection's ids and names before acting; both lists
        // are null when the selection flow holds no value yet.
        mBinding.tvDownload.click {
            EventTracker.track("TopicPageClick",
                mapOf(
                    "clickItem" to "clickDownload",
                    "ids" to mViewModel.selectedFilesFlow.latestValue()?.map { it.id },
                    "names" to mViewModel.selectedFilesFlow.latestValue()?.map { it.fileName }
                )
            )
            downloadFiles()
        }

        mBinding.tvCopy.click {
            EventTracker.track("TopicPageClick",
                mapOf(
                    "clickItem" to "clickCopy",
                    "ids" to mViewModel.selectedFilesFlow.latestValue()?.map { it.id },
                    "names" to mViewModel.selectedFilesFlow.latestValue()?.map { it.fileName }
                )
            )
            // 显示复制对话框
            showMoveOrCopyDialog(1)
        }

        mBinding.tvMove.click {
            EventTracker.track("TopicPageClick",
                mapOf(
                    "clickItem" to "clickMove",
                    "ids" to mViewModel.selectedFilesFlow.latestValue()?.map { it.id },
                    "names" to mViewModel.selectedFilesFlow.latestValue()?.map { it.fileName }
                )
            )
            // 显示移动对话框
            showMoveOrCopyDialog(0)
        }

        mBinding.tvRename.click {
            EventTracker.track("TopicPageClick",
                mapOf(
                    "clickItem" to "clickRename",
                    "ids" to mViewModel.selectedFilesFlow.latestValue()?.map { it.id },
                    "names" to mViewModel.selectedFilesFlow.latestValue()?.map { it.fileName }
                )
            )
            lifecycleScope.launchSafely { mViewModel.renameSelectedFile() }

            // Rename is launched in a coroutine, and the menu is cleared at once with an empty
            // list, which makes it invisible without waiting for the rename to finish.
            updateBottomMenu(listOf())
        }

        mBinding.tvChat.click {
            EventTracker.track("TopicPageClick",
                mapOf(
                    "clickItem" to "clickChat",
                    "ids" to mViewModel.selectedFilesFlow.latestValue()?.map { it.id },
                    "names" to mViewModel.selectedFilesFlow.latestValue()?.map { it.fileName }
                )
            )
            // Returns the first selected file to the caller as the "fileContent" result and
            // closes; with no selection the extra is null. updateBottomMenu enables this button
            // only for a single unlocked non-folder item.
            val intent = Intent()
            intent.putExtra("fileContent", mViewModel.selectedFilesFlow.latestValue()?.getOrNull(0))
            setResult(RESULT_OK, intent)
            finish()
        }

        mBinding.tvDelete.click {
            EventTracker.track("TopicPageClick",
                mapOf(
                    "clickItem" to "clickDelete",
                    "ids" to mViewModel.selectedFilesFlow.latestValue()?.map { it.id },
                    "names" to mViewModel.selectedFilesFlow.latestValue()?.map { it.fileName }
                )
            )
            val delete = AndroidUtils.getString(R.string.digital_document_delete_the_selected_file_question_mark)
            // The message is coloured red from character offset 13 to its end;
            // SPAN_EXCLUSIVE_INCLUSIVE means text inserted at the end would be red too.
            val spannable = SpannableString(delete)
            spannable.setSpan(
                ForegroundColorSpan(AndroidUtils.getColor2(R.color.dalrarix_red_color)),
                13,
                spannable.length,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE
            )
            // Deletion runs only on confirm, and each button dismisses the dialog itself through a
            // null-safe call.
            ConfirmDialog(this)
                .setTitle(AndroidUtils.getString(R.string.text_deletion))
                .setMessage(spannable)
                .setConfirmColor(AndroidUtils.getColor2(R.color.dalrarix_red_color))
                .setOnConfirm { mViewModel.deleteSelectedFiles(); it?.dismiss() }
                .setOnCancel { it?.dismiss() }
                .createAndShow()
        }

        // 防止点击穿透
        mBinding.cvBottomMenu.click {
            // do nothing
        }

        // 防止点击穿透
        mBinding.clPassword.click {
            // do nothing
        }
        mBinding.etPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
            }
        })


        // 点击确认按钮
        mBinding.tvConfirm.click { verifyPassword() }

        // 标签页：标题、图标、页面
        val categorys = mutableListOf<Triple<String, Int, Fragment>>().apply {
            // The article tab is always first and Q&A always last; the knowledge tab sits between
            // them only when hasPermission accepts `it == 1`. That leaves two or three tabs, which
            // the tab-count check in the first-tab selection relies on.
            add(Triple(
                AndroidUtils.getString(R.string.topic_article),
                MainR.drawable.icon_tips, TopicArticleFragment()))

            if (mViewModel.hasPermission { it == 1 })
                add(Triple(
                    AndroidUtils.getString(R.string.topic_knowledge),
                    MainR.drawable.icon_knowledge_base,
                    KnowledgeBaseV2Fragment.newInstance(mViewModel.dirRootId),
                ))
            add(Triple(
                AndroidUtils.getString(R.string.common_question_answer),
                MainR.drawable.icon_qa, TopicQaFragment(),))

        }

        // Pages in tab order go to the adapter, while titles and icons stay in categorys for the
        // custom tab views.
        val fragmentList = mutableListOf<Fragment>()
        for (category in categorys) {
            fragmentList.add(category.third)
        }

        // Linking before the adapter is set works because TabLayout rebuilds its tabs when the
        // pager's adapter changes, so the tabs exist by the time the custom views are attached
        // below.
        mBinding.tabLayout.setupWithViewPager(mBinding.vpCategories)
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page reaches RESUMED; the
        // others stop at STARTED.
        val adapter = FragmentListAdapter(supportFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT,fragmentList)
        mBinding.vpCategories.adapter = adapter

        // 设置TabLayout
        categorys.forEachIndexed { index, category ->
            mBinding.tabLayout.getTabAt(index)?.let { tab ->
                val tabsBinding = TabTopicBinding.inflate(layoutInflater).apply {
                    tabicon.setImageResource(category.second)
                    tabicon.layoutParams.apply {
                        // Tab icons are forced to a 20dp square.
                        width = 20.dp()
                        height = 20.dp()
                        tabicon.layoutParams = this
                    }
                    tabtext.text = category.first
                    when(category.first){
                        // The tag gives each tab a fixed id (0 article, 1 knowledge, 2 Q&A)
                        // independent of position, since the knowledge tab may be missing.
                        // onTabSelected and bindSubject read it. It is matched by the localised
                        // title, so two equal titles would get the same tag.
                        AndroidUtils.getString(R.string.topic_article) -> root.tag = 0
                        AndroidUtils.getString(R.string.topic_knowledge) -> root.tag = 1
                        AndroidUtils.getString(R.string.common_question_answer) -> root.tag = 2
                    }
                }
                tab.customView = tabsBinding.root
            }
        }

        mBinding.expandActivitiesButton.setOnClickModeListener {
            // In click mode a tap creates an article at once with a fixed default title, and
            // createFile opens it in the editor.
            createFile("\u6587\u7ae0\u7684\u6807\u9898")
        }

        // Starts in click mode; onTabSelected switches to the expanding menu only on the knowledge
        // tab.
        mBinding.expandActivitiesButton.setClickMode(true)

        // 设置展开视图的点击监听器
        mBinding.expandActivitiesButton.setOnExpandViewClickListener(object : ExpandAnimationV2View.ExpandViewListener {
            override fun onExpand() {
            }

            override fun onCollapse() {
            }

            override fun onItemSelected(tag: String) {
                // 根据标签处理不同项目的点击事件
                when (tag) {
                    // The item tags are the menu labels, so they are matched against the same
                    // string resources. The return leaves onItemSelected right after the
                    // no-permission toast.
                    AndroidUtils.getString(R.string.common_createfolder)-> {
                        if (!mViewModel.canEdit()){
                            ToastUtils.show(AndroidUtils.getString(R.string.digital_document_you_do_not_have_permission_to_create_folders))
                            return
                        }
                        EventTracker.track("TopicPageClick",
                            mapOf("clickItem" to "clickCreateFolder")
                        )
                        // For folders only a flag is emitted through ItemClickFlagEmitter; no
                        // dialog is opened from this method.
                        lifecycleScope.launchSafely { ItemClickFlagEmitter(this@TopicManageActivity).emit() }
                    }
                    AndroidUtils.getString(R.string.digital_document_file_upload)-> {
                        if (!mViewModel.canEdit()){
                            ToastUtils.show(AndroidUtils.getString(R.string.digital_document_you_do_not_have_permission_to_upload_files))
                            return
                        }
                        EventTracker.track("TopicPageClick",
                            mapOf("clickItem" to "clickUpload")
                        )
                        // Opens the link-upload dialog, whose confirm only refreshes the list.
                        lifecycleScope.launchSafely {
                            showUploadUrlDialog()
                        }
                    }
                }
            }
        })

        // Initial visibility matches onTabSelected: the button shows only on tab id 1 and only
        // when the view model allows uploads.
        mBinding.expandActivitiesButton.setVisible(index == 1 && mViewModel.canUpload())
        // TabLayout选择监听器
        mBinding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // The tab's position is not used; the tag set when building the tabs identifies
                // the page, and a tab without a custom view yields -1.
                val tabIndex = (tab.customView?.tag as? Int) ?: -1
                tabType = tabIndex
                // canEdit is whether hasPermission accepts this tab's tag; it drives the
                // no-permission overlay below.
                val canEdit = mViewModel.hasPermission {
                    tabIndex == it
                }
                // Only the knowledge tab uses the bottom file menu. Returning to it restores the
                // menu for the current selection, and other tabs make the menu invisible.
                if (tabIndex == 1){
                    mBinding.expandActivitiesButton.setClickMode(false)

                    mViewModel.selectedFilesFlow.latestValue()?.let {
                        updateBottomMenu(it)
                    }
                }else{
                    mBinding.expandActivitiesButton.setClickMode(true)
                    mBinding.cvBottomMenu.setInvisible()
                }

                mBinding.clSearch.setVisible(tabIndex == 1)
                mBinding.tvTitle.setVisible(tabIndex != 1)
                mBinding.clNoPermission.setVisible(!canEdit)
                if (!canEdit){
                    // The overlay text names the locked amount: tag 1 uses knowledgeCount, tag 2
                    // uses chatQaCount, and any other tag uses articleCount.
                    val data = mViewModel.knowledgeStat.value as KnowledgeStat
                    // 显示无编辑权限提示
                    mBinding.tvNoPermission.text = getFormattedString(R.string.digital_document_cannot_edit_1_article, when(tabIndex){
                        1 -> {
                            "${data.knowledgeCount}个知识"
                        }
                        2-> {
                            "${data.chatQaCount}个问答"
                        }
                        else -> {
                            "${data.articleCount}篇"
                        }
                    })

                }
                mBinding.expandActivitiesButton.setVisible( tabIndex == 1 && mViewModel.canUpload())
                updateTabStyle(tab, true)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                updateTabStyle(tab, false)
            }

            // Reselecting reruns the whole selection logic, which refreshes menus, overlay and
            // button modes.
            override fun onTabReselected(tab: TabLayout.Tab) {
                onTabSelected(tab)
            }
        })
        // 设置选中的Tab
        mBinding.tabLayout.getTabAt(index - if (categorys.size == 3) 0 else 1)?.select()
        // Like the other empty listeners, this swallows taps on the overlay so they don't reach
        // views underneath.
        mBinding.clNoPermission.click {  }
    }

    // 更新Tab样式
    private fun updateTabStyle(tab: TabLayout.Tab?, isSelected: Boolean): TabLayout.Tab? = tab?.apply {
        // Selected tabs get the primary colour and bold text, unselected ones the tertiary colour
        // and normal text; the icon is tinted with the same colour.
        val color = AndroidUtils.getColor2(if (isSelected) R.color.content_textPrimary else R.color.content_textTertiary)
        customView?.apply {
            findViewById<TextView>(MainR.id.tabtext)?.apply {
                alpha = 1f
                setTextColor(color)
                setTypeface(null, if (isSelected) Typeface.BOLD else Typeface.NORMAL)
            }
        }
        customView?.apply {
            findViewById<ImageView>(MainR.id.tabicon)?.apply {
                setTint(color)
            }
        }
    }

    internal fun showPayDialog(){
        TopicChoosePayDialog(this){ index ->
            val payType = if (index == 0) "alipay" else "wxpay"
            lifecycleScope.launchSafely {
                ChoosePayCoroutine(this@TopicManageActivity, payType)()
            }
        }
            .createAndShow()
    }

    internal fun showDownloadSuccess(){
        // The two nested launches run on their own in lifecycleScope, so the 5 s delay doesn't
        // wait for them. The card hides after 5 s unless the scope is cancelled first, in which
        // case the hide never runs.
        lifecycleScope.launchSafely {
            mBinding.cvDownloadSuccess.show()
            lifecycleScope.launchSafely {
                DownloadSuccessCoroutine(this@TopicManageActivity)()
            }
            lifecycleScope.launchSafely {
                DownloadSuccessListEmitter(this@TopicManageActivity).emit()
            }
            mBinding.tvDownloadSuccess.text = AndroidUtils.getString(R.string.digital_document_download_task_added_downloading)
            delay(5000L)
            mBinding.cvDownloadSuccess.hide()
        }
    }

    internal fun showEditTopicDialog(editType: Int){
        // Needs loaded subject data, or nothing opens. The description falls back from the subject
        // to the cached topic, then to an empty string.
        val subjectData = getSubjectData()?:return
        val title = subjectData.name
        val description = subjectData.description
            ?: topicResp?.description
            ?: ""
        TopicManageDialog(this, title, description, editType) { name, desc ->

            val topicId = topicResp?.id ?: ""
            // The topic id comes from the cached topic rather than the subject data; an empty id
            // is passed when no topic was cached.
            mViewModel.updateTopicInfo(topicId,name, desc)

        }.createAndShow()
    }


    /**
     * Set in initListeners only when TopicHelper has a source. Code that can run after an early
     * finish has to check isInitialized first.
     */
    lateinit var mViewModel: TopicViewModel

    /**
     * Tag of the selected tab (0 article, 1 knowledge, 2 Q&A, -1 unknown), written by
     * onTabSelected and read when the more dialog opens.
     */
    private var tabType: Int = 0

    /**
     * Breadcrumb for move and copy: a root entry flagged isRoot, followed by the topic root that
     * initView adds.
     */
    private val folderPath: MutableList<TopicFolder> = mutableListOf(
        TopicFolder(AndroidUtils.getString(R.string.common_whole_topic), isRoot = true)
    )

    private fun onRefresh(){
        mViewModel.loadTopicDetail()
        mViewModel.loadFiles()
        refreshList()
    }

    /**
     * True while the banner is showing or fading out. It blocks repeated showLoginTips calls and
     * is reset only when the hide animation ends.
     */
    private var loginTipsShown = false
    /**
     * Pending 10 s auto-hide, cancelled whenever the banner is hidden by hand.
     */
    private var loginTipsJob: Job? = null

    override fun initData() {
        if (!::mViewModel.isInitialized) {
            return
        }
        // The share key from the intent reaches the view model before loadData starts.
        mViewModel.shareKey = TopicHelper.shareKey

        mViewModel.loadData()

        // Each collect keeps running while the flow emits, so every flow gets its own coroutine in
        // lifecycleScope.
        lifecycleScope.launchSafely {
            mViewModel.subjectData.collect {
                val data = it as? BaseResponse<SubjectData>
                // Emissions without data are skipped; only a response carrying a SubjectData
                // reaches bindSubject.
                val subjectData = data?.data ?: return@collect
                bindSubject(subjectData)
            }
        }
        // Readers who may not edit the topic get the login / top-up banner.
        lifecycleScope.launchSafely {
            mViewModel.loginTipsFlow.collect(ManageTopUpTipsCollector(this@TopicManageActivity))
        }

        lifecycleScope.launchSafely {

            mViewModel.emptyFlow.collect {
                // A true emission closes the screen, and false emissions are ignored.
                if (it ){
                    finish()
                }
            }
        }

        lifecycleScope.launchSafely {
            mViewModel.selectedFilesFlow.collect(ManageFileListCollector(this@TopicManageActivity))
        }

        lifecycleScope.launchSafely {
            // Download and copy are hidden outright when downloading is not allowed, on top of the
            // enabled state set in updateBottomMenu.
            mViewModel.downloadableFlow.collect { canDownload ->
                if (canDownload){
                    mBinding.tvDownload.show()
                    mBinding.tvCopy.show()
                }else{
                    mBinding.tvDownload.hide()
                    mBinding.tvCopy.hide()
                }
            }
        }

        lifecycleScope.launchSafely {
            // Every file-operation result reloads the topic detail, whatever its value.
            mViewModel.fileOperationResult.collect { mViewModel.loadTopicDetail() }
        }

        lifecycleScope.launchSafely {
            mViewModel.topicUpdateFlow.collect { }
        }

        // Each countFlow emission replays a tap on the subscribe button, reusing its login check
        // and pay dialog. launchIn ties this collection to lifecycleScope.
        mViewModel.countFlow
            .onEach { mBinding.tvSubscribe.performClick() }
            .launchIn(lifecycleScope)
    }

    private var subjectData: SubjectData? = null

    /**
     * Both title views show the view model's topicName, and owner fills the author line as "by
     * <owner>".
     */
    fun bindTopicHeader(title: String?, owner: String?, description: String?)=mBinding.apply {

        tvTitle.text = mViewModel.topicName
        tvPwTitle.text = mViewModel.topicName
        tvPwAuthor.text = "by ${owner}"
    }

    fun bindSubject(data: SubjectData) = mBinding.apply {
        // Keeps the latest subject on the activity and copies the permission type, download
        // permission and owner into the view model.
        this@TopicManageActivity.subjectData = data

        mViewModel.permissionType = data.permissionType
        mViewModel.setCanDownloadFile(data.permission.canDownloadFile)
        mViewModel.ownerId = data.ownerId
        // The count is written to the tab tagged 1, which exists only with the knowledge tab.
        (0 until tabLayout.tabCount).map { tabLayout.getTabAt(it) }.firstOrNull { it?.customView?.tag == 1 }
            ?.view?.findViewById<TextView>(MainR.id.tvDatabaseNum)?.text = "${data.knowledgeNum}"
        mViewModel.questionNum = data.questionNum

        bindTopicHeader(data.name,data.byUser,data.description)
    }

    /**
     * Swaps the share and more buttons for the password panel; a successful verifyPassword
     * reverses this.
     */
    fun showPasswordLayout() = mBinding.apply {
        ivShare.hide()
        ivMore.hide()
        clPassword.show()
    }

    private fun refreshList() {
        // A non-empty search goes to searchFiles. Otherwise the topic root folder is reloaded, and
        // searchText is always empty in that branch.
        if (searchText.isNotEmpty()){
            mViewModel.searchFiles(searchText)
        }else{
            mViewModel.loadFolder(mViewModel.dirRootId, searchText)

        }
    }

    private fun showUploadUrlDialog() {
        // The dialog is prefilled with the subject's byUser, or left empty before subject data
        // loads; confirming only refreshes the list.
        val text = getSubjectData()?.byUser ?: ""
        EditDialog(this, DialogType.UploadUrl)
            .setTitle(AndroidUtils.getString(R.string.common_uplodata_link_resource))
            .setMessageText(text)
            .setOnConfirm{ _, _ ->
                refreshList()
            }
            .setOnCancel { it.dismiss() }
            .createAndShow()
    }

    /**
     * Trimmed search-box text, kept up to date by the watcher in initView.
     */
    private var searchText = ""

    override fun onDestroy() {
        // TopicHelper is shared state, so clearing the key here keeps a later topic screen from
        // inheriting it.
        TopicHelper.shareKey = null

        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Each resume marks this topic as current in TopicHelper and reloads its detail, so
        // changes made in screens opened from here show on return.
        TopicHelper.currentTopicId = mViewModel.getTopicId()
        mViewModel.loadTopicDetail()
        mViewModel.onPageResume()
    }

    fun verifyPassword() = mBinding.apply {
        val password = etPassword.text?.toString() ?: ""
        // Empty input sends nothing. The password goes out as Md5Util's hex digest in upper case,
        // together with the topic id and share key.
        if (password.isEmpty()) return@apply
        val pwdHex = Md5Util.md5(password).uppercase()
        lifecycleScope.launchSafely {
            showLoading()
            val result = SessionManager.apiService.verifyTopicShareKeyAndPassword(
                VerifyPasswordReq(
                    mViewModel.getTopicId(),
                    pwdHex,
                   TopicHelper.shareKey
                )
            )
            dismissLoading()
            // The hash is stored only when the server answered true; on a failed request or a
            // wrong password, an empty string replaces any earlier stored value.
            TopicHelper.savePassword(mViewModel.getTopicId(),
                if (result.isSuc() && result.data == true) pwdHex else ""
            )
            // There are three outcomes. A failed request shows the server message or a generic
            // one, data other than true means a wrong password, and true unlocks the page and
            // reloads it.
            if (!result.isSuc()) {
                val message = result.errMsg.ifEmpty { AndroidUtils.getString(R.string.common_msg_password_request_failed) }
                showToast(message)
            } else if (result.data != true) {
                showToast(AndroidUtils.getString(R.string.common_msg_password_incorrect))
            } else {

                ivShare.show();ivMore.show()
                clPassword.hide()
                mViewModel.loadTopicDetail()
                mViewModel.onPasswordVerified()
            }
        }
    }

    fun openArticle(answer: QuestionAnswer) {
        EventTracker.track("TopicPageClick",
            mapOf(
                "clickItem" to "clickEditArticle",
                "fileId" to answer.id,
                "isReadonly" to !mViewModel.canEdit()
            )
        )
        // The editor opens read-only when canEdit is false, and a missing file name becomes an
        // empty string.
        TopicHelper.openMilkdownEditor(this, answer.id, answer.fileName ?: "", mViewModel.canEdit())
    }

    fun createFile(text: String) {
        // Loading is shown before the coroutine starts and dismissed in finally, so it also closes
        // on errors and cancellation. On success the returned item opens through openArticle,
        // which also logs the click.
        showLoading()
        lifecycleScope.launchSafely {
            try {
                val response = SessionManager.apiService.createTopicFile(
                    mViewModel.getTopicId(),
                    CreateTopicFolderReq(text)
                )
                if (response.isCodeSuc()) {
                    response.data?.let {
                        openArticle(it)
                    }
                } else {
                    ToastUtils.show(response.errMsg)
                }
            } finally {
                dismissLoading()
            }
        }
    }

    internal fun updateBottomMenu(selected: List<FileContent>) {

        // An empty selection makes the menu invisible with setInvisible, which keeps its space in
        // the layout.
        if (selected.isEmpty()) {
            mBinding.cvBottomMenu.setInvisible()
        } else {

            // For a single item, a locked one disables chat, rename, delete and move. Otherwise
            // rename depends on the page and edit rights, chat needs a non-folder, and delete and
            // move are enabled here but may be turned off again below.
            if (selected.size == 1){
                mBinding.cvBottomMenu.show()

                val item = selected[0]
                if (item.locked){
                    disableView(mBinding.tvChat)
                    disableView(mBinding.tvRename)
                    disableView(mBinding.tvDelete)
                    disableView(mBinding.tvMove)
                }else{
                    // When the activity title equals the article label, items with a non-empty
                    // sessionId can't be renamed, and other items follow canEdit.
                    if (title==AndroidUtils.getString(R.string.topic_article)) {
                        // 对话文档，不可重命名
                        val sessionId = selected[0].sessionId
                        if (sessionId !=null && sessionId.isNotEmpty()) {
                            disableView(mBinding.tvRename)
                        } else {
                            if (mViewModel.canEdit()) {
                                enableView(mBinding.tvRename)
                            } else {
                                disableView(mBinding.tvRename)
                            }
                        }
                    }else {
                        // 文件夹或专题的重命名权限判断
                        if (mViewModel.canEdit()) {
                            enableView(mBinding.tvRename)
                        } else {
                            disableView(mBinding.tvRename)
                        }
                    }
                    if (!item.folder){
                        enableView(mBinding.tvChat)
                    }else{
                        disableView(mBinding.tvChat)
                    }
                    enableView(mBinding.tvDelete)
                    enableView(mBinding.tvMove)
                }
            }else{
                // 选中多个时，只要有一个权限文件，不可删除
                if (selected.any {   it.locked }){
                    mBinding.cvBottomMenu.show()
                    disableView(mBinding.tvMove)
                    disableView(mBinding.tvRename)
                    disableView(mBinding.tvChat)
                    disableView(mBinding.tvDelete)
                }else{
                    mBinding.cvBottomMenu.show()
                    disableView(mBinding.tvRename)
                    disableView(mBinding.tvChat)
                    enableView(mBinding.tvMove)
                    enableView(mBinding.tvDelete)
                }

            }
            // From here on, later calls override earlier ones, so their order matters. Take two
            // unlocked files, canEdit true, canDownload false and a title other than the article
            // label: move and delete end up enabled, while rename, chat, download and copy end up
            // disabled.
            enableView(mBinding.tvCopy)

            if (!mViewModel.canEdit() || title==AndroidUtils.getString(R.string.topic_article)){
                disableView(mBinding.tvMove)
                disableView(mBinding.tvDelete)
            }
            if (mViewModel.canDownload()) {
                enableView(mBinding.tvDownload)
                enableView(mBinding.tvCopy)
            } else {
                disableView(mBinding.tvDownload)
                disableView(mBinding.tvCopy)
            }
            if (title!=AndroidUtils.getString(R.string.topic_article)){
                // Outside the article page, copy is blocked when the selection holds a folder
                // named like the article label; on the article page copy is always off.
                val articles = selected.filter {
                    it.fileName == AndroidUtils.getString(R.string.topic_article) && it.folder
                }
                if (articles.isNotEmpty()) {
                    disableView(mBinding.tvCopy)
                }
            }else{
                disableView(mBinding.tvCopy)
            }

            // Recomputes the select-all label with the same rule as the tvAllChoose click.
            val value = mViewModel.selectedFilesFlow.latestValue()?.size == mViewModel.filesFlow.latestValue()?.size
            mBinding.tvAllChoose.text = if (value && !mViewModel.filesFlow.latestValue().isNullOrEmpty()){
                AndroidUtils.getString(R.string.common_all_un_choose)
            }else{
                AndroidUtils.getString(R.string.common_all_choose)
            }
            // The flowButton container is laid out again after the button states change.
            mBinding.flowButton.requestLayout()
        }
    }


    /**
     * 触摸点命中检测用的区域
     */
    private val hitRect = Rect()

    /**
     * 重写dispatchTouchEvent方法，在分发触屏事件之前捕获触摸事件并进行处理
     *
     * @param ev 要分发的触摸事件对象
     * @return 返回事件处理结果，true表示事件被处理，false表示事件未被处理
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // 检测是否是按下事件
        if (ev.action == MotionEvent.ACTION_DOWN){
            // 获取当前获得焦点的视图
            val focusView = currentFocus
            // 如果获得焦点的是输入框
            if (focusView is EditText) {
                // One Rect is reused for every down event. A touch outside the focused field's
                // visible bounds drops its focus and hides the keyboard before normal dispatch.
                focusView.getGlobalVisibleRect(hitRect)
                // 如果触摸点不在输入框范围内
                if (!hitRect.contains(ev.rawX.toInt(), ev.rawY.toInt())) {
                    // 清除输入框焦点
                    focusView.clearFocus()
                    // 隐藏软键盘
                    AndroidUtils.hideKeyboard(focusView)
                }
            }
        }
        // The event is always passed on, so the tap still reaches its target.
        return super.dispatchTouchEvent(ev)
    }

    private fun showMoveOrCopyDialog(moveOrCopy: Int) {
        // moveOrCopy is 0 for move and 1 for copy, as the menu buttons pass it. The dialog gets
        // the breadcrumb and the selected ids, or an empty list, and its callback refreshes the
        // list.
        TopicFileDialog.show(
            supportFragmentManager,
            moveOrCopy,
            folderPath,
            mViewModel.selectedFilesFlow.latestValue()?.map { it.id } ?: listOf(),
            true
        ) {
            refreshList()
            // The copied or moved files are done with: untick them as a finished download does.
            lifecycleScope.launchSafely { DownloadSuccessListEmitter(this@TopicManageActivity).emit() }
        }
    }

    private fun downloadFiles() {
        // One download address is built per selected id from the configured host. Names come from
        // the same selection in the same order, with null names as empty strings, so both lists
        // stay parallel.
        val fileContent = mViewModel.selectedFilesFlow.latestValue()?.map { "${UrlConfig.host("app.example")}/api/file/${it.id}/download" }
        lifecycleScope.launch {
            requestStoragePermission(
                fileContent ?: listOf(),
                mViewModel.selectedFilesFlow.latestValue()?.map { it.fileName.orEmpty() } ?: listOf()
            )
        }

    }



    /**
     * 请求存储权限
     */
    internal fun requestStoragePermission(
        fileUrls: List<String>,
        fileNames: List<String>
    ) {
        // The download starts only when every requested permission is granted, and a denial does
        // nothing further. The loading text starts with the selection count, so 3 files give "3"
        // followed by the downloading label.
        XXPermissions.with(this)
            .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .interceptor(PermissionInterceptor())
            .request { _, allGranted ->
                if (allGranted) {
                    val size = mViewModel.selectedFilesFlow.latestValue()?.size
                    showLoading("$size${AndroidUtils.getString(R.string.common_files_downloading)}")

                    // URLs and names go to FileDownloadUtils as parallel lists, with a
                    // LoadingStateHandler bound to this activity.
                    FileDownloadUtils.downloadFilesToDalrarix(
                        fileUrls,
                        fileNames,
                        LoadingStateHandler(this@TopicManageActivity)
                    )

                }
            }
    }



    /**
     * 启用指定视图
     *
     * @param view 需要启用的视图
     */
    private fun enableView(view: View) {
        view.isEnabled = true
        view.alpha = 1.0f
    }

    /**
     * 禁用指定视图
     *
     * @param view 需要禁用的视图
     */
    private fun disableView(view: View) {
        // Disabled views stay visible at half opacity instead of being hidden.
        view.isEnabled = false
        view.alpha = 0.5f
    }

    internal fun showLoginTips() {
        // Only one banner at a time; the flag is cleared when the hide animation ends.
        if (loginTipsShown) return
        // 不是专题主人时，修改提示文案并隐藏充值按钮
        if (topicResp?.ownerId != UserServiceProvider.getUserInfo()?.uid){
            // Non-owners get the subscribe text and no top-up button. The check compares the
            // cached topic's owner with the logged-in uid, and two nulls count as equal.
            mBinding.tvBannerLogin.text = AndroidUtils.getString(R.string.common_logins_to_enable_subscriptions)
            mBinding.ivToLogin.hide()
        }

        val banner = mBinding.clLoginBanner
        // The banner starts 100px low and transparent, then bounces into place over one second.
        banner.show()
        banner.alpha = 0f
        banner.translationY = 100f
        banner.animate()
            .translationY(0f)
            .alpha(1f)
            .setDuration(1000L)
            .setInterpolator(BounceInterpolator())
            .start()
        loginTipsShown = true
        // 10秒后自动隐藏
        loginTipsJob = lifecycleScope.launch {
            // Auto-hide runs after 10 s; the job is kept so a manual close can cancel it.
            delay(10000L)
            if (isActive) hideLoginBanner()
        }
    }

    private fun hideLoginBanner(duration: Long = 500L) {
        // Cancelling first stops a pending auto-hide from starting a second fade.
        loginTipsJob?.cancel()
        val banner = mBinding.clLoginBanner
        banner.animate()
            .alpha(0f)
            .setDuration(duration)
            .setInterpolator(LinearInterpolator())
            .withEndAction {
                // The view is hidden and the flag reset only when the fade ends, so showLoginTips
                // stays blocked during the fade.
                mBinding.clLoginBanner.hide()
                loginTipsShown = false
            }
            .start()
    }

    private fun getSubjectData(): SubjectData? {
        // Reads the first replay-cache entry without suspending, and returns null when the cache
        // is empty.
        val data = mViewModel.subjectData.replayCache
            .getOrNull(0) as BaseResponse<SubjectData>?
        return data?.data
    }

}
