/*
 * A label and value choice whose description may hold JSON; asModel turns it into a Model, and the
 * pro flag and icon URL are read from that JSON.
 */
package com.dalrarix.network.model

import org.json.JSONObject

data class Option(
    var default: Boolean,
    val label: String,
    var value: String,
    var description: String? = null,
    var icon: String? = null,
) {
    fun asModel(): Model {
        return Model(
            name = label,
            value = value,
            isPro = this.isPro(),
            isDefault = default
        )
    }

    fun isPro(): Boolean {
        return try {
            // A null or non-JSON description makes JSONObject throw, which is caught here and
            // yields false.
            JSONObject(this.description ?: "").optBoolean("pro", false)
        } catch (e: Exception) {
            false
        }
    }

    /**
     * 获取 JSON 字段 original_image_url 的值
     * @return 返回 original_image_url 的字符串值，没有时返回 icon
     */
    fun getIconUrl(): String? {
        description?.let {
            if (it.isNotEmpty() && it.contains("original_image_url")) {
                val jsonObject = JSONObject(it)
                val imageUrl = jsonObject.optString("original_image_url")
                // An empty or absent original_image_url falls back to icon.
                return if (imageUrl.isNotEmpty()) imageUrl else icon
            }
        }
        return icon
    }

}
