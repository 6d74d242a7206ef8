/*
 * Builds a Gson instance that parses CommonDataBean<CommonData> with CommonDataDeserializer and
 * GenerateTableData with GenerateTableDeserializer. All other types keep Gson's default handling.
 */
package com.dalrarix.main.viewmodel

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.dalrarix.network.params.CommonData
import com.dalrarix.network.params.CommonDataBean
import com.dalrarix.network.params.CommonDataDeserializer
import com.dalrarix.network.params.GenerateTableData
import com.dalrarix.network.params.GenerateTableDeserializer

internal object GsonFactory : Function0<Gson> {
    /**
     * Each call builds a new Gson with new deserializer instances, and nothing is cached. The
     * anonymous TypeToken subclasses keep the generic arguments so each adapter is keyed to the
     * exact type.
     */
    override fun invoke(): Gson =
        GsonBuilder()
            .registerTypeAdapter(
                object : TypeToken<CommonDataBean<CommonData>?>() {}.type,
                CommonDataDeserializer(),
            )
            .registerTypeAdapter(
                object : TypeToken<GenerateTableData?>() {}.type,
                GenerateTableDeserializer(),
            )
            .create()
}
