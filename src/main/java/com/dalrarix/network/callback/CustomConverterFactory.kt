/*
 * Supplies Retrofit's body converters. Request bodies, and responses from methods without
 * @Streaming, go through a Gson instance that has three custom deserializers registered. Any
 * method carrying @Streaming instead gets its response read as plain text. The factory only
 * chooses which converter to hand back, and neither converter keeps state between calls.
 */
package com.dalrarix.network.callback

import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.dalrarix.network.params.CommonData
import com.dalrarix.network.params.CommonDataBean
import com.dalrarix.network.params.CommonDataDeserializer
import com.dalrarix.network.params.GenerateTableData
import com.dalrarix.network.params.GenerateTableDeserializer
import com.dalrarix.network.params.RealtimeData
import com.dalrarix.network.params.RealtimeDataDeserializer
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Streaming
import java.io.BufferedReader
import java.io.InputStreamReader
import java.lang.reflect.Type

class CustomConverterFactory : Converter.Factory() {

    // 使用 GsonConverterFactory 作为底层处理普通数据的转换器
    private val converter: GsonConverterFactory = GsonConverterFactory.create(
        GsonBuilder()
            .registerTypeAdapter(object : TypeToken<CommonDataBean<CommonData>>() {}.type, CommonDataDeserializer())
            .registerTypeAdapter(object : TypeToken<GenerateTableData>() {}.type, GenerateTableDeserializer())
            .registerTypeAdapter(object : TypeToken<RealtimeData<CommonData>>() {}.type, RealtimeDataDeserializer())
            .create()
    )

    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<out Annotation>,
        methodAnnotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<*, RequestBody>? {
        return converter.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit)
    }

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *>? {
        // The @Streaming check runs before Gson is consulted, so such a method gets a String back
        // whatever response type it declares.
        annotations.forEach {
            if (it is Streaming) {
                return StringResponseConverter()
            }
        }
        return converter.responseBodyConverter(type, annotations, retrofit)
    }
    class StringResponseConverter : Converter<ResponseBody, String> {
        override fun convert(value: ResponseBody): String {
            var inputStream = value.byteStream()
            val br = BufferedReader(InputStreamReader(inputStream))
            var result: String? = ""
            val sb = StringBuilder()
            // Reads line by line and ends every line with '\n', so a body a\r\nb becomes a\nb\n,
            // and an empty body yields an empty string. Bytes are decoded with the platform
            // default charset.
            while (true) {
                result = br.readLine()
                if (result != null) {
                    sb.append(result).append('\n')
                } else {
                    break
                }
            }
            // Closing the reader also closes the response body's byte stream.
            br.close()
            return sb.toString()
        }
    }
}
