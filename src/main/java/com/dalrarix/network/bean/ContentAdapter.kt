/*
 * Deserializes Content from either a JSON object or a string. Objects go to Gson's context; a
 * string is parsed as JSON again and deserialized the same way if it holds an object, else kept
 * whole as text with no stages. Other value kinds and any exception give null.
 */
package com.dalrarix.network.bean

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import java.lang.reflect.Type

class ContentAdapter : JsonDeserializer<Content> {
    override fun deserialize(json: JsonElement?, type: Type?, context: JsonDeserializationContext): Content? {
        // A missing or JSON null value gives null before any parsing.
        if (json == null || json.isJsonNull) return null
        
        return try {
            when {
                // 如果是完整的对象格式，直接解析
                json.isJsonObject -> {
                    context.deserialize(json, Content::class.java)
                }
                // 如果是字符串格式，尝试先解析为 JsonElement
                json.isJsonPrimitive && json.asJsonPrimitive.isString -> {
                    val stringValue = json.asString
                    
                    // 尝试将字符串解析为 JSON 对象
                    val parsedJson = try {
                        JsonParser.parseString(stringValue)
                    } catch (e: Exception) {
                        null
                    }
                    
                    // Example: the string hello is not a JSON object, so it becomes Content(text =
                    // "hello", stages = null).
                    if (parsedJson != null && parsedJson.isJsonObject) {
                        // 如果字符串是有效的 JSON 对象，继续解析
                        context.deserialize(parsedJson, Content::class.java)
                    } else {
                        // 普通字符串，创建包含 text 字段的对象
                        Content(
                            text = stringValue,
                            stages = null
                        )
                    }
                }
                else -> null
            }
        } catch (e: Exception) {
            null
        }
    }
}
