package com.dalrarix.main.ui.fragment

import com.google.gson.Gson
import org.json.JSONObject

internal class JsonParseAction(private val s: String, private val fragment: SearchInfoFragment) : () -> Unit {

    override fun invoke() {
        parseJson()
    }

    fun parseJson() {
        // JSONObject throws JSONException for input that is not a JSON object, such as "null".
        val jSONObject = JSONObject(this.s)
        fragment.handleJson(jSONObject)
    }
}
