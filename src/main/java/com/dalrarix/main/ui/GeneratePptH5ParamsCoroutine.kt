/*
 * Parses the H5 bean's JSON for presentationId, records its share key and type in
 * PptUtils.shareKeys, then starts GeneratePptActivity for that id.
 */
package com.dalrarix.main.ui

import org.json.JSONException
import org.json.JSONObject

/**
 * 解析 presentationId，保存分享信息并打开 GeneratePptActivity
 */
internal fun com.dalrarix.main.ui.MainNewActivity.generatePptH5Params(bean: com.dalrarix.network.model.H5ParamsBean.DataBean) {
    val params: String? = bean.value
    if (params.isNullOrEmpty()) return
    try {
        val obj = JSONObject(params)
        val presentationId: String = obj.getString("presentationId")
        // shareType and shareKey fall back to empty strings when absent; only a missing
        // presentationId throws JSONException.
        val shareType: String = obj.optString("shareType", "")
        val shareKey: String = obj.optString("shareKey", "")
        // Keyed by presentationId, so a repeated id replaces the earlier entry.
        com.dalrarix.common.utils.PptUtils.shareKeys[presentationId] =
            com.dalrarix.network.params.PptShareKey(shareKey, shareType.toString(), null)
        com.dalrarix.main.ui.activity.GeneratePptActivity.start(this, presentationId)
    } catch (e: JSONException) {
        this.dismissLoading()
        e.printStackTrace()
    }
}
