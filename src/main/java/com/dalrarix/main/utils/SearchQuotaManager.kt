package com.dalrarix.main.utils

import com.google.gson.Gson
import com.dalrarix.common.provider.LoginServiceProvider
import com.dalrarix.framework.utils.MmkvStore
import com.dalrarix.main.bean.TranslateCache
import com.dalrarix.network.bean.TextItem

object SearchQuotaManager {

    val translateCaches = mutableMapOf<String, TranslateCache>()

    var deviceModel = "unknown"
    var osVersion = "unknown"
    var versionCode = 1

    /** The object itself, for callers that reach it as a singleton's instance. */
    val instance: SearchQuotaManager get() = this

    /** What one workflow search adds to a guest's daily search count. */
    fun getDeviceModelCount(): Int = 1

    /** Where the current search was started (e.g. "homeHotWord"); sent with the search session. */
    private var searchFrom = ""

    fun getSearchFrom(): String = searchFrom

    fun setSearchFrom(from: String) {
        searchFrom = from
    }

    /** The web page screens name where a search was started with this. */
    fun setSource(from: String) = setSearchFrom(from)

    /**
     * Returns true when a guest has used up today's quota for this mode. Logged-in users always
     * get false.
     */
    fun checkSearchLimit(mode: String): Boolean{
        // 每日搜索次数限制
        var searchCount = MmkvStore.get("searchCount", 0) as Int
        var researchCount = MmkvStore.get("researchCount", 0) as Int
        val searchCountNet = MmkvStore.get("searchCount_net", 0) as Int
        val researchCountNet = MmkvStore.get("researchCount_net", 0) as Int

        val now = System.currentTimeMillis()
        // 上次结算时间
        val lastRecordedTime = MmkvStore.get("lastRecordedTime", 0L) as? Long ?: 0L

        val isSameDay = DateUtils.isSameDay(now, lastRecordedTime)
        if (!LoginServiceProvider.isLogin()) {
            // 如果是新的一天，清空计数
            if (!isSameDay) {
                // 更新时间并清空计数
                MmkvStore.put("lastRecordedTime", now)
                MmkvStore.put("searchCount", 0)
                MmkvStore.put("researchCount", 0)
                // 注意：这里需要更新本地变量
                searchCount = 0
                researchCount = 0
            }
            // research and strong-research use the research counter; every other mode uses the
            // search counter. A limit left at its default 0 blocks at once.
            if ((researchCount >= researchCountNet) && (mode == "research" || mode == "strong-research")) {
                return true
            }
            if ((searchCount >= searchCountNet) && (mode != "research" && mode != "strong-research")) {
                return true
            }
        }
        return false
    }

    /**
     * Gives the text of the first item typed "text", or "" if there is none. If parsing throws,
     * title comes back unchanged.
     */
    fun extractFirstText(title: String): String {
        return try {
            val gson = Gson()
            val items = gson.fromJson(title, Array<TextItem>::class.java)
            items.find { it.type == "text" }?.text ?: ""
        } catch (e: Exception) {
            title
        }
    }
}
