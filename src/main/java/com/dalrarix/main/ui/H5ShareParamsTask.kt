/*
 * Reads the JSON string held in an H5 params bean and passes chapterId and the shareType and ssi
 * from shareQuery to the activity's openPptShare; a null or empty value does nothing.
 */
package com.dalrarix.main.ui

import com.dalrarix.network.model.H5ParamsBean
import org.json.JSONException
import org.json.JSONObject

class H5ShareParamsTask(
    private val bean: H5ParamsBean.DataBean,
    private val act: LearnMainActivity
) {
    suspend operator fun invoke() {
        bean.run {
            if (!value.isNullOrEmpty()) {
                try {
                    // The flag is set before parsing and is not cleared here when parsing fails.
                    act.handlingH5Share = true
                    val jsonObject = JSONObject(value!!)
                    val chapterId = jsonObject.getString("chapterId")
                    val shareQuery = jsonObject.getJSONObject("shareQuery")
                    act.openPptShare(
                        chapterId,
                        shareQuery.getString("shareType"),
                        shareQuery.getString("ssi")
                    )
                } catch (e: JSONException) {
                    // A missing key or malformed JSON lands here, so loading is dismissed because
                    // no share was opened.
                    act.dismissLoading()
                    e.printStackTrace()
                }
            }
        }
    }
}
