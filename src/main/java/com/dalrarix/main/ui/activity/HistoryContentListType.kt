/*
 * Gson TypeToken that captures List<SearchParams.HistoryContent>, so lists deserialize with their
 * element type.
 */
package com.dalrarix.main.ui.activity

import com.google.gson.reflect.TypeToken
import com.dalrarix.network.params.SearchParams

private class HistoryContentListType : TypeToken<List<SearchParams.HistoryContent>>()
