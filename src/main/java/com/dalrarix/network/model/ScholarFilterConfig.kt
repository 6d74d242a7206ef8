package com.dalrarix.network.model

import org.json.JSONObject

class ScholarFilterConfig {
    var id: String = ""
    var children: List<ScholarFilterConfig>? = null
    var isSelect: Boolean = false
    var parentId: String? = null
    var configLabel: String = ""
    var configKey: String = ""
    var configLabelEn: String? = null
    var configValue: String? = null
    var defaultSelect: Boolean = false
    var description: String = ""

    // Read from the "underline" flag of the JSON held in description; false if it is not valid JSON
    @delegate:Transient
    val underline: Boolean by lazy {
        try {
            JSONObject(description).optBoolean("underline", false)
        } catch (e: Throwable) {
            false
        }
    }
}
