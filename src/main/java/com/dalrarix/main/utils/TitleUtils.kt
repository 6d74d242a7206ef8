package com.dalrarix.main.utils

/**
 * Titles shown in the PPT panel. A question-type (sourceType 2) title is stored as a JSON array of
 * items; clean gives its first text, as SearchQuotaManager.extractFirstText does, and a plain title
 * comes back as it is. Results are kept per raw title until the cache is cleared.
 */
object TitleUtils {
    private val cache = HashMap<String, String>()

    fun cache(): MutableMap<String, String> = cache

    fun clean(title: String): String = cache.getOrPut(title) { SearchQuotaManager.extractFirstText(title) }
}
