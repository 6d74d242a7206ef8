/*
 * Builds GenerateTableData from JSON by keying each row object's values by the header list. Rows
 * are kept only when the headers array is non-empty. Any exception is logged, and an empty
 * GenerateTableData is returned in its place.
 */
package com.dalrarix.network.params

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.dalrarix.framework.ext.selectGson
import com.dalrarix.framework.ext.asJsonArrayOrNull
import com.dalrarix.framework.ext.asJsonObjectOrNull
import log.LogUtil
import java.lang.reflect.Type

class GenerateTableDeserializer : JsonDeserializer<GenerateTableData> {
    override fun deserialize(
        json: JsonElement?,
        type: Type?,
        context: JsonDeserializationContext?
    ): GenerateTableData {
        // This empty instance is the result whenever parsing throws.
        var tableData = GenerateTableData()
        try {
            val gson = selectGson(true)
            val jsonObject = json?.asJsonObject
            val originHeaders = jsonObject?.get("headers")
                ?.asJsonArrayOrNull()
                ?.map { it.asString }
            val originRows = jsonObject?.get("rows")
                ?.asJsonArrayOrNull()
            // Without headers, finalRows stays null. The loop below still runs, but the null-safe
            // add keeps nothing, so rows ends up null.
            val finalRows = if (!originHeaders.isNullOrEmpty() && originRows != null) {
                arrayListOf<Map<String, TableItem>>()
            } else null
            originRows?.forEach { jsonElement ->
                val row = mutableMapOf<String, TableItem>()
                // Only header keys are read. A row that lacks a header gets no map entry, which
                // the renderers show as an empty cell.
                originHeaders?.forEach { header ->
                    jsonElement.asJsonObjectOrNull()
                        ?.get(header)
                        ?.let {
                            row[header] = gson.fromJson(it, TableItem::class.java)
                        }
                }
                finalRows?.add(row)
            }
            val generateTableHeaders = jsonObject?.get("generateTableHeaders")
                ?.asJsonArrayOrNull()
                ?.map { it.asString }
            // Fields are set together only after every step succeeds, so a failure never returns
            // partly filled data.
            tableData = GenerateTableData().also {
                it.headers = originHeaders
                it.rows = finalRows
                it.generateTableHeaders = generateTableHeaders
            }
        } catch (e: Throwable) {
            LogUtil.error("deserialize GenerateTableData error", e)
        }
        return tableData
    }
}
