/*
 * Gson type token that keeps the element type of List<SearchParams.HistoryContent>, so such lists
 * deserialize correctly.
 */
package com.dalrarix.main.ui.fragment

import com.google.gson.reflect.TypeToken
import com.dalrarix.network.params.SearchParams

internal class ChangeHistoryListType : TypeToken<List<SearchParams.HistoryContent>>()
