/*
 * Declares the same captured List<HistoryContent> type as the first token, as a separate class.
 */
package com.dalrarix.main.viewmodel

import com.google.gson.reflect.TypeToken
import com.dalrarix.network.params.SearchParams

class HistoryListTypeToken2 : TypeToken<List<SearchParams.HistoryContent>>()
