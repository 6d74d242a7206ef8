/*
 * Converts message fields to and from JSON text with one shared Gson instance, so that each value
 * can be stored in a single text column.
 */
package com.dalrarix.network.database

import com.google.gson.reflect.TypeToken
import com.dalrarix.framework.ext.selectGson
import com.dalrarix.network.bean.Content
import com.dalrarix.network.params.SearchParams

// 定义TypeConverter
object DBConverters {
    //gson
    private val gson = selectGson(true)

    /**
     * A null argument comes back as the text null rather than a null reference. The deserialize
     * methods turn that text back into null.
     */
    fun serializeContent(content: Content?): String? {
        return gson.toJson(content)
    }

    fun serializeReferenceItems(referenceItems: List<SearchParams.ReferenceItem>?): String? {
        return gson.toJson(referenceItems)
    }

    fun serializeStringList(stringList: List<String>?): String? {
        return gson.toJson(stringList)
    }

    fun deserializeContent(jsonString: String?): Content? {
        return jsonString?.let { gson.fromJson(it, Content::class.java) }
    }

    fun deserializeReferenceItems(jsonString: String?): List<SearchParams.ReferenceItem>? {
        return jsonString?.let {
            // The TypeToken keeps the list's element type, which erasure would otherwise lose, so
            // Gson builds ReferenceItem objects rather than generic maps.
            val type = object : TypeToken<List<SearchParams.ReferenceItem>>() {}.type
            gson.fromJson(it, type)
        }
    }

    fun deserializeStringList(jsonString: String?): List<String>? {
        return jsonString?.let {
            val type = object : TypeToken<List<String>>() {}.type
            gson.fromJson(it, type)
        }
    }

}
