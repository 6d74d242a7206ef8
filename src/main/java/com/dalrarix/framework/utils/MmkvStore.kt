/*
 * Wraps a multi-process MMKV instance for typed key-value storage. The instance is looked up again
 * on each access, and the type of the default passed to get decides which typed getter runs.
 */
package com.dalrarix.framework.utils

import com.tencent.mmkv.MMKV

/**
 * MMKV Utils
 */
object MmkvStore {
    val mmkv: MMKV get() = MMKV.mmkvWithID("mmkv.default", MMKV.MULTI_PROCESS_MODE)


    /**
     * Only Int, Float, Boolean, Long and String values are written; values of any other type are
     * ignored without error.
     */
    fun put(key: String, any: Any) {
        when (any) {
            is Int -> mmkv.putInt(key, any)
            is Float -> mmkv.putFloat(key, any)
            is Boolean -> mmkv.putBoolean(key, any)
            is Long -> mmkv.putLong(key, any)
            is String -> mmkv.putString(key, any)
        }
    }

    operator fun <T> get(key: String, default: T?): T? {
        // A null default returns null without reading the store, and a default of an unsupported
        // type also yields null.
        val empty = default ?: return null
        @Suppress("UNCHECKED_CAST")
        return when (empty) {
            is Int -> mmkv.getInt(key, empty) as T?
            is Float -> mmkv.getFloat(key, empty) as T?
            is Boolean -> mmkv.getBoolean(key, empty) as T?
            is Long -> mmkv.getLong(key, empty) as T?
            is String -> mmkv.getString(key, empty) as T?
            is MutableSet<*> -> mmkv.getStringSet(key, empty as MutableSet<String>) as T?
            else -> null
        }
    }

    fun contains(key: String): Boolean {
        return mmkv.containsKey(key)
    }

    fun remove(key: String) {
        mmkv.remove(key)
    }
}
