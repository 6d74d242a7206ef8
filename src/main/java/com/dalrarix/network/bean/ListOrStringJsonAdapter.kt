/*
 * A Gson deserializer that accepts a list field in several shapes. A JSON array is read as a list,
 * a single object becomes a one-item list, and a string containing JSON text of either form is
 * parsed again and handled the same way. Any other shape, a string that is not valid JSON, or an
 * error during conversion yields null instead of an exception.
 */
package com.dalrarix.network.bean

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

class ListOrStringJsonAdapter<T> : JsonDeserializer<List<T>?> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): List<T>? {
        if (json == null || json.isJsonNull) return null

        // The element type comes from the declared List<T>. A raw, non-parameterized type falls
        // back to Any, which leaves the mapping to Gson's default behaviour.
        val itemType: Type = when (typeOfT) {
            is ParameterizedType -> typeOfT.actualTypeArguments[0]
            else -> Any::class.java
        }

        // runCatching turns any exception thrown during deserialization into a null result.
        return runCatching {
            when {
                json.isJsonArray -> context.deserialize<List<T>>(
                    json,
                    TypeToken.getParameterized(
                        List::class.java, itemType
                    ).type
                )
                json.isJsonObject -> listOf(context.deserialize<T>(json, itemType))
                // For example, the string "[{\"url\":\"a\"}]" is parsed again and then
                // deserialized just like an array.
                json.isJsonPrimitive && json.asJsonPrimitive.isString -> {
                    val inner = try {
                        JsonParser.parseString(json.asString)
                    } catch (e: Exception) {
                        null
                    }
                    when {
                        inner == null -> null
                        inner.isJsonArray -> context.deserialize<List<T>>(
                            inner,
                            TypeToken.getParameterized(
                                List::class.java, itemType
                            ).type
                        )
                        inner.isJsonObject -> listOf(context.deserialize<T>(inner, itemType))
                        else -> null
                    }
                }
                else -> null
            }
        }.getOrNull()
    }
}
