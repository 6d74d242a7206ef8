/*
 * Sends HTTP calls asynchronously through one shared OkHttp client, with a JSON body for post and
 * put. request is the single entry point: it builds the full URL from a base and a path, collapses
 * repeated slashes, wraps the two lambdas in an ApiCallback, and picks the verb method. Each verb
 * method builds a Request, enqueues it and returns the Call at once.
 */
package com.dalrarix.main.editor.easyinteract

import config.UrlConfig
import app.session.NetworkClient
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

object ApiClient {

    /**
     * Adapts OkHttp's Callback to plain lambdas: a network IOException goes to fail, and any
     * received response, whatever its status code, goes to success.
     */
    class ApiCallback(
        private val fail: () -> Unit,
        private val success: (Any) -> Unit
    ) : Callback {
        override fun onFailure(call: Call, e: IOException) {
            e.printStackTrace()
            fail()
        }

        override fun onResponse(call: Call, response: Response) {
            // Reads the whole body as one string, and passes an empty string when there is no
            // body.
            success(response.body?.string() ?: "")
        }
    }

    private val client = NetworkClient.okHttpClient

    /**
     * 通用请求
     *
     * @param method 请求方式，delete, get, post, put
     * @param url 接口路径
     * @param params 参数
     * @param success 成功回调
     * @param fail 失败回调
     */
    fun request(method: String, url: String, params: String, success: (Any) -> Unit, fail: () -> Unit): Call? {
        val base = UrlConfig.host("api.example")

        var requestUrl = if (!url.startsWith("http://") && !url.startsWith("https://")) base + url else url

        // /去除重复
        val mUrl = requestUrl.replace("/+".toRegex(), "/")

        // 如果path中有http则去除多余的/
        requestUrl = mUrl.replace(":/+".toRegex(), "://")

        val callback = ApiCallback(fail, success)
        // Method names must be lowercase and match exactly; any other value sends nothing and
        // returns null without calling either lambda.
        return when (method) {
            "delete" -> delete(requestUrl, callback)
            "get" -> get(requestUrl, callback)
            "put" -> put(requestUrl, params, callback)
            "post" -> post(requestUrl, params, callback)
            else -> null
        }
    }

    /**
     * Like get, post and put, this returns the enqueued Call, which a caller can cancel.
     */
    fun delete(url: String, callback: Callback): Call {
        val request = Request.Builder()
            .url(url)
            .delete()
            .build()
        val call = client.newCall(request)
        call.enqueue(callback)
        return call
    }

    fun get(url: String, callback: Callback): Call {
        val request = Request.Builder()
            .url(url)
            .build()
        val call = client.newCall(request)
        call.enqueue(callback)
        return call
    }

    fun post(url: String, params: String, callback: Callback): Call {
        // params is sent as the raw body text labelled UTF-8 JSON, and is not checked to be valid
        // JSON.
        val jsonType = "application/json; charset=utf-8".toMediaType()
        val body = params.toRequestBody(jsonType)
        val request = Request.Builder()
            .url(url)
            .post(body)
            .build()
        val call = client.newCall(request)
        call.enqueue(callback)
        return call
    }

    fun put(url: String, params: String, callback: Callback): Call {
        val jsonType = "application/json; charset=utf-8".toMediaType()
        val body = params.toRequestBody(jsonType)
        val request = Request.Builder()
            .url(url)
            .put(body)
            .build()
        val call = client.newCall(request)
        call.enqueue(callback)
        return call
    }
}
