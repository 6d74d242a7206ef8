/*
 * Drives a home screen fragment: taps on the input, the login entry, the banner close, voice,
 * topic, PPT, camera and settings views open dialogs or screens, or write preferences. Queries
 * travel as emissions on MainViewModel's searchEventFlow. A MessageCollector turns each one into
 * toSearchActivity, so the send dialog and rewritten questions reach the search screen by the same
 * path. Voice, topic upload and PPT generation pass through loginFirst, which runs a handler at
 * once or after LoginUtil's login. The shown search mode is worked out from AppPreferences, and
 * from the server's mode lists when the stored engine type is knowledge_base. The handlers are
 * small classes that hold the fragment or its binding and call back into it.
 */
package com.dalrarix.main.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.asFlow
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.dalrarix.common.provider.LoginServiceProvider
import com.dalrarix.common.provider.UserServiceProvider
import com.dalrarix.common.utils.AppPreferences
import com.dalrarix.common.viewmodel.AppViewModel
import com.dalrarix.common.viewmodel.SearchV2ViewModel
import com.dalrarix.framework.ext.setInvisible
import com.dalrarix.framework.ext.hide
import com.dalrarix.framework.ext.setVisible
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.framework.utils.AppGlobals
import com.dalrarix.framework.utils.MmkvStore
import com.dalrarix.login.LoginUtil
import com.dalrarix.main.databinding.FragmentMainBinding
import com.dalrarix.main.ui.activity.CameraActivity
import com.dalrarix.main.ui.activity.CommonWebViewActivity
import com.dalrarix.main.ui.activity.VoiceAnswerActivity
import com.dalrarix.main.ui.dialog.DeepThinkSurveyDialog
import com.dalrarix.main.ui.dialog.GeneratePptChooseDialog
import com.dalrarix.main.ui.dialog.NewHomeSettingDialogBuilder
import com.dalrarix.main.ui.dialog.SendSearchDialog
import com.dalrarix.main.ui.dialog.TopicCreateDialog
import com.dalrarix.main.ui.dialog.VoicePcDialog
import com.dalrarix.network.event.EventTracker
import com.dalrarix.network.model.User
import com.dalrarix.network.params.ReWriteQuestionReq
import com.dalrarix.network.params.SearchParams
import com.dalrarix.network.params.TopicSimpleResp
import config.UrlConfig
import kotlinx.coroutines.launch
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import app.lifecycle.ScreenUtils
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.alibaba.android.arouter.facade.annotation.Route
import com.dalrarix.common.model.Search
import com.dalrarix.common.provider.MainServiceProvider
import com.dalrarix.main.ui.service.PptPlayerService
import com.dalrarix.main.viewmodel.MainViewModel

/**
 * Registered under this path so ARouter can build the fragment from the path string.
 */
@Route(path = "/main/home/mainFragment")
class MainFragment : DBBaseFragment<FragmentMainBinding, SearchV2ViewModel>() {

    /**
     * Taken from the app-wide AppGlobals store rather than scoped to this fragment, so it is the
     * same AppViewModel other code gets from that store; resolved on first use.
     */
    private val appViewModel by lazy { AppGlobals.viewModelStore.get(AppViewModel::class.java) }
    override val mViewModel: SearchV2ViewModel by lazy { AppGlobals.viewModelStore.get(SearchV2ViewModel::class.java) }

    /**
     * Scoped to the host activity, so searchEventFlow and shareText are shared with other
     * fragments of that activity.
     */
    private val mainViewModel: MainViewModel by activityViewModels()

    /**
     * Each emission of getLoadDemodata while the fragment is at least RESUMED reloads the server
     * config through initDemoData.
     */
    override fun createObserver() {
        appViewModel.getLoadDemodata().collectIn(this, Lifecycle.State.RESUMED) {
            //      功能说明： 查询后台配置文件
            initDemoData()
        }
    }

    /**
     * Joins the page's handlers to its views: the input opens the search input and a sent query
     * reaches the search screen through searchEventFlow; the login entry, the banner close, the
     * camera, voice, topic upload, PPT generation and settings each run their handler; rewritten
     * questions, the deep-think survey's question, login state and topics are collected while the
     * view lives.
     */
    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        // With no binding there are no views to wire, so nothing below runs.
        val binding = binding ?: return
        refreshLoginView()
        // The user is fetched only when a login exists but no user is held yet.
        if (LoginServiceProvider.isLogin() && UserServiceProvider.getUserInfo() == null) {
            appViewModel.refreshUserInfo()
        }
        binding.editText.setThrottledClick {
            // searchMode 6: the home's choices (scope, mode) are the app's, kept in AppPreferences as the searches read them.
            SendSearchDialog(requireActivity(), binding.editText.text.toString(), searchMode = 6, onSearch = { query, _ ->
                lifecycleScope.launch { mainViewModel.searchEventFlow.emit(query) }
            }).createAndShow()
        }
        // LoggedInUserHandler only refreshes the login entry, and only when the login reports
        // success with a user.
        binding.tvLogin.setThrottledClick {
            LoginUtil.ensureLogin(requireActivity(), LoggedInUserHandler(this))
        }
        // The listener gets the binding rather than the fragment, since it only hides the banner.
        binding.ivCloseBanner.setThrottledClick(block = BannerCloseClickListener(binding))
        binding.llVoiceAnswer.setThrottledClick {
            // Each of these three entries needs a login first; only the handler run afterwards
            // differs.
            loginFirst(VoiceAnswerLoginHandler(this))
        }
        binding.llUploadTopic.setThrottledClick {
            loginFirst(LoginDialogHandler(this))
        }
        binding.llGeneratePpt.setThrottledClick {
            loginFirst(LoginResultHandler(this))
        }
        // 拍照
        binding.ivPhoto.setThrottledClick {
            EventTracker.track("HomePage-clickCamera")
            CameraActivity.start(it.context)
        }
        binding.llSetting.setThrottledClick {
            NewHomeSettingDialogBuilder(requireActivity(), onSelected = SettingSaver()).createAndShow()
        }
        // Collected on the view's lifecycle, so collection stops when the view is destroyed and
        // restarts for a new view; a fresh stateless collector is made per emission.
        mainViewModel.searchEventFlow.collectIn(viewLifecycleOwner, Lifecycle.State.STARTED) {
            MessageCollector(this).emit(it)
        }
        // Values may be null; the collector clears the input even then.
        mainViewModel.reWriteQuestionFlow.collectIn(viewLifecycleOwner, Lifecycle.State.STARTED) {
            RewriteQuestionCollector(this).emit(it)
        }
        mainViewModel.playerUpdateFlow.collectIn(viewLifecycleOwner, Lifecycle.State.STARTED) {
            ThinkResearchCollector(this).emit(it)
        }
        appViewModel.loginStateFlow.collectIn(viewLifecycleOwner, Lifecycle.State.STARTED) {
            LoginStateHandler(binding, this).invoke(it)
        }
        appViewModel.topicsFlow.collectIn(viewLifecycleOwner, Lifecycle.State.STARTED) {
            TopicCollector(this).emit(it)
        }
        // A text shared in stands in the input, ready to send; the tab that shows takes it, once.
        mainViewModel.shareText.asFlow().collectIn(viewLifecycleOwner, Lifecycle.State.RESUMED) {
            // The also block sets shareText to null before the text is assigned, so a later
            // observer sees null and the isNullOrEmpty check skips it.
            if (!it.isNullOrEmpty()) binding.editText.text = it.also { mainViewModel.shareText.value = null }
        }
    }

    /**
     * Runs in lifecycleScope, so the fetches are cancelled when the fragment is destroyed.
     */
    private fun initDemoData() {
        lifecycleScope.launch {
            val config = AppGlobals.viewModelStore.get(AppViewModel::class.java).fetchUpgradeConfig()
            // As the learn home does: the style lists (the chat's 好看 styles among them) come with the PPT settings.
            AppGlobals.viewModelStore.get(AppViewModel::class.java).fetchPptSettingData()
            // The think mode is filled in only when none is stored, so a user's choice is never
            // overwritten. For newModels whose isDefault flags are false then true, the second
            // model's value is stored.
            if (AppPreferences.thinkMode.isEmpty()) {
                // The first model flagged as default becomes the think mode
                val value = config?.extraParam?.newModels?.firstOrNull { it.isDefault == true }?.value
                // The value is stored as its string form.
                if (value != null) AppPreferences.setThinkMode(value.toString())
            }
        }
    }

    /**
     * Opens the member center web page on its points tab.
     */
    class PointsPageAction(private val activity: FragmentActivity) : () -> Unit {
        override fun invoke() {
            // The tab is joined with '&', so it reads as a further query parameter only when
            // memberCenterUrl already holds a '?'.
            val overrideUrlString = UrlConfig.memberCenterUrl() + "&tab=points"
            CommonWebViewActivity.launch(
                activity = activity,
                title = "",
                overrideUrlString = overrideUrlString
            )
        }
    }

    override fun initData() {
    }

    /**
     * unloginEngineModes holds at most the stored mode. Grouping by type keeps it only when its
     * type equals the stored engine type, otherwise null reaches the override and the selector is
     * bound empty.
     */
    private fun loadNoLoginSearchMode() {

        // 初始化 ViewModel 和数据加载逻辑
        val currentModeType = AppPreferences.engineType
        overrideSearchModeUsingResponseFromServer(
            unloginEngineModes().groupBy { it.type }[currentModeType]?.toMutableList()
        )
    }

    /**
     * Logged out, only the locally stored mode is used. Logged in, the server's lists are fetched
     * and the one for the saved mode's type is applied.
     */
    private fun refreshSearchMode() {
        // 如果用户未登录，使用默认值
        if (!LoginServiceProvider.isLogin()) {
            loadNoLoginSearchMode()
            return
        }

        // 初始化 ViewModel 和数据加载逻辑
        val savedMode = AppPreferences.getSelectedSearchMode()
        appViewModel.getSearchModes().collectIn(lifecycleScope) {
            response ->
            val modes = response.getOrNull()
            // A failed fetch (getOrNull gives null) or an empty map leaves the selector as it is.
            if (modes.isNullOrEmpty()) return@collectIn
            // The map is keyed by mode type; only the list for the saved mode's type is applied.
            modes[savedMode?.type]?.let { list ->
                overrideSearchModeUsingResponseFromServer(list)
            }
        }
    }

    // 未登录没有服务端的模式列表，只有本地已选的模式
    private fun unloginEngineModes(): List<SearchModeItem> = listOfNotNull(getSelectedMode())

    private fun getSelectedMode(): SearchModeItem? {
        return AppPreferences.getSelectedSearchMode()
    }

    /**
     * Picks the mode at the stored index, falling back to the first. With three modes and a stored
     * index of 5, getOrNull gives null and the first mode is used.
     */
    private fun overrideSearchModeUsingResponseFromServer(modes: MutableList<SearchModeItem>?) {

        modes.takeIf { !it.isNullOrEmpty() }?.let { validModes ->
            val savedIndex = AppPreferences.getSearchModeSelectedIndex()
            val selectedItem = validModes.getOrNull(savedIndex) ?: validModes[0]

            val engineType = AppPreferences.engineType
            val engineSecondaryType = AppPreferences.getEngineSecondaryType()
            // For scholar and webpage, a mode of that type is preferred. An empty secondary type
            // accepts any such mode. A null one matches only modes whose secondaryType is null,
            // because null?.isNullOrEmpty() == true is false.
            val selectedMode = if (engineType in listOf("scholar", "webpage")) {
                validModes.firstOrNull { it.type == engineType && (engineSecondaryType?.isNullOrEmpty() == true || it.secondaryType == engineSecondaryType) }
                    ?: selectedItem
            } else {
                selectedItem
            }

            bindSearchModeSelector(validModes, listOf(selectedMode))
            // Stored after binding, so the next refresh reads this mode back as the saved one.
            AppPreferences.setSelectedSearchMode(selectedMode)
        } ?: {
            // Reached when modes is null or empty: the selector gets no items and nothing
            // selected.
            bindSearchModeSelector(modes.orEmpty(), emptyList())
        }()
    }

    private fun MainFragment.bindSearchModeSelector(items: List<SearchModeItem>, selected: List<SearchModeItem> = emptyList()) {
    }

    /**
     * knowledge_base modes go through refreshSearchMode. Any other engine type shows only the
     * stored mode, with no item list.
     */
    private fun refreshModeUi() {
        val engineType: String = AppPreferences.engineType
        if (engineType == "knowledge_base") {
            refreshSearchMode()
        } else {
            val selectedMode = getSelectedMode()
            if (selectedMode != null) {
                bindSearchModeSelector(mutableListOf(), listOf(selectedMode))
            }
        }
    }

    /**
     * Clears the input, then either shows the deep-think survey when a questionnaire comes along,
     * or sends the question down searchEventFlow, where MessageCollector opens the search screen.
     */
    class RewriteQuestionCollector(private val fragment: MainFragment) : FlowCollector<ReWriteQuestionReq?> {
        override suspend fun emit(value: ReWriteQuestionReq?) {
            fragment.clearSearchInput()
            value?.let {
                if (!it.questionnaire.isNullOrEmpty()) {
                    DeepThinkSurveyDialog(fragment.requireActivity(), it).createAndShow()
                } else {
                    fragment.mainViewModel.searchEventFlow.emit(it.question)
                }
            }
        }
    }

    /**
     * After a successful login, refreshes the login entry and waits 300 ms. It then opens the PPT
     * choice dialog only if the fragment still has an activity.
     */
    class LoginResultHandler(private val fragment: MainFragment) : (Boolean, User?) -> Unit {
        override fun invoke(success: Boolean, userInfo: User?) {
            if (success) {
                fragment.lifecycleScope.launch {
                    fragment.refreshLoginView()
                    delay(300)
                    fragment.activity?.let { GeneratePptChooseDialog(it).createAndShow() }
                }
            }
        }
    }

    /**
     * Counts each close under appMessageCount, so a stored 2 becomes 3. The current appMessage is
     * sent with the tracking event.
     */
    class BannerCloseClickListener(private val binding: FragmentMainBinding) : (View) -> Unit {
        override fun invoke(it: View) {
            val appMessage = MmkvStore.get("appMessage", "") ?: ""
            // The default 0 is an Int, so the cast holds when nothing has been stored yet.
            val appCount = MmkvStore.get("appMessageCount", 0) as Int
            EventTracker.track(
                "HomePage-appMessageHide", mapOf(
                    "appMessage" to appMessage
                )
            )
            MmkvStore.put("appMessageCount", appCount + 1)
            binding.clBanner.setInvisible()
        }
    }

    /**
     * Stores the engine type chosen in the settings dialog.
     */
    class SettingSaver : (String) -> Unit {
        override fun invoke(engineType: String) {
            AppPreferences.setEngineType(engineType)
        }
    }

    class WorkflowSaver : (List<SearchParams.FlowItem>?) -> Unit {
        override fun invoke(workflowFlow: List<SearchParams.FlowItem>?) {
            // A null list writes nothing, so the previously stored workflow stays.
            workflowFlow?.apply {
                val workflowStr = Gson().toJson(this)
                MmkvStore.put("workflow", workflowStr)
            }
        }
    }

    /**
     * Empty queries are ignored. After a successful login, opens the search screen with the query
     * and then refreshes the login entry.
     */
    class LoginRequiredCollector(private val fragment: MainFragment) : FlowCollector<String> {
        override suspend fun emit(value: String) {
            val query = value
            if (query.isNotEmpty()) {
                LoginUtil.ensureLogin(
                    fragment.requireActivity()
                ) { isSuccess, _ ->
                    if (isSuccess) {
                        fragment.toSearchActivity(query)
                        fragment.refreshLoginView()
                    }
                }
            }
        }
    }

    /**
     * On confirm, opens the settings dialog with no selection callback, so a choice made there is
     * not saved by this handler.
     */
    class ConfirmDialogHandler(private val fragment: MainFragment) : (Boolean) -> Unit {
        override fun invoke(confirmFlag: Boolean) {
            if (confirmFlag) {
                fragment.activity?.let {
                    NewHomeSettingDialogBuilder(it).createAndShow()
                }
            }
        }
    }

    /**
     * Same order as LoginResultHandler: refresh, 300 ms wait, then the voice entry if the fragment
     * still has an activity.
     */
    class VoiceAnswerLoginHandler(private val fragment: MainFragment) : (Boolean, User?) -> Unit {
        override fun invoke(success: Boolean, userInfo: User?) {
            if (success) {
                fragment.lifecycleScope.launch {
                    fragment.refreshLoginView()
                    delay(300)
                    fragment.activity?.let {
                        // As the send dialog chooses: tablets get the voice dialog, phones the
                        // voice answer screen (which asks for the microphone itself).
                        if (ScreenUtils.isPad(it)) {
                            VoicePcDialog(fragment.requireActivity()).createAndShow()
                        } else {
                            VoiceAnswerActivity.start(it)
                        }
                    }
                }
            }
        }
    }

    /**
     * Unlike the other login handlers, it opens the dialog at once, with no refresh or delay.
     */
    class LoginDialogHandler(private val fragment: MainFragment) : (Boolean, User?) -> Unit {
        override fun invoke(success: Boolean, userInfo: User?) {
            if (success) {
                TopicCreateDialog(fragment.requireActivity(), 0).createAndShow()
            }
        }
    }

    /**
     * Opens the search screen in think-research focus with the isThink extra set.
     */
    class ThinkResearchCollector(private val fragment: MainFragment) : FlowCollector<String> {
        override suspend fun emit(value: String) {
            fragment.toSearchActivity(queryNow = value, focus = "think-research", isThink = true)
        }
    }

    /**
     * The emitted value is not read; the check uses the first entry of the flow's replay cache.
     * When logged out, or when no topic list is cached or it is empty, a knowledge_base engine
     * type is cleared. The mode is then recomputed, so a logged-out user falls back to the locally
     * stored mode.
     */
    class TopicCollector(private val fragment: MainFragment) : FlowCollector<List<TopicSimpleResp>> {
        override suspend fun emit(value: List<TopicSimpleResp>) {
            val topicName = fragment.appViewModel.topicsFlow.replayCache.getOrNull(0)
            val isEmpty = !LoginServiceProvider.isLogin() || topicName == null || topicName.isEmpty()
            if (isEmpty) {
                if (AppPreferences.engineType == "knowledge_base") {
                    AppPreferences.setEngineType("")
                    fragment.refreshSearchMode()
                    fragment.refreshModeUi()
                }
            }
        }
    }

    class MessageCollector(private val fragment: MainFragment) : FlowCollector<String> {
        override suspend fun emit(value: String) {
            fragment.toSearchActivity(queryNow = value)
        }
    }

    class RefreshAction(private val fragment: MainFragment) : () -> Unit {
        override fun invoke() {
            fragment.refreshModeUi()
        }
    }

    /**
     * Registered as a property so it exists before the fragment is created, as
     * registerForActivityResult requires; the search screen's result is ignored.
     */
    private val searchLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }

    // 未登录时显示登录入口
    /** Runs handler at once for a signed-in user, else after the login it asks for (as LoginGateAction does). */
    private fun loginFirst(handler: (Boolean, User?) -> Unit) {
        if (LoginServiceProvider.isLogin()) handler(true, UserServiceProvider.getUserInfo())
        else LoginUtil.ensureLogin(requireActivity(), handler)
    }

    fun refreshLoginView() {
        // Hidden once logged in, shown otherwise.
        binding?.tvLogin.setVisible(!LoginServiceProvider.isLogin())
    }

    fun clearSearchInput() {
        binding?.editText?.text = ""
    }

    /**
     * The focus and isThink extras are always sent, defaulting to "" and false;
     * ThinkResearchCollector passes "think-research" and true.
     */
    fun toSearchActivity(queryNow: String, focus: String = "", isThink: Boolean = false) {
        MainServiceProvider.toSearchInfo(
            requireActivity(),
            searchLauncher,
            Search.Base(queryNow),
            query = queryNow,
            stringExtras = hashMapOf("focus" to focus),
            boolExtras = hashMapOf("isThink" to isThink),
        )
    }

    /**
     * Unlike toSearchActivity, the engine type and mode go into Search.Base and no extras are
     * sent.
     */
    private fun startSearch(searchKey: String, engineType: String, mode: String) {
        MainServiceProvider.toSearchInfo(
            requireActivity(),
            searchLauncher,
            Search.Base(searchKey, engineType = engineType, mode = mode),
            query = searchKey,
        )
    }

    /**
     * Every emission shows the login entry only when logged out and starts the player service. The activity is null
     * once detached, and the start is then skipped.
     */
    private class LoginStateHandler(private val binding: FragmentMainBinding, private val fragment: MainFragment) : (Boolean?)->Unit {
        override fun invoke(loggedIn: Boolean?) {
            // A null state hides the entry too, since only false shows it.
            binding.tvLogin.setVisible(loggedIn == false)
            fragment.lifecycleScope.launch{ fragment.activity?.let {
                PptPlayerService.start(it)
            } }
        }
    }

    /**
     * Refreshes the login entry only when the login reports success and supplies a user.
     */
    private class LoggedInUserHandler(private val fragment: MainFragment) : (Boolean, User?)-> Unit {
        override fun invoke(ifInit: Boolean, loggedInUser: User?) {
            if (ifInit && loggedInUser != null) {
                fragment.refreshLoginView()
            }
        }

    }

    /**
     * Suspends, so it must run in a coroutine. It waits 300 ms, refreshes the login entry, then
     * starts the search.
     */
    private suspend fun delayedSearchTask(searchKey: String, engineType: String, mode: String) {
        delay(300)
        refreshLoginView()
        startSearch(searchKey, engineType, mode)
    }

    /**
     * A single shared instance; invoking it stores the list as JSON under recentWorkflow. A null
     * list leaves the stored value unchanged.
     */
    object RecentWorkflowSaver: (MutableList<SearchParams.SubItem?>?) -> Unit {
        fun saveRecentWorkflow(historyItems: MutableList<SearchParams.SubItem?>?) {
            if (historyItems == null) return
            val json = Gson().toJson(historyItems)
            MmkvStore.put("recentWorkflow", json)
        }

        override fun invoke(p1: MutableList<SearchParams.SubItem?>?) {
            saveRecentWorkflow(p1);
        }

    }

}
