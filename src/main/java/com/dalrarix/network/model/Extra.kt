/*
 * Holds configuration with built-in defaults: model lists, question length limits, usage counts
 * and optional feature settings that start null. Gson maps JSON onto it, as the SerializedName
 * annotation shows. Fields with private setters can be read anywhere but assigned in Kotlin only
 * inside the class.
 */
package com.dalrarix.network.model

import config.UrlConfig
import com.google.gson.annotations.SerializedName
import com.dalrarix.network.params.TopicResp

class Extra{
    val models= DEFAULT_MODELS
    val deepModels= DEFAULT_DEEP_MODELS
    val questionMaxLength=3500
    /**
     * Equals nine times questionMaxLength (9 × 3500 = 31500).
     */
    val questionEncodeMaxLength=31500
    var webViewDownloadUrl=UrlConfig.host("ghfast.top")
    var r1SearchCount=3
    var exportPPTAmount=0
    /**
     * Gson fills this from homeBottomButtons, homeQuickActions or quickActions, whichever key the
     * JSON carries.
     */
    @SerializedName(value = "homeBottomButtons", alternate = ["homeQuickActions", "quickActions"])
    var homeBottomButtons: List<HomeBottomButton>? = null
        private set
    var topicApis: List<TopicApi>? = null
        private set
    var apiTopic: TopicResp? = null
        private set
    var apiTopicShareKey: String? = null
        private set
    /**
     * Unlike the nearby private-set fields, searchMode and defaultResearchMode can be reassigned
     * by any caller.
     */
    var searchMode: SearchModeConfig? = null
    var defaultResearchMode: SearchModeConfig? = null
    var defaultSearchTemplate: DefaultSearchTemplate? = null
        private set
    var useHideWebView:Boolean=true
    var whiteCookieApiList: List<String>? = null
    var showReportItem:Boolean=true
    var runCode:RunCode?=null
        private set
    val languageStyles= DEFAULT_LANGUE_STYLES_MODELS
    var pointsActivity: PointsActivityData?=null
        private set
    var trialTip: String? = null
        private set
    val newModels=DEFAULT_NEW_MODELS
    val audioRecordAmount=4
    val solveProblemAmount=3
    var floatingSetting:FloatingSetting?=null
        private set
    var h5Password:String?=null
        private set
    var h5Passwords:List<String>?=null
        private set
    val exportOptions:List<ExportOption> = DEFAULT_EXPORT_OPTIONS
}
