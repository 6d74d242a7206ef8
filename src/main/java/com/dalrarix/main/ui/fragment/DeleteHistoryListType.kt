/*
 * Gson type token that keeps the element type of List<SearchParams.HistoryContent>, for
 * deserializing history lists.
 */
package com.dalrarix.main.ui.fragment

import com.google.gson.reflect.TypeToken
import com.dalrarix.network.params.SearchParams

internal class DeleteHistoryListType : TypeToken<List<SearchParams.HistoryContent>>()
