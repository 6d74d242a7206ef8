/*
 * Gson type token that carries the generic type List<ReferenceIndexInfo> for deserializing
 * reference index lists.
 */
package com.dalrarix.main.adapter

import com.google.gson.reflect.TypeToken
import com.dalrarix.network.params.SearchParams

class MarkdownReferencePosListType : TypeToken<List<SearchParams.ReferenceIndexInfo>>()
