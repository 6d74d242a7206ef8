/*
 * Gson TypeToken that keeps the List<SearchParams.HistoryContent> element type for
 * deserialization.
 */
package com.dalrarix.main.ui.fragment

import com.google.gson.reflect.TypeToken
import com.dalrarix.network.params.SearchParams

class HistoryContentListType : TypeToken<List<SearchParams.HistoryContent>>() {
}
