/*
 * Rebuilds a RealtimeData from JSON that holds a "type" string and a "data" object, choosing the
 * concrete CommonData class by matching the type against RealtimeType codes. Missing, null or
 * unmatched parts leave the type as "" or the data as null instead of failing.
 */
package com.dalrarix.network.params

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.dalrarix.framework.ext.selectGson
import java.lang.reflect.Type

class RealtimeDataDeserializer : JsonDeserializer<RealtimeData<CommonData>> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): RealtimeData<CommonData> {
        val gson = selectGson(true)
        var type = ""
        var data: CommonData? = null
        val jsonObj = json?.asJsonObject
        // A null or absent type becomes "". An unknown code such as "NEWS" is kept in the type but
        // gives null data.
        type = jsonObj?.get("type")?.takeUnless { it.isJsonNull }?.asString ?: ""
        // Turns the data object back into a string so it can be parsed again as the chosen class.
        // A data element that is not an object makes asJsonObject throw.
        val jsonStr = jsonObj?.get("data")?.takeUnless { it.isJsonNull }?.asJsonObject?.toString() ?: ""
        if (!jsonStr.isNullOrEmpty()){
            when (type) {
                RealtimeType.Weather.type -> {//天气
                    data = gson.fromJson(jsonStr, WeatherData::class.java)
                }
                RealtimeType.Date.type -> {//日历
                    data = gson.fromJson(jsonStr, CalendarData::class.java)
                }
                RealtimeType.Time.type -> {
                    data = gson.fromJson(jsonStr, TimeData::class.java)
                }
                RealtimeType.Dict.type -> {
                    data = gson.fromJson(jsonStr, DictData::class.java)
                }
                RealtimeType.Website.type -> {
                    data = gson.fromJson(jsonStr, WebsiteData::class.java)
                }
                else -> {
                }
            }
        }
        val realtimeData = RealtimeData<CommonData>()
        realtimeData.type = type
        realtimeData.data = data
        return realtimeData
    }
}
