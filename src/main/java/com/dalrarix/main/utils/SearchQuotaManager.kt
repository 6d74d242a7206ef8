package com.dalrarix.main.utils

import com.google.gson.Gson
import com.dalrarix.common.provider.LoginServiceProvider
import com.dalrarix.framework.utils.MmkvStore
import com.dalrarix.main.bean.TranslateCache
import com.dalrarix.network.bean.TextItem

object SearchQuotaManager {

    val translateCaches = mutableMapOf<String, TranslateCache>()

    /**
     * Where the current search was started (e.g. "homeMicrophone", "WorkFlow"); sent with the
     * search session.
     */
    @set:JvmName("deviceModelValue")
    var deviceModel = "unknown"
    /** Which part of a result page a follow-up search came from (e.g. "table", "mind"). */
    @set:JvmName("osVersionValue")
    var osVersion = "unknown"
    /** What the current workflow search costs; set from the workflow before it starts. */
    @set:JvmName("versionCodeValue")
    var versionCode = 1

    fun setDeviceModel(from: String) {
        deviceModel = from
    }

    fun setOsVersion(part: String) {
        osVersion = part
    }

    fun setVersionCode(cost: Int) {
        versionCode = cost
    }

    /** The object itself, for callers that reach it as a singleton's instance. */
    val instance: SearchQuotaManager get() = this

    /** What one workflow search adds to a guest's daily search count: the workflow's cost. */
    fun getDeviceModelCount(): Int = versionCode

    /** The search source (deviceModel), e.g. "homeHotWord". */
    fun getSearchFrom(): String = deviceModel

    fun setSearchFrom(from: String) {
        deviceModel = from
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
