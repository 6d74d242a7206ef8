/*
 * Holds app-wide state that screens share, as Kotlin flows. Most methods launch in viewModelScope,
 * call SessionManager.apiService and emit the result into a private mutable flow, which screens
 * collect through its read-only view. Flows with replay = 1 give their latest value to collectors
 * that subscribe later; the others reach only collectors that are already active. StateFlows start
 * from defaults such as DEFAULT_STYLES or DEFAULT_SCHOLAR_FILTER until a query replaces them. Each
 * kind of export task is kept in one field, built and started only when that field is null.
 */
package com.dalrarix.common.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dalrarix.common.provider.LoginServiceProvider
import com.dalrarix.common.provider.UserServiceProvider
import com.dalrarix.common.utils.AppPreferences
import com.dalrarix.common.utils.PptUtils
import com.dalrarix.framework.ext.selectGson
import com.dalrarix.framework.utils.AppGlobals
import com.dalrarix.network.bean.GeneratePptExportTask
import com.dalrarix.network.bean.PptExportTask
import com.dalrarix.network.bean.PptVideoExportTask
import com.dalrarix.network.bean.SearchPptExportTask
import com.dalrarix.network.model.BookShelfData
import com.dalrarix.network.model.DEFAULT_CAN_DO
import com.dalrarix.network.model.DEFAULT_CUSTOM_SKILLS
import com.dalrarix.network.model.DEFAULT_SCHOLAR_FILTER
import com.dalrarix.network.model.Extra
import com.dalrarix.network.model.H5ParamsBean
import com.dalrarix.network.model.PPTSettingData
import com.dalrarix.network.model.PptLastReadData
import com.dalrarix.network.model.ScholarFilterConfig
import com.dalrarix.network.model.SearchTemplateData
import com.dalrarix.network.model.UpgradeConfig
import com.dalrarix.network.model.User
import com.dalrarix.network.params.DEFAULT_JOBS
import com.dalrarix.network.params.DEFAULT_STYLES
import com.dalrarix.network.params.InterviewConfig
import com.dalrarix.network.params.RecordChapterData
import com.dalrarix.network.params.RecordChapterDataDay
import com.dalrarix.network.params.TopicSimpleResp
import com.dalrarix.network.params.UpDurationReq
import com.dalrarix.network.response.BaseResponse
import coroutine.launchSafely
import app.session.SessionManager
import kotlinx.coroutines.launch
import com.dalrarix.main.ui.fragment.SearchModeItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import toast.ToastUtils

class AppViewModel(app: Application) : AndroidViewModel(app) {

    /*用户信息*/
    private val userFlowMutable = MutableSharedFlow<User?>()
    /**
     * Without replay, a MutableSharedFlow drops a value emitted while nobody is collecting, so a
     * screen that subscribes after an emit does not get that user.
     */
    val userFlow: SharedFlow<User?> = userFlowMutable

    val resultIdFlow = MutableSharedFlow<String>()

    /**
     * replay = 1 keeps the last topic list from queryTopicSimple for screens that subscribe after
     * it was emitted.
     */
    private val topicsFlowMutable = MutableSharedFlow<List<TopicSimpleResp>>(replay = 1)
    val topicsFlow: SharedFlow<List<TopicSimpleResp>> = topicsFlowMutable

    /**
     * Several flows here are public MutableSharedFlows, so code outside this class can emit into
     * them directly.
     */
    val saveFlagFlowMutable = MutableSharedFlow<Boolean>()
    val saveFlagFlow: SharedFlow<Boolean> = saveFlagFlowMutable
    val isShareFlowMutable = MutableSharedFlow<Boolean>()
    val searchScopeFlowMutable = MutableSharedFlow<String>()
    val inputFlow = MutableSharedFlow<String>()

    /** 学习版文档搜索是否打开（LearnSearchResultFragment）；它的返回键与返回按钮都经 exitLearnSearch 退出 */
    val learnSearchState = MutableStateFlow(false)

    /**
     * A StateFlow ignores a value equal to its current one, so calling this while the search is
     * already closed reaches no collector.
     */
    fun exitLearnSearch() {
        learnSearchState.value = false
    }

    /*ppt頁面的最後一次閱讀進度*/
    private val pptLastReadFlowMutable = MutableSharedFlow<PptLastReadData?>(replay = 1)
    /**
     * Replays the last value from fetchPptLastRead, which may be null because that method emits
     * the response data without a success check.
     */
    val pptLastReadFlow: SharedFlow<PptLastReadData?> = pptLastReadFlowMutable
    /**
     * Time in milliseconds of the last fetchPptLastRead call that got past its guards; it is used
     * to drop calls made within 2000 ms of it.
     */
    private var lastFetchTime: Long = 0

    private val objectFlowMutable = MutableSharedFlow<Any>()
    /**
     * Each event is a new Any(), so only the arrival of a value carries meaning.
     */
    val objectFlow: SharedFlow<Any> = objectFlowMutable

    private val docIdFlowMutable = MutableSharedFlow<String>()
    val docIdFlow: SharedFlow<String> = docIdFlowMutable

    private val explainFlowMutable = MutableSharedFlow<Pair<Boolean, String>>()
    /**
     * The first value is the isExplain flag and the second is the id, both from onPlaylistDelete.
     */
    val explainFlow: SharedFlow<Pair<Boolean, String>> = explainFlowMutable

    /*查询搜索模板*/
    private val searchTemplateFlowMutable = MutableStateFlow<SearchTemplateData>(SearchTemplateData())
    /**
     * Holds an empty SearchTemplateData() until querySearchTemplate succeeds.
     */
    val searchTemplateFlow: StateFlow<SearchTemplateData> = searchTemplateFlowMutable

    val loginStateFlowMutable = MutableSharedFlow<Boolean>()
    val loginStateFlow: SharedFlow<Boolean> = loginStateFlowMutable

    val bookShelfLoginFlow = MutableSharedFlow<Boolean>()

    private val bookShelfFlowMutable = MutableSharedFlow<BookShelfData>(replay = 1)
    private val bookShelfFlow: SharedFlow<BookShelfData> = bookShelfFlowMutable

    /*学习记录*/
    val recordDayFlowMutable = MutableSharedFlow<RecordChapterDataDay>()
    val recordDayFlow: SharedFlow<RecordChapterDataDay> = recordDayFlowMutable
    val recordChapterFlowMutable = MutableSharedFlow<RecordChapterData>()
    val recordChapterFlow: SharedFlow<RecordChapterData> = recordChapterFlowMutable
    val previousRecordFlowMutable = MutableSharedFlow<RecordChapterData>()
    val previousRecordFlow: SharedFlow<RecordChapterData> = previousRecordFlowMutable

    /*ppt最后一次阅读列表*/
    private val pptLastReadListFlowMutable = MutableSharedFlow<BaseResponse<List<PptLastReadData>>>(replay = 1)
    private val pptLastReadListFlow: SharedFlow<BaseResponse<List<PptLastReadData>>> = pptLastReadListFlowMutable

    val pendingFlow = MutableSharedFlow<Boolean>()

    val stringFlowMutable = MutableSharedFlow<String>()

    val rewardShareFlowMutable = MutableSharedFlow<Boolean>(replay = 1)
    /**
     * A failed reward check emits nothing, so the replayed value stays the last successful result.
     */
    val rewardFlow: SharedFlow<Boolean> = rewardShareFlowMutable

    /** A member (true) or a guest (the request JSON) has reached the usage limit of a search. */
    val memberLimitEvent = MutableSharedFlow<Boolean>()
    val loginLimitEvent = MutableSharedFlow<String>()

    val canExportFlowMutable  = MutableSharedFlow<Boolean>()

    val chapterNameFlowMutable = MutableSharedFlow<String>()

    /*查询面试官配置*/
    private val interviewConfigFlowMutable = MutableStateFlow(InterviewConfig(DEFAULT_STYLES, DEFAULT_JOBS))
    /**
     * Keeps the default styles and jobs until queryInterviewConfig succeeds.
     */
    val interviewConfigFlow: StateFlow<InterviewConfig> = interviewConfigFlowMutable

    /* 查询学术范围配置*/
    private val scholarFilterScopeFlowMutable = MutableStateFlow(DEFAULT_SCHOLAR_FILTER)
    /**
     * findScholarFilterConfig searches whatever this holds at the time of the call: the defaults,
     * the cached config, or the server's config.
     */
    val scholarFilterFlow: StateFlow<List<ScholarFilterConfig>> = scholarFilterScopeFlowMutable

    private val floatingSwitchFlowMutable = MutableSharedFlow<Boolean>(replay = 1)
    /**
     * replay = 1 lets a screen opened later see the last switch state.
     */
    val floatingSwitchFlow: SharedFlow<Boolean> = floatingSwitchFlowMutable

    /*升级配置*/
    var upgradeConfig: UpgradeConfig? = null
        /**
         * Every assignment also updates upgradeConfigState, so readers of the property and
         * collectors of the StateFlow see the same config.
         */
        private set(value) {
            field = value
            upgradeConfigStateMutable.value = value
        }

    /*升级配置的最新值（loadConfig 拉取后更新）*/
    private val upgradeConfigStateMutable = MutableStateFlow<UpgradeConfig?>(null)
    val upgradeConfigState: StateFlow<UpgradeConfig?> = upgradeConfigStateMutable

    /*激活汇总与 H5 打开事件，由主页收集*/
    val activateSummary = MutableSharedFlow<Boolean>()
    val openH5Event = MutableSharedFlow<H5ParamsBean.DataBean>()

    /*拉取升级配置*/
    fun loadConfig() = viewModelScope.launchSafely {
        fetchUpgradeConfig()
    }

    /*PPT 配置*/
    var pptSettingData: PPTSettingData? = null

    /*查询ppt最后一次阅读进度*/
    fun fetchPptLastRead(force: Boolean = false) {
        // force skips only this cache check, not the login check or the 2000 ms check. For
        // example, with the last accepted call at 10000 ms, a call at 11500 returns (a gap of
        // 1500), while a call at 12000 goes ahead and sets lastFetchTime to 12000.
        if (!force && getCachedPptViewModel() != null) return
        if (!LoginServiceProvider.isLogin()) return
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastFetchTime < 2000) return
        lastFetchTime = currentTime
        viewModelScope.launchSafely {
            if (!UserServiceProvider.isLogin()) return@launchSafely
            SessionManager.apiService.getPptLastRead().let {
                // The data is emitted without checking for success, so a null can replace the
                // replayed progress.
                pptLastReadFlowMutable.emit(it.data)
            }
        }
    }

    /*刷新用户信息: a response without data keeps the stored user*/
    fun refreshUserInfo() = viewModelScope.launchSafely {
        SessionManager.apiService.getMyInfo().data?.let {
            UserServiceProvider.saveUserInfo(it.user)
            userFlowMutable.emit(it.user)
        }
    }

    /*设置用户信息*/
    fun setUserInfo(user: User?) {
        // Unlike refreshUserInfo, this only emits the user and does not store it through
        // UserServiceProvider; it uses plain launch.
        viewModelScope.launch {
            userFlowMutable.emit(user)
        }
    }

    /*获取指定日期的学习记录*/
    fun fetchReadRecord(day: String) {
        viewModelScope.launchSafely {
            SessionManager.apiService.getReadRecord(day).let {
                // On success the requested day is paired with the data. On failure only a toast is
                // shown, saying there is no study record today, and recordDayFlow gets nothing.
                if (it.isSuc()) {
                    recordDayFlowMutable.emit(RecordChapterDataDay(day, it.data))
                } else {
                    ToastUtils.show("今天没有学习记录哦")
                }
            }
        }
    }

    /*获取ppt设置*/
    suspend fun fetchPptSettingData(): PPTSettingData? {
        // The result is kept after the first success, so later calls make no request. A failed
        // request leaves it null, so the next call asks again.
        if (pptSettingData != null) return pptSettingData
        pptSettingData = SessionManager.apiService.getPptConfig().let {
            if (it.isSuc()) {
                it.data
            } else {
                null
            }
        }
        pptSettingData?.let {
            // A successful load also sets PptUtils.chapterSetting from the config's default.
            PptUtils.chapterSetting = it.getDefaultConfig()
        }
        return pptSettingData
    }

    /*获取PPT播放视图模型*/
    fun getCachedPptViewModel(): PptViewModel? {
        // PptUtils.selectedArea is the key into AppGlobals.activityViewModelStore; an empty key
        // returns null without a lookup.
        val moduleId = PptUtils.selectedArea
        if (moduleId.isEmpty()) {
            return null
        }
        return AppGlobals.activityViewModelStore.get(
            moduleId,
            PptViewModel::class.java
        )
    }

    fun checkRewardShare() = viewModelScope.launchSafely {
        SessionManager.apiService.rewardShareCheck().let {
            if (it.isSuc()) {
                // A null result is treated as false.
                rewardShareFlowMutable.emit(it.data ?: false)
            }
        }
    }

    /*查询学术范围树*/
    fun findScholarFilterConfig(targetLabel: String): List<ScholarFilterConfig> {
        // targetLabel is matched against each node's configValue.
        val scopes = scholarFilterFlow.value
        return findScholarFilterInTree(scopes, targetLabel)
    }

    /* 递归在树中查找configValue对应的节点，并返回从根到该节点的路径列表 */
    fun findScholarFilterInTree(tree: List<ScholarFilterConfig>, configValue: String): List<ScholarFilterConfig> {
        // Depth-first search in list order: a node is tested before its children, and the first
        // match wins. For example, in [A{children [B{children [C]}]}], searching C's value returns
        // [A, B, C]. If nothing matches, the result is an empty list.
        for (node in tree) {
            if (node.configValue == configValue) {
                return listOf(node)
            }
            node.children?.let { children ->
                val childPath = findScholarFilterInTree(children, configValue)
                if (childPath.isNotEmpty()) {
                    return listOf(node) + childPath
                }
            }
        }
        return emptyList()
    }

    suspend fun fetchShareLongUrl(shortUrl: String?): BookShelfData? {
        val resp = SessionManager.apiService.getLongUrlByShareKey(shortUrl)
        // The null check lets resp.data!! be used. A null shortUrl is passed to the request
        // unchanged.
        if (resp.isSuc() && !resp.data.isNullOrEmpty()) {
            return BookShelfData.fromUrl(resp.data!!)
        }
        return null
    }

    suspend fun fetchUpgradeConfig(): UpgradeConfig? {
        val upgradeConfig = SessionManager.apiService.getStudyAppConfig().let {
            if (it.isSuc()) it.data else null
        }
        upgradeConfig?.let {
            // If the extra JSON fails to parse, extraParam becomes null instead of throwing.
            val extra = runCatching { Gson().fromJson(it.extra, Extra::class.java) }.getOrNull()
            it.extraParam = extra
            // Only a non-empty whiteCookieApiList replaces SessionManager.allowedPaths; a null or
            // empty list leaves the previous paths in place.
            if (it.extraParam?.whiteCookieApiList != null &&
                it.extraParam?.whiteCookieApiList?.isNotEmpty() == true
            ) {
                it.extraParam?.whiteCookieApiList?.let { list ->
                    SessionManager.allowedPaths = list as ArrayList<String>
                }
            }
        }
        return upgradeConfig.also { this.upgradeConfig = it }
    }

    fun onExplainPlay(resultId: String) = viewModelScope.launchSafely {
        // The id goes to docIdFlow, not resultIdFlow.
        docIdFlowMutable.emit(resultId)
    }

    fun onFloatingSwitchChange(switch: Boolean) = viewModelScope.launchSafely {
        floatingSwitchFlowMutable.emit(switch)
    }

    fun deleteCustomSearchTemplate(templateId: String) = viewModelScope.launchSafely {
        SessionManager.apiService.deleteSearchTemplate(templateId).let {
            if (it.isCodeSuc()) {
                // Querying the templates again after a delete makes searchTemplateFlow show the
                // shorter list; on failure the server's msg is shown as a toast.
                querySearchTemplate()
            } else {
                ToastUtils.show(it.msg)
            }
        }
    }

    /*播放列表删除*/
    fun onPlaylistDelete(isExplain: Boolean, id: String) {
        viewModelScope.launchSafely {
            explainFlowMutable.emit(Pair(isExplain, id))
        }
    }

    /**
     * Setting null calls clear() on the old task before dropping it. Setting a new task over an
     * existing one does not clear the old one.
     */
    var generatePptExportTask: GeneratePptExportTask? = null
        set(value) {
            if (value == null) {
                field?.clear()
            }
            field = value
        }

    /*获取导出相关对象*/
    fun createGeneratePptTask(pptId: String, key: String, thumbUrl: String, chapterName: String, type:String): GeneratePptExportTask {
        // The arguments are used only when a task is created. While a task exists, calls with
        // other values return that same task, and queryPptProgress is not started again.
        if (generatePptExportTask == null) {
            generatePptExportTask = GeneratePptExportTask(viewModelScope, pptId, key, thumbUrl, chapterName, type)
            generatePptExportTask?.queryPptProgress()
        }
        return generatePptExportTask!!
    }

    /**
     * A second, separate slot with the same rules, so two generate tasks can exist at once.
     */
    var generatePptExportTaskAlt: GeneratePptExportTask? = null
        set(value) {
            if (value == null) {
                field?.clear()
            }
            field = value
        }

    fun createGeneratePptTaskAlt(pptId: String, key: String, thumbUrl: String, chapterName: String, type:String): GeneratePptExportTask {
        if (generatePptExportTaskAlt == null) {
            generatePptExportTaskAlt = GeneratePptExportTask(viewModelScope, pptId, key, thumbUrl, chapterName, type)
            generatePptExportTaskAlt?.queryPptProgress()
        }
        return generatePptExportTaskAlt!!
    }

    fun onPptPlayerPanelShow() = viewModelScope.launchSafely {
        objectFlowMutable.emit(Any())
    }

    fun onPptViewModelClear(docId: String) = viewModelScope.launchSafely {
        // The docId is emitted on searchScopeFlowMutable.
        searchScopeFlowMutable.emit(docId)
    }

    /**
     * As with the other task fields, only setting null clears the old task.
     */
    var pptExportTask: PptExportTask? = null
        set(value) {
            if (value == null) {
                field?.clear()
            }
            field = value
        }

    /*创建导出相关对象*/
    fun createPptExportTask(
        pptId: String,
        key: String,
        thumbUrl: String,
        chapterName: String
    ): PptExportTask {
        // An existing task is returned unchanged, whatever arguments are passed.
        if (pptExportTask == null) {
            pptExportTask = PptExportTask(viewModelScope, pptId, key, thumbUrl, chapterName)
            pptExportTask?.queryPptProgress()
        }
        return pptExportTask!!
    }


    /**
     * Setting null clears the old task before dropping it.
     */
    var searchPptExportTask: SearchPptExportTask? = null
        set(value) {
            if (value == null) {
                field?.clear()
            }
            field = value
        }
    fun createSearchPptExportTask(pptId: String, key: String, thumbUrl: String, chapterName: String): SearchPptExportTask {
        // The arguments are used only when this field is null; the task's progress query starts
        // only then.
        if (searchPptExportTask == null) {
            searchPptExportTask = SearchPptExportTask(viewModelScope, pptId, key, thumbUrl, chapterName)
            searchPptExportTask?.queryPptProgress()
        }
        return searchPptExportTask!!
    }

    /**
     * Setting null clears the old task before dropping it.
     */
    var pptVideoExportTask: PptVideoExportTask? = null
        set(value) {
            if (value == null) {
                field?.clear()
            }
            field = value
        }
    /*创建PPT视频导出相关对象*/
    fun createPptVideoExportTask(
        pptId: String,
        key: String,
        thumbUrl: String
    ): PptVideoExportTask {
        // Video tasks start with queryVideoProgress instead of queryPptProgress; an existing task
        // is returned as it is.
        if (pptVideoExportTask == null) {
            pptVideoExportTask = PptVideoExportTask(viewModelScope, pptId, key, thumbUrl)
            pptVideoExportTask?.queryVideoProgress()
        }
        return pptVideoExportTask!!
    }

    /*查询模板*/
    fun querySearchTemplate() = viewModelScope.launchSafely {
        // On success the flow and the global DEFAULT_CUSTOM_SKILLS and DEFAULT_CAN_DO are updated;
        // a null customized or system list keeps the previous global. A failed request changes
        // nothing.
        SessionManager.apiService.getSearchTemplates().let {
            if (it.isSuc()) {
                searchTemplateFlowMutable.emit(it.data!!)
                DEFAULT_CUSTOM_SKILLS = it.data?.customized ?: DEFAULT_CUSTOM_SKILLS
                DEFAULT_CAN_DO = it.data?.system ?: DEFAULT_CAN_DO
            }
        }
    }

    fun queryInterviewConfig() = viewModelScope.launchSafely {
        SessionManager.apiService.getInterviewConfig().let {
            if (it.isSuc()) {
                // A failed request keeps the previous config, which is the defaults on first load.
                interviewConfigFlowMutable.emit(it.data!!)
            }
        }
    }

    fun queryScholarFilterConfig() = viewModelScope.launchSafely {
        // 先从本地取缓存
        val cachedJson: String = AppPreferences.scholarConfig
        // Cache first, then network. A cache that fails to parse, or parses to an empty list, is
        // skipped. A non-empty server list is saved and emitted, so collectors may get two values
        // in a row.
        if (cachedJson.isNotEmpty()) {
            val cached = runCatching {
                selectGson(true).fromJson<List<ScholarFilterConfig>>(
                    cachedJson,
                    object : TypeToken<List<ScholarFilterConfig>>() {}.type
                )!!
            }.getOrElse { emptyList() }
            if (cached.isNotEmpty()) {
                scholarFilterScopeFlowMutable.emit(cached)
            }
        }

        SessionManager.apiService.getMetaConfigByKey("scholarScope").let {
            val data = it.data
            if (it.isSuc() && !data.isNullOrEmpty()) {
                AppPreferences.setScholarConfig(selectGson(true).toJson(data))
                scholarFilterScopeFlowMutable.emit(data)
            }
        }
    }

    /**
     * The home page's search modes, grouped by engine type: each of the user's knowledge bases is
     * one "knowledge_base" mode whose secondary type is the knowledge base id. A failed request
     * gives a failed Result.
     */
    fun getSearchModes(): Flow<Result<Map<String?, MutableList<SearchModeItem>>>> = flow {
        // Each collection makes one request. An exception from the request becomes a failed
        // Result. Knowledge bases k1 and k2 give {"knowledge_base": [k1, k2]}, and an empty list
        // gives an empty map.
        emit(runCatching {
            val resp = SessionManager.apiService.getSimpleKnowledgeList()
            resp.data.orEmpty()
                .map { SearchModeItem(type = "knowledge_base", secondaryType = it.id) }
                .groupByTo(HashMap<String?, MutableList<SearchModeItem>>()) { it.type }
        })
    }

    // 首页加载后台配置的信号：一开始就有值，每个收集者都会加载一次
    private val loadDemodataFlow = MutableStateFlow(true)

    /**
     * Nothing in this class changes the value, so it stays true.
     */
    fun getLoadDemodata(): StateFlow<Boolean> = loadDemodataFlow

    /**
     * Calls the same endpoint as getSearchModes, but only when logged in, and only a successful,
     * non-null list is emitted.
     */
    fun queryTopicSimple() {
        if (!LoginServiceProvider.isLogin()) return
        viewModelScope.launchSafely {
            SessionManager.apiService.getSimpleKnowledgeList().let {
                val data = it.data
                if (it.isSuc() && data != null) {
                    topicsFlowMutable.emit(data)
                }
            }
        }
    }

    /**
     * @description 更新时长
     **/
    fun updatePptDuration(pptId: String?) {
        if (!LoginServiceProvider.isLogin()) return
        viewModelScope.launchSafely {
            val pendingSeconds = AppPreferences.pendingSeconds
            // Zero or negative pending seconds send no request.
            if (pendingSeconds <= 0) {
                return@launchSafely
            }
            // A null pptId is sent as an empty string.
            val req = UpDurationReq(pendingSeconds, pptId ?: "")
            SessionManager.apiService.updatePptDuration(req).let {
                if (it.isCodeSuc()) {
                    // The sent seconds are removed only after the server confirms. On failure the
                    // seconds stay pending for the next call.
                    AppPreferences.setPendingSeconds(AppPreferences.pendingSeconds - pendingSeconds)
                }
            }
        }
    }

}
