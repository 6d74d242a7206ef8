/*
 * Resolves a file name for each URL concurrently and appends the results to the caller's list.
 */
package com.dalrarix.main.ui.activity

import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

internal suspend fun TopicInfoActivity.collectFileNames(urls: List<String>, fileNames: ArrayList<String>): Boolean {
    return coroutineScope {
        val deferred = urls.mapIndexed { index, url ->
            async {
                resolveFileName(index, url)
            }
        }
        val results = deferred.awaitAll()
        // awaitAll keeps URL order; non-String results such as null are dropped, so three URLs may
        // yield two names.
        fileNames.addAll(results.filterIsInstance<String>())
    }
}
