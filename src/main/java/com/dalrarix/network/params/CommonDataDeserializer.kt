/*
 * Gson deserializer that reads the envelope fields of an info payload and picks the concrete data
 * class from infoType. A null input or missing envelope fields fall back to empty strings or
 * false. An absent or JSON-null data field, or an infoType that matches no CommonDataType, leaves
 * data null instead of failing.
 */
package com.dalrarix.network.params

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.dalrarix.framework.ext.selectGson
import java.lang.reflect.Type

class CommonDataDeserializer : JsonDeserializer<CommonDataBean<CommonData>> {
    override fun deserialize(
        json: JsonElement?,
        type: Type?,
        context: JsonDeserializationContext?
    ): CommonDataBean<CommonData> {
        val gson = selectGson(true)
        val jsonObject = json?.asJsonObject
        val infoType = jsonObject?.get("infoType")?.asString ?: ""
        val typeName = jsonObject?.get("type")?.asString ?: ""
        val needSearch = jsonObject?.get("needSearch")?.asBoolean ?: false
        // Turns the data object back into a string so the chosen class can be parsed with the
        // selected Gson rather than context. An empty string marks data that is absent or JSON
        // null.
        var dataStr = jsonObject?.get("data")?.takeIf { !it.isJsonNull }?.asJsonObject?.toString() ?: ""
        var data: CommonData? = null
        if (dataStr.isNotEmpty()) {
            // Compares infoType with each CommonDataType value in turn. For example, "weather"
            // parses into WeatherData, while "news" matches nothing and data stays null.
            if (infoType == CommonDataType.Ip.type) {
                data = gson.fromJson(dataStr, IpData::class.java)
            } else if (infoType == CommonDataType.Weather.type) {
                data = gson.fromJson(dataStr, WeatherData::class.java)
            } else if (infoType == CommonDataType.Date.type) {
                data = gson.fromJson(dataStr, CalendarData::class.java)
            } else if (infoType == CommonDataType.Time.type) {
                data = gson.fromJson(dataStr, TimeData::class.java)
            } else if (infoType == CommonDataType.Dict.type) {
                data = gson.fromJson(dataStr, DictData::class.java)
            }
        }
        val commonDataBean = CommonDataBean<CommonData>()
        commonDataBean.infoType = infoType
        commonDataBean.type = typeName
        commonDataBean.needSearch = needSearch
        commonDataBean.data = data
        return commonDataBean
    }
}
