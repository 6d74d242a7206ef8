/*
 * Parses the H5 bean's JSON value, reading chapterId plus shareType and ssi from the nested
 * shareQuery object, then opens the chapter through openShelfBook.
 */
package com.dalrarix.main.ui

import org.json.JSONException
import org.json.JSONObject

/**
 * 解析 H5 参数中的 chapterId 与 shareQuery，并调用 openShelfBook
 */
internal fun com.dalrarix.main.ui.MainNewActivity.chapterH5Params(bean: com.dalrarix.network.model.H5ParamsBean.DataBean) {
    val params: String? = bean.value
    if (params.isNullOrEmpty()) return
    try {
        // The busy flag is raised before parsing, so it is already set if a JSON error sends
        // control to the catch.
        this.pptPlayerBusy = true
        val obj = JSONObject(params)
        val chapterId: String = obj.getString("chapterId")
        val query = obj.getJSONObject("shareQuery")
        val shareType: String = query.getString("shareType")
        val shareKey: String = query.getString("ssi")
        this.openShelfBook(chapterId, shareType, shareKey)
    } catch (e: JSONException) {
        this.dismissLoading()
        e.printStackTrace()
    }
}
