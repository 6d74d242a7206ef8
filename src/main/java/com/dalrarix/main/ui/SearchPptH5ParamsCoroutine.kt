/*
 * Parses the H5 bean's JSON for resultId and question, records the share key and type under
 * resultId in PptUtils.shareKeys, and starts SearchPptActivity with both values.
 */
package com.dalrarix.main.ui

import org.json.JSONException
import org.json.JSONObject

/**
 * 解析 resultId/question，保存分享信息并打开 SearchPptActivity
 */
internal fun com.dalrarix.main.ui.MainNewActivity.searchPptH5Params(bean: com.dalrarix.network.model.H5ParamsBean.DataBean) {
    val params: String? = bean.value
    if (params.isNullOrEmpty()) return
    try {
        // The busy flag is set before parsing, so it stays set when resultId or question is
        // missing and the catch runs.
        this.pptPlayerBusy = true
        val obj = JSONObject(params)
        val resultId: String = obj.getString("resultId")
        val query: String = obj.getString("question")
        val shareType: String = obj.optString("shareType", "")
        val shareKey: String = obj.optString("shareKey", "")
        com.dalrarix.common.utils.PptUtils.shareKeys[resultId] =
            com.dalrarix.network.params.PptShareKey(shareKey, shareType.toString(), null)
        com.dalrarix.main.ui.activity.SearchPptActivity.start(this, resultId, query)
    } catch (e: JSONException) {
        this.dismissLoading()
        e.printStackTrace()
    }
}
