/*
 * Holds three lazily built Gson instances and wraps them in JSON helpers. Serializing chooses
 * between omitting and writing nulls. Parsing builds a reified TypeToken, so generic targets keep
 * their type arguments. The OrNull variants turn any thrown exception into null.
 */
package com.dalrarix.framework.ext

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken

val GSON: Gson by lazy { GsonBuilder().create() }
val GSON_WITH_NULLS: Gson by lazy { GsonBuilder().serializeNulls().create() }
val gsonLenient: Gson by lazy { GsonBuilder().setLenient().create() }

fun JsonElement.asJsonObjectOrNull(): JsonObject? = runCatching { asJsonObject }.getOrNull()

fun JsonElement.asJsonArrayOrNull(): JsonArray? = runCatching { asJsonArray }.getOrNull()

fun selectGson(omitNulls: Boolean): Gson = if (omitNulls) GSON else GSON_WITH_NULLS

fun Any.toJsonWith(omitNulls: Boolean = true): String {
    val selectedGson = selectGson(omitNulls)
    return selectedGson.toJson(this)
}

fun Any.toJson(): String = gsonLenient.toJson(this)

inline fun <reified T> String.toBean(
    currentGson: Gson = GSON
): T = currentGson.fromJson(this, object : TypeToken<T>() {}.type)

inline fun <reified T> JsonElement.toBean(
    currentGson: Gson = GSON
): T = currentGson.fromJson(this, object : TypeToken<T>() {}.type)

/**
 * Round-trips through JSON with nulls omitted, so a value converts to another class by matching
 * field names.
 */
inline fun <reified T> Any.asBean(): T = toJsonWith().toBean()

inline fun <reified T> String?.toBeanOrNull(): T? = runCatching {
    this?.toBean<T>()
}.getOrNull()

inline fun <reified T> JsonElement?.toBeanOrNull(): T? = runCatching {
    this?.toBean<T>()
}.getOrNull()

inline fun <reified T : Any> String.toJsonObject(
    gson: Gson = GSON
): Map<String, T> = gson.fromJson(this, object : TypeToken<Map<String, T>>() {}.type) ?: mapOf()
