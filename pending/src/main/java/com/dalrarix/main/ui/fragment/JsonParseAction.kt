package com.dalrarix.main.ui.fragment

import com.google.gson.Gson
import org.json.JSONObject

internal class JsonParseAction(private val s: String, private val fragment: SearchInfoFragment) : () -> Unit {

    override fun invoke() {
        parseJson()
    }

    fun parseJson() {
        // Gson returns null for the input "null", and the !! then throws NullPointerException.
        val jSONObject = Gson().fromJson(this.s, JSONObject::class.java)
        fragment.handleJson(jSONObject!!)
    }
}
