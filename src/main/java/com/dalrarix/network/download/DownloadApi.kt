package com.dalrarix.network.download

import com.dalrarix.network.params.SearchParams
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HEAD
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Streaming
import retrofit2.http.Url

/**
 * 统一下载API
 */
interface DownloadApi {

    /**
     * 文件下载HEAD请求
     */
    @HEAD
    @Streaming
    suspend fun downloadFile(
        @Url url: String
    ): Response<Void>

    /**
     * 根据URL下载文件
     * @param url 文件下载地址
     */
    @Streaming
    @GET
    fun downloadByUrl(
        @Url url: String,
        @Header("Cookie") cookie: String?
    ): Call<ResponseBody>

    /**
     * 导出pdf
     * @param token 验证token
     * @param uuid 导出pdf的id
     */
    @Streaming
    @GET("api/export/pdf/download")
    fun exportPdf(
        @Header("token") token: String,
        @Query("uuid") uuid: String
    ): Call<ResponseBody>

    /**
     * 导出docx文档
     * @param token 验证token
     * @param params 请求参数
     */
    @POST("api/export/docx/ai-search")
    @Streaming
    fun exportDocx(
        @Header("token") token: String,
        @Body params: SearchParams.ExportParams
    ): Call<ResponseBody>
}
