/*
 * Keeps app-wide settings and small per-item records in MmkvStore, each as a property or getter
 * plus a setter that writes the same key. Most reads cast the stored value with as? and fall back
 * to a hard-coded default when the store returns null or another type. Some setters only store
 * whitelisted values, and engineType and mode reset themselves once their saved timestamp is at
 * least six hours old. PDF page records and the selected search mode are stored as JSON through
 * one shared Gson. setMode also writes lastMode or researchTab, and setKeyFloatingSwitch notifies
 * AppViewModel after saving.
 */
package com.dalrarix.common.utils

import app.lifecycle.ScreenUtils
import com.google.gson.Gson
import com.dalrarix.common.viewmodel.AppViewModel
import com.dalrarix.framework.utils.AppGlobals
import com.dalrarix.framework.utils.MmkvStore
import com.dalrarix.main.ui.fragment.SearchModeItem
import com.dalrarix.network.model.PdfPageRecord

/**
 * 应用级偏好参数统一管理
 * 底层使用 MmkvStore
 */
object AppPreferences {

    /**
     * One Gson is built on first use and reused by every JSON method here. Kotlin's default
     * synchronized lazy means concurrent first calls still create a single instance.
     */
    private val gsonLazy = lazy { Gson() }
    val gson: Gson get() = gsonLazy.value

    /**
     * The default appears twice: once passed to MmkvStore.get and once after the as? cast. So a
     * null or non-String result still yields "zh". This key is separate from "language", which
     * defaults to "all".
     */
    val lang: String
        get() = MmkvStore.get("lang", "zh") as? String ?: "zh"

    fun setLang(value: String) {
        MmkvStore.put("lang", value)
    }

    val language: String
        get() = MmkvStore.get("language", "all") as? String ?: "all"

    fun setLanguage(value: String) {
        MmkvStore.put("language", value)
    }

    val languageStyle: String
        get() = MmkvStore.get("languageStyle", "正常") as? String ?: "正常"

    fun setLanguageStyle(value: String) {
        MmkvStore.put("languageStyle", value)
    }

    val deepSearchMode: String
        get() = MmkvStore.get("deepSearchMode", "fast") as? String ?: "fast"

    fun setDeepSearchMode(value: String) {
        MmkvStore.put("deepSearchMode", value)
    }

    val topicDeepSearchMode: String
        get() = MmkvStore.get("topicDeepSearchMode", "fast") as? String ?: "fast"

    fun setTopicDeepSearchMode(value: String) {
        MmkvStore.put("topicDeepSearchMode", value)
    }

    val deepThinkCard: Boolean
        get() = MmkvStore.get("deepThinkCard", false) as? Boolean ?: false

    fun setDeepThinkCard(value: Boolean) {
        MmkvStore.put("deepThinkCard", value)
    }

    val useDp: Boolean
        get() = MmkvStore.get("useDp", false) as? Boolean ?: false

    fun setUseDp(value: Boolean) {
        MmkvStore.put("useDp", value)
    }

    val useExtension: Boolean
        get() = MmkvStore.get("useExtension", true) as? Boolean ?: true

    fun setUseExtension(value: Boolean) {
        MmkvStore.put("useExtension", value)
    }

    val useKeyboardSend: Boolean
        get() = MmkvStore.get("useKeyboardSend", false) as? Boolean ?: false

    fun setUseKeyboardSend(value: Boolean) {
        MmkvStore.put("useKeyboardSend", value)
    }

    val alphaMode: Boolean
        get() = MmkvStore.get("alphaMode", false) as? Boolean ?: false

    fun setAlphaMode(value: Boolean) {
        MmkvStore.put("alphaMode", value)
    }

    val firstUpBook: Boolean
        get() = MmkvStore.get("firstUpBook", true) as? Boolean ?: true

    fun setFirstUpBook(value: Boolean) {
        MmkvStore.put("firstUpBook", value)
    }

    val firstUseKeyboardSend: Boolean
        get() = MmkvStore.get("firstUseKeyboardSend", true) as? Boolean ?: true

    fun setFirstUseKeyboardSend(value: Boolean) {
        MmkvStore.put("firstUseKeyboardSend", value)
    }

    /**
     * The id is appended directly to the prefix, so id "42" uses the key "setShowReplay42".
     * markShowReplay only ever writes true, and nothing in this object clears the flag.
     */
    fun isSetShowReplay(id: String): Boolean {
        return MmkvStore.get("setShowReplay$id", false) as? Boolean ?: false
    }

    fun markShowReplay(id: String) {
        MmkvStore.put("setShowReplay$id", true)
    }

    val hasToastBeauty: Boolean
        get() = MmkvStore.get("hasToastBeauty", false) as? Boolean ?: false

    fun setHasToastBeauty(value: Boolean) {
        MmkvStore.put("hasToastBeauty", value)
    }

    val hasQueryNotify: Boolean
        get() = MmkvStore.get("hasQueryNotify", false) as? Boolean ?: false

    fun setHasQueryNotify(value: Boolean) {
        MmkvStore.put("hasQueryNotify", value)
    }

    /**
     * Write-only in this object: no getter for "hasSetAlias" exists here.
     */
    fun setHasSetAlias(value: Boolean) {
        MmkvStore.put("hasSetAlias", value)
    }

    val createInterActive: Boolean
        get() = MmkvStore.get("createInterActive", true) as? Boolean ?: true

    /**
     * The key is "firstEnterPDF" with uppercase PDF, so any reader must use that exact spelling.
     */
    fun setFirstEnterPdf(value: Boolean) {
        MmkvStore.put("firstEnterPDF", value)
    }

    // ========== 主页配置 ==========

    val isHomeExample: Boolean
        get() = MmkvStore.get("homeExample", true) as? Boolean ?: true

    fun setHomeExample(value: Boolean) {
        MmkvStore.put("homeExample", value)
    }

    val isHomeHistory: Boolean
        get() = MmkvStore.get("homeHistory", true) as? Boolean ?: true

    fun setHomeHistory(value: Boolean) {
        MmkvStore.put("homeHistory", value)
    }

    val isHomeShock: Boolean
        get() = MmkvStore.get("homeShock", true) as? Boolean ?: true

    fun setHomeShock(value: Boolean) {
        MmkvStore.put("homeShock", value)
    }

    // ========== 阅读器 ==========

    val fontSizeNew: String
        get() = MmkvStore.get("fontSizeNew", "中") as? String ?: "中"

    fun setFontSizeNew(value: String) {
        MmkvStore.put("fontSizeNew", value)
    }

    val readerFontSize: String
        get() = MmkvStore.get("readerFontSize", "中") as? String ?: "中"

    fun setReaderFontSize(value: String) {
        MmkvStore.put("readerFontSize", value)
    }

    val readerBgColor: String
        get() {
            // The default is chosen at read time, so until a color is saved the background follows
            // the current theme. Once a color is saved it is returned regardless of theme.
            val default = if (ScreenUtils.isDarkMode()) "#696865" else "#FFFFFF"
            return MmkvStore.get("readerBgColor", default) as? String
                ?: if (ScreenUtils.isDarkMode()) "#696865" else "#FFFFFF"
        }

    fun setReaderBgColor(value: String) {
        MmkvStore.put("readerBgColor", value)
    }

    val isReaderDarkText: Boolean
        get() {
            // The default gives dark text on the light theme and light text on the dark theme,
            // matching the readerBgColor defaults.
            val default = !ScreenUtils.isDarkMode()
            return MmkvStore.get("readerDarkText", default) as? Boolean
                ?: !ScreenUtils.isDarkMode()
        }

    fun setReaderDarkText(value: Boolean) {
        MmkvStore.put("readerDarkText", value)
    }

    val recordMic: Int
        get() = MmkvStore.get("recordMic", 0) as? Int ?: 0

    fun setRecordMic(value: Int) {
        MmkvStore.put("recordMic", value)
    }

    // 距上次记录超过 6 小时则重置为默认值
    val engineType: String
        get() {
            // Expiry check runs on every read, before the stored type is returned. Example: a
            // saved time of 1,000,000 and a current time of 22,600,000 differ by 21,600,000 ms (6
            // × 60 × 60 × 1000). That reaches the threshold, so the type is cleared.
            val typeTime = engineTypeTime
            val currentTime = System.currentTimeMillis()
            // A time of 0 means none was saved, so no reset happens. setEngineType does not update
            // the timestamp; expiry only starts once setEngineTypeTime has been called. The
            // threshold is computed as an Int and widened for the Long comparison.
            if (typeTime != 0L && currentTime - typeTime >= 6 * 60 * 60 * 1000) {
                // The timestamp is refreshed before clearing, so reads within the next six hours
                // do not reset again. Clearing uses "", which the whitelist in setEngineType
                // accepts.
                setEngineTypeTime(currentTime)
                setEngineType("")
            }
            return MmkvStore.get("engineType", "") as? String ?: ""
        }

    // 仅保存支持的类型
    fun setEngineType(value: String) {
        // Any value outside this list is silently dropped and the previous engineType stays. An
        // empty string clears the choice.
        if (value == "knowledge_base" || value == "podcast" || value == "" ||
            value == "pdf" || value == "image" || value == "video" || value == "scholar"
        ) {
            MmkvStore.put("engineType", value)
        }
    }

    val engineTypeTime: Long
        get() = MmkvStore.get("engineTypeTime", 0L) as? Long ?: 0L

    fun setEngineTypeTime(value: Long) {
        MmkvStore.put("engineTypeTime", value)
    }

    val beautifyOutput: Boolean
        get() = MmkvStore.get("beautifyOutput", false) as? Boolean ?: false

    fun setBeautifyOutput(value: Boolean) {
        MmkvStore.put("beautifyOutput", value)
    }

    val beautyStyleValue: String
        get() = MmkvStore.get("beautyStyleValue", "") as? String ?: ""

    fun setBeautyStyleValue(value: String) {
        MmkvStore.put("beautyStyleValue", value)
    }

    val autoQa: Int
        get() = MmkvStore.get("autoQa", 2) as? Int ?: 2

    fun setAutoQa(value: Int) {
        MmkvStore.put("autoQa", value)
    }

    val thinkFoldingType: Int
        get() = MmkvStore.get("think_folding_type_v1", 1) as? Int ?: 1

    fun setThinkFoldingType(value: Int) {
        MmkvStore.put("think_folding_type_v1", value)
    }

    val generatePptStyle: String
        get() = MmkvStore.get("generate_ppt_style", "") as? String ?: ""

    fun setGeneratePptStyle(value: String) {
        MmkvStore.put("generate_ppt_style", value)
    }

    /**
     * Size is stored per PDF under "pdf_size_<id>"; 0 is returned when nothing is saved.
     */
    fun getPdfSize(id: String): Long {
        return MmkvStore.get("pdf_size_$id", 0L) as? Long ?: 0L
    }

    fun setPdfSize(id: String, value: Long) {
        MmkvStore.put("pdf_size_$id", value)
    }

    fun getPdfPageRecord(id: String): PdfPageRecord? {
        // A non-String stored value returns null. A String goes to Gson without runCatching,
        // unlike getSelectedSearchMode, so malformed JSON makes fromJson throw to the caller.
        val raw = MmkvStore.get("pdf_page_rec_$id", "") as? String ?: return null
        return gson.fromJson(raw, PdfPageRecord::class.java)
    }

    fun savePdfPageRecord(id: String, rec: PdfPageRecord?) {
        // A null record is ignored rather than deleting the entry; removePdfPageRecord is the way
        // to clear it.
        if (rec != null) {
            MmkvStore.put("pdf_page_rec_$id", gson.toJson(rec))
        }
    }

    fun removePdfPageRecord(id: String) {
        MmkvStore.remove("pdf_page_rec_$id")
    }

    // ========== 学习推荐 ==========

    val learnRecommend: Boolean
        get() = MmkvStore.get("learnRecommend", true) as? Boolean ?: true

    fun setLearnRecommend(value: Boolean) {
        MmkvStore.put("learnRecommend", value)
    }

    val learnRecommendData: String
        get() = MmkvStore.get("learnRecommendData", "") as? String ?: ""

    fun setLearnRecommendData(value: String) {
        MmkvStore.put("learnRecommendData", value)
    }

    // ========== PPT 生成配置 ==========

    val pptGenerateLanguage: String
        get() = MmkvStore.get("pptGenerateLanguage", "") as? String ?: ""

    fun setPptGenerateLanguage(value: String) {
        MmkvStore.put("pptGenerateLanguage", value)
    }

    /**
     * -1 is returned until a page count is saved, and also when the stored value is not an Int.
     */
    val pptGeneratePage: Int
        get() = MmkvStore.get("pptGeneratePage", -1) as? Int ?: -1

    fun setPptGeneratePage(value: Int) {
        MmkvStore.put("pptGeneratePage", value)
    }

    val pptGenerateSize: Int
        get() = MmkvStore.get("pptGenerateSize", -1) as? Int ?: -1

    fun setPptGenerateSize(value: Int) {
        MmkvStore.put("pptGenerateSize", value)
    }

    val isPptQuestionQuiet: Boolean
        get() = MmkvStore.get("pptQuestionQuiet", false) as? Boolean ?: false

    fun setPptQuestionQuiet(value: Boolean) {
        MmkvStore.put("pptQuestionQuiet", value)
    }

    val pptEngineType: String
        get() = MmkvStore.get("pptEngineType", "") as? String ?: ""

    // 仅保存支持的类型
    fun setPptEngineType(value: String) {
        // This list is narrower than the one in setEngineType: "knowledge_base" and "image" are
        // rejected here, leaving the previous pptEngineType unchanged.
        if (value == "podcast" || value == "" || value == "pdf" || value == "video" || value == "scholar") {
            MmkvStore.put("pptEngineType", value)
        }
    }

    /**
     * Read-only in this object: there is no setter for "is_ppt_window_left", and none for
     * "is_ppt_window_expand" below.
     */
    val isPptWindowLeft: Boolean
        get() = MmkvStore.get("is_ppt_window_left", false) as? Boolean ?: false

    val pptWindowYPos: Int
        get() = MmkvStore.get("ppt_window_y_pos", -1) as? Int ?: -1

    fun setPptWindowYPos(value: Int) {
        MmkvStore.put("ppt_window_y_pos", value)
    }

    val isPptWindowExpand: Boolean
        get() = MmkvStore.get("is_ppt_window_expand", true) as? Boolean ?: true

    val pptIsFirstLand: Int
        get() = MmkvStore.get("pptIsFirstLand", 0) as? Int ?: 0

    fun setPptIsFirstLand(value: Int) {
        MmkvStore.put("pptIsFirstLand", value)
    }

    val lastPptData: String
        get() = MmkvStore.get("last_ppt_data", "") as? String ?: ""

    fun setLastPptData(value: String) {
        MmkvStore.put("last_ppt_data", value)
    }

    val showPptNotifyPermissionTime: Int
        get() = MmkvStore.get("showPptNotifyPermissionTime", 0) as? Int ?: 0

    fun setShowPptNotifyPermissionTime(value: Int) {
        MmkvStore.put("showPptNotifyPermissionTime", value)
    }

    val pendingSeconds: Int
        get() = MmkvStore.get("pendingSeconds", 0) as? Int ?: 0

    fun setPendingSeconds(value: Int) {
        MmkvStore.put("pendingSeconds", value)
    }

    val uploadPendingSeconds: Int
        get() = MmkvStore.get("uploadPendingSeconds", 0) as? Int ?: 0

    fun setUploadPendingSeconds(value: Int) {
        MmkvStore.put("uploadPendingSeconds", value)
    }

    val isChatAskModeIsVoice: Boolean
        get() = MmkvStore.get("chatAskModeIsVoice", false) as? Boolean ?: false

    fun setChatAskModeIsVoice(value: Boolean) {
        MmkvStore.put("chatAskModeIsVoice", value)
    }

    val pptAskModeIsVoice: Boolean
        get() = MmkvStore.get("pptAskModeIsVoice", true) as? Boolean ?: true

    fun setPptAskModeIsVoice(value: Boolean) {
        MmkvStore.put("pptAskModeIsVoice", value)
    }

    val scholarConfig: String
        get() = MmkvStore.get("scholarConfig", "") as? String ?: ""

    fun setScholarConfig(value: String) {
        MmkvStore.put("scholarConfig", value)
    }

    val wxFileJson: String
        get() = MmkvStore.get("wxFileJson", "") as? String ?: ""

    fun setWxFileJson(value: String) {
        MmkvStore.put("wxFileJson", value)
    }

    val thinkMode: String
        get() = MmkvStore.get("thinkMode", "") as? String ?: ""

    fun setThinkMode(value: String) {
        MmkvStore.put("thinkMode", value)
    }

    // 首页已选的搜索模式，以 JSON 保存；没有保存或无法解析时为 null
    fun getSelectedSearchMode(): SearchModeItem? {
        // A non-String stored value is treated like an empty one, so both return null before Gson
        // is called.
        val raw = MmkvStore.get("selectedSearchMode", "") as? String ?: ""
        if (raw.isEmpty()) return null
        return runCatching { gson.fromJson(raw, SearchModeItem::class.java) }.getOrNull()
    }

    /**
     * Replaces the whole saved JSON with the serialized item. The list index under
     * "searchModeSelectedIndex" is stored separately and is not changed here.
     */
    fun setSelectedSearchMode(value: SearchModeItem) {
        MmkvStore.put("selectedSearchMode", gson.toJson(value))
    }

    // 模式列表中已选项的下标，默认第一项
    fun getSearchModeSelectedIndex(): Int = MmkvStore.get("searchModeSelectedIndex", 0) as? Int ?: 0

    // 引擎的二级类型（如学术/网页下的细分），没有保存时为空串
    fun getEngineSecondaryType(): String? = MmkvStore.get("engineSecondaryType", "") as? String

    // 默认搜索范围：网页
    fun getDefaultScope(): String = MmkvStore.get("defaultScope", "webpage") as? String ?: "webpage"

    val selectedModel: String
        get() = MmkvStore.get("selectedModel", "") as? String ?: ""

    fun setSelectedModel(value: String) {
        MmkvStore.put("selectedModel", value)
    }

    val isKeyHighlight: Boolean
        get() = MmkvStore.get("key_highlight", true) as Boolean

    fun setIsKeyHighlight(value: Boolean) {
        MmkvStore.put("key_highlight", value)
    }

    val isKeyFloatingSwitch: Boolean
        get() = MmkvStore.get("key_floating_switch", false) as? Boolean ?: false

    fun setKeyFloatingSwitch(value: Boolean) {
        MmkvStore.put("key_floating_switch", value)
        // The new value is saved before AppViewModel is notified, so a handler that reads
        // isKeyFloatingSwitch sees the updated state. The view model is looked up in
        // AppGlobals.viewModelStore on every call.
        AppGlobals.viewModelStore.get(AppViewModel::class.java).onFloatingSwitchChange(value)
    }

    val keyTopicId: String
        get() = MmkvStore.get("key_topic_id", "all") as? String ?: "all"

    fun setKeyTopicId(value: String) {
        MmkvStore.put("key_topic_id", value)
    }

    val keyTopicLayoutType: Int
        get() = MmkvStore.get("key_topic_layout_type", 0) as? Int ?: 0

    fun setKeyTopicLayoutType(value: Int) {
        MmkvStore.put("key_topic_layout_type", value)
    }

    val isNewVersionTopic: Boolean
        get() = MmkvStore.get("isNewVersionTopic", true) as? Boolean ?: true

    fun setIsNewVersionTopic(value: Boolean) {
        MmkvStore.put("isNewVersionTopic", value)
    }

    /**
     * researchTab is written both here and by setMode; no getter exists in this object.
     */
    fun setResearchTab(value: Int) {
        MmkvStore.put("researchTab", value)
    }

    // ========== 悬浮球相关 ==========

    val floatingType: Int
        get() = MmkvStore.get("floatingType", 0) as? Int ?: 0

    fun setFloatingType(value: Int) {
        MmkvStore.put("floatingType", value)
    }

    val floatingLocation: Int
        get() = MmkvStore.get("floatingLocation", 0) as? Int ?: 0

    fun setFloatingLocation(value: Int) {
        MmkvStore.put("floatingLocation", value)
    }

    // 距上次记录超过 6 小时则重置为 detail
    val mode: String
        get() {
            // Same six-hour rule as engineType, but the fallback is "detail" instead of "".
            // Example: with modeTime 0, nothing expires and the stored mode is returned. A saved
            // time at least 21,600,000 ms in the past triggers the reset.
            val lastModeTime = modeTime
            val currentTime = System.currentTimeMillis()
            if (lastModeTime != 0L && currentTime - lastModeTime >= 6 * 60 * 60 * 1000) {
                setModeTime(currentTime)
                // The reset goes through setMode, so it also writes "detail" to lastMode.
                setMode("detail")
            }
            return MmkvStore.get("mode", "detail") as? String ?: "detail"
        }

    fun setMode(value: String) {
        // Only "concise" and "detail" are copied to lastMode, so lastMode keeps the latest of
        // those two even after switching to a research mode.
        if (value == "concise" || value == "detail") {
            setLastMode(value)
        }
        if (value == "strong-research" || value == "research" || value == "think-research") {
            // Maps the research modes to tab indices: "strong-research" to 1, "research" to 2, and
            // "think-research" to 0.
            setResearchTab(when (value) {
                "strong-research" -> 1
                "research" -> 2
                else -> 0
            })
        }
        // Unlike the engine setters, mode is stored for any value, including ones that match
        // neither branch above.
        MmkvStore.put("mode", value)
    }

    val lastMode: String
        get() = MmkvStore.get("lastMode", "detail") as? String ?: "detail"

    fun setLastMode(value: String) {
        MmkvStore.put("lastMode", value)
    }

    val modeTime: Long
        get() = MmkvStore.get("modeTime", 0L) as? Long ?: 0L

    fun setModeTime(value: Long) {
        MmkvStore.put("modeTime", value)
    }

    val voiceAnswerStyle: Int
        get() = MmkvStore.get("voiceAnswerStyle", 0) as? Int ?: 0

    fun setVoiceAnswerStyle(value: Int) {
        MmkvStore.put("voiceAnswerStyle", value)
    }

    /**
     * Separate from lang, although both default to "zh"; changing one does not affect the other.
     */
    val voiceAnswerLang: String
        get() = MmkvStore.get("voiceAnswerLang", "zh") as? String ?: "zh"

    fun setVoiceAnswerLang(value: String) {
        MmkvStore.put("voiceAnswerLang", value)
    }
}
