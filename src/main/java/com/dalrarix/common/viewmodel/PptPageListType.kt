/*
 * Gson type token carrying the generic type List<PptPage> for deserialization.
 */
package com.dalrarix.common.viewmodel

import com.google.gson.reflect.TypeToken
import com.dalrarix.network.params.PptPage

class PptPageListType : TypeToken<List<PptPage>>()
