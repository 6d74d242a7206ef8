/*
 * Gson type token that captures the generic List<HistoryContent> type for deserialization.
 */
package com.dalrarix.main.viewmodel

import com.google.gson.reflect.TypeToken
import com.dalrarix.network.params.SearchParams

class HistoryListTypeToken1 : TypeToken<List<SearchParams.HistoryContent>>()
