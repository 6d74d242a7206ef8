/*
 * Streams server files into local File objects as cold Flows of DownloadState, and separately
 * reads a file suffix from a Content-Disposition header. Each public method builds a fresh
 * OkHttpClient through createHttpClient, wraps it in Retrofit, calls DownloadApi synchronously,
 * and copies the body to disk in 64 KB chunks while emitting integer percentages. Every flow ends
 * with flowOn(Dispatchers.IO), so the blocking execute calls and file writes run on IO. Each flow
 * also has a catch that turns any upstream exception into an error value instead of rethrowing it.
 * createHttpClient overwrites the shared customCookieJar on every call.
 */
package com.dalrarix.network.download

import config.UrlConfig
import app.session.NetworkClient
import com.dalrarix.framework.ext.gsonLenient
import com.dalrarix.framework.utils.NetworkHelper
import com.dalrarix.network.base.CachedDns
import com.dalrarix.network.base.SessionCookieJar
import com.dalrarix.network.callback.CustomConverterFactory
import com.dalrarix.network.interceptor.HeaderInterceptor
import com.dalrarix.network.interceptor.TidCookieInterceptor
import com.dalrarix.network.interceptor.RequestEnvironment
import com.dalrarix.network.interceptor.ShareParamInterceptor
import com.dalrarix.network.response.BaseResponse
import com.dalrarix.network.params.SearchParams
import app.AppHolder
import errors.ApiException
import errors.ErrorCode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import log.LogUtil
import okhttp3.ConnectionPool
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import retrofit2.Retrofit
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.URLDecoder
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern

object DownloadManager {
    /**
     * Emits DownloadProgress values then one DownloadSuccess, or a single DownloadError, and
     * nothing runs until collected. The cookie reaches the request only when it is non-blank and
     * DownloadCookieHelper.isTrustedUrl(url) returns true; an untrusted url with any cookie gives
     * effectiveCookie = null.
     */
    fun downloadFile(
        url: String,
        file: File,
        allowShare: Boolean = true,
        cookie: String? = null
    ): Flow<DownloadState> = flow {
        // 基于传入的cookie动态重建client
        val effectiveCookie = if (cookie.isNullOrBlank()) {
            null
        } else if (DownloadCookieHelper.isTrustedUrl(url)) {
            cookie
        } else {
            null
        }
        // The raw cookie argument, not effectiveCookie, decides whether createHttpClient installs
        // ExplicitCookieJar and CookieFilterInterceptor.
        val client = createHttpClient(allowShare, cookie)
        val retrofit = Retrofit.Builder()
            .client(client)
            .baseUrl(UrlConfig.host("files.portal.example"))
            .build()
        val response = retrofit.create(DownloadApi::class.java)
            .downloadByUrl(url, effectiveCookie)
            .execute()
        val body = response.body()
        // A non-2xx status or a null body both end the flow here with one error, before any file
        // is opened.
        if (!response.isSuccessful || body == null) {
            val errorJson = response.errorBody()?.string()
            if (errorJson != null) {
                // The error body is parsed leniently as BaseResponse; if parsing throws, the
                // exception reaches the catch below and is emitted as DownloadError instead.
                val msg = gsonLenient.fromJson(errorJson, BaseResponse::class.java).errMsg
                emit(DownloadState.DownloadError(Throwable(msg)))
            } else {
                emit(DownloadState.DownloadError(IOException(response.toString())))
            }
            return@flow
        }
        val contentType = body.contentType()
        // A successful status can still carry a JSON payload: any content type containing "json",
        // such as application/json;charset=UTF-8, is treated as failure, and its errMsg is
        // emitted, with the default text used when errMsg is empty.
        if (contentType != null && contentType.toString().contains("json")) {
            val json = body.string()
            val msg = gsonLenient.fromJson(json, BaseResponse::class.java).errMsg
                .ifEmpty { "下载失败，请稍后再试" }
            emit(DownloadState.DownloadError(Throwable(msg)))
            return@flow
        }
        // contentLength is -1 when the server sends no length, and it is the divisor for every
        // progress value below.
        val contentLength = body.contentLength()
        var totalBytesRead = 0L
        var lastProgress = 0
        var lastUpdateTime = System.currentTimeMillis()
        var bytesReadInLastSecond = 0L
        FileOutputStream(file).use { output ->
            body.byteStream().use { input ->
                val bufferSize = 64 * 1024 // 64 KB buffer size
                val buffer = ByteArray(bufferSize)

                var bytesRead: Int
                // also assigns the read count before the comparison, so the loop stops only at end
                // of stream (-1); read may return fewer bytes than the buffer holds, which is why
                // write uses bytesRead.
                while (input.read(buffer).also { bytesRead = it } != -1) {
                    output.write(buffer, 0, bytesRead)
                    totalBytesRead += bytesRead
                    bytesReadInLastSecond += bytesRead

                    // Truncated percent of bytes written, e.g. 65 536 of 200 000 bytes gives
                    // 32.768 and then 32; it is emitted only when it rises above the last emitted
                    // value, so several chunks within one percent give a single event.
                    val currentProgress = (totalBytesRead.toFloat() / contentLength * 100).toInt()
                    if (currentProgress > lastProgress) {
                        emit(DownloadState.DownloadProgress(currentProgress))
                        lastProgress = currentProgress
                    }

                    // calculate download speed
                    val currentTime = System.currentTimeMillis()
                    // Speed is logged at most once per second of wall time: with 1 200 ms elapsed
                    // and 3 145 728 bytes read, timeElapsed is 1.2 and downloadSpeed is 2 621 440
                    // B/s, logged as 2.50 MB/s.
                    if (currentTime - lastUpdateTime >= 1000) {
                        val timeElapsed = (currentTime - lastUpdateTime) / 1000.0f
                        val downloadSpeed = bytesReadInLastSecond / timeElapsed
                        LogUtil.debug("当前下载速度: ${formatSpeed(downloadSpeed)}")

                        // Resetting both values starts the next measurement window from this
                        // chunk.
                        lastUpdateTime = currentTime
                        bytesReadInLastSecond = 0
                    }
                }
            }
        }
        // Reached only after use has closed both streams, so collectors see success after the
        // output file is closed.
        emit(DownloadState.DownloadSuccess(file))
    }.catch { emit(DownloadState.DownloadError(it)) }
        .flowOn(Dispatchers.IO)

    /**
     * Requests a PDF export for uuid with the token from RequestEnvironment and saves it to file
     * using the same progress and speed loop as downloadFile; its client gets no explicit cookie.
     */
    suspend fun downloadPdf(
        uuid: String,
        file: File,
    ): Flow<DownloadState> = flow {
        val retrofit = Retrofit.Builder()
            .client(createHttpClient())
            .baseUrl(UrlConfig.host("files.portal.example"))
            .build()
        val captchaToken = RequestEnvironment.encryptCaptchaPayload()
        val downloadApi = retrofit.create(DownloadApi::class.java)
        val response = downloadApi.exportPdf(captchaToken, uuid).execute()
        // A failure is reported from response.toString() only, without reading the error body, and
        // a JSON content type on success is not checked.
        if (!response.isSuccessful) {
            emit(DownloadState.DownloadError(IOException(response.toString())))
            return@flow
        }
        // A null body on a successful response makes this assertion throw, which the catch turns
        // into DownloadError.
        val body = response.body()!!

        val contentLength = body.contentLength()
        var totalBytesRead = 0L
        var lastProgress = 0
        var lastUpdateTime = System.currentTimeMillis()
        var bytesReadInLastSecond = 0L
        FileOutputStream(file).use { output ->
            body.byteStream().use { input ->
                val bufferSize = 64 * 1024 // 64 KB buffer size
                val buffer = ByteArray(bufferSize)

                var bytesRead: Int
                while (input.read(buffer).also { bytesRead = it } != -1) {
                    output.write(buffer, 0, bytesRead)
                    totalBytesRead += bytesRead
                    bytesReadInLastSecond += bytesRead

                    val currentProgress = (totalBytesRead.toFloat() / contentLength * 100).toInt()
                    if (currentProgress > lastProgress) {
                        emit(DownloadState.DownloadProgress(currentProgress))
                        lastProgress = currentProgress
                    }

                    // calculate download speed
                    val currentTime = System.currentTimeMillis()
                    if (currentTime - lastUpdateTime >= 1000) {
                        val timeElapsed = (currentTime - lastUpdateTime) / 1000.0f
                        val downloadSpeed = bytesReadInLastSecond / timeElapsed
                        LogUtil.debug("当前下载速度: ${formatSpeed(downloadSpeed)}")

                        lastUpdateTime = currentTime
                        bytesReadInLastSecond = 0
                    }
                }
            }
        }
        emit(DownloadState.DownloadSuccess(file))
    }.catch { emit(DownloadState.DownloadError(it)) }
        .flowOn(Dispatchers.IO)

    /**
     * Exports a Word document described by exportParams and saves it to file; only this builder
     * registers CustomConverterFactory, which Retrofit consults when converting exportDocx
     * arguments or results.
     */
    suspend fun downloadWord(
        exportParams: SearchParams.ExportParams,
        file: File,
    ): Flow<DownloadState> = flow {
        val retrofit = Retrofit.Builder()
            .client(createHttpClient())
            .baseUrl(UrlConfig.host("files.portal.example"))
            .addConverterFactory(CustomConverterFactory())
            .build()
        val captchaToken = RequestEnvironment.encryptCaptchaPayload()
        val downloadApi = retrofit.create(DownloadApi::class.java)
        val response = downloadApi
            .exportDocx(
                token = captchaToken,
                params = exportParams
            ).execute()
        if (!response.isSuccessful) {
            emit(DownloadState.DownloadError(IOException(response.toString())))
            return@flow
        }
        val body = response.body()!!

        val contentLength = body.contentLength()
        var totalBytesRead = 0L
        var lastProgress = 0
        var lastUpdateTime = System.currentTimeMillis()
        var bytesReadInLastSecond = 0L
        FileOutputStream(file).use { output ->
            body.byteStream().use { input ->
                val bufferSize = 64 * 1024 // 64 KB buffer size
                val buffer = ByteArray(bufferSize)

                var bytesRead: Int
                while (input.read(buffer).also { bytesRead = it } != -1) {
                    output.write(buffer, 0, bytesRead)
                    totalBytesRead += bytesRead
                    bytesReadInLastSecond += bytesRead

                    val currentProgress = (totalBytesRead.toFloat() / contentLength * 100).toInt()
                    if (currentProgress > lastProgress) {
                        emit(DownloadState.DownloadProgress(currentProgress))
                        lastProgress = currentProgress
                    }

                    // calculate download speed
                    val currentTime = System.currentTimeMillis()
                    if (currentTime - lastUpdateTime >= 1000) {
                        val timeElapsed = (currentTime - lastUpdateTime) / 1000.0f
                        val downloadSpeed = bytesReadInLastSecond / timeElapsed
                        LogUtil.debug("当前下载速度: ${formatSpeed(downloadSpeed)}")

                        lastUpdateTime = currentTime
                        bytesReadInLastSecond = 0
                    }
                }
            }
        }
        emit(DownloadState.DownloadSuccess(file))
    }.catch { emit(DownloadState.DownloadError(it)) }
        .flowOn(Dispatchers.IO)

    /**
     * Fails fast with ApiException(NETWORD_ERROR) when the device reports no internet capability,
     * before any connection attempt; inside the download flows this exception becomes
     * DownloadError.
     */
    class HostRewriteInterceptor : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            if (!NetworkHelper.hasInternetCapability(AppHolder.getContext())) {
                throw ApiException(ErrorCode.NETWORD_ERROR)
            }
            val originalRequest = chain.request()
            val oldUrl = originalRequest.url.toString()
            val method = originalRequest.method

            // Only requests that NetworkClient.isFileRequest accepts for this URL and method have
            // the portal host swapped for the files host; replace changes every occurrence of that
            // host string in the full URL, query included.
            val newUrl = if (NetworkClient.isFileRequest(oldUrl, method)) {
                oldUrl.replace(UrlConfig.host("portal.example"), UrlConfig.host("files.portal.example"))
            } else {
                oldUrl
            }

            val newRequest = originalRequest.newBuilder().url(newUrl).build()

            return chain.proceed(newRequest)
        }
    }

    /**
     * Strips the Cookie header from requests whose URL isTrustedUrl rejects. It is added as a
     * network interceptor, so it runs after OkHttp has filled Cookie from the cookie jar and also
     * sees each redirected request.
     */
    class CookieFilterInterceptor : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            val originalRequest = chain.request()
            val requestUrl = originalRequest.url.toString()
            val newRequest = if (!DownloadCookieHelper.isTrustedUrl(requestUrl)) {
                originalRequest.newBuilder().removeHeader("Cookie").build()
            } else {
                originalRequest
            }
            return chain.proceed(newRequest)
        }
    }

    /**
     * Builds a new client and a new SessionCookieJar per call and stores the jar in
     * customCookieJar. Application interceptors run in the order added: TidCookieInterceptor,
     * HeaderInterceptor, ShareParamInterceptor when allowShare is true, then
     * HostRewriteInterceptor, which therefore sees the URL after the others. Each client gets its
     * own ConnectionPool keeping up to 10 idle connections for 5 minutes.
     */
    private fun createHttpClient(allowShare: Boolean = true, cookie: String? = null): OkHttpClient {
        val jar = com.dalrarix.network.base.SessionCookieJar()
        customCookieJar = jar
        val builder = OkHttpClient.Builder()
            .dns(CachedDns.getInstance())
            .connectTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .connectionPool(ConnectionPool(10, 5, TimeUnit.MINUTES))
            .cookieJar(
                if (cookie != null) ExplicitCookieJar(jar, cookie)
                else jar
            )
            .addInterceptor(TidCookieInterceptor())
            .addInterceptor(HeaderInterceptor(true))
        if (allowShare) {
            builder.addInterceptor(ShareParamInterceptor())
        }
        builder.addInterceptor(HostRewriteInterceptor())
        // Cookie过滤：当指定了cookie时，只向本站域名发送Cookie
        if (cookie != null) {
            builder.addNetworkInterceptor(CookieFilterInterceptor())
        }
        return builder.build()
    }

    /**
     * Reading this before any createHttpClient call throws UninitializedPropertyAccessException;
     * afterwards it holds the jar of the latest client built, not of a particular download.
     */
    lateinit var customCookieJar: SessionCookieJar

    /**
     * Returns only the text after the last dot of the decoded name: for attachment;
     * filename="report.final.pdf" group 2 is report.final.pdf and the result is pdf, while a name
     * with no dot gives an empty string.
     */
    private fun parseFileName(disposition: String): String {
        val pattern =
            Pattern.compile("filename\\*=UTF-8''(.+)|filename=\"?([^\";]+)\"?") // 优先匹配UTF-8编码的文件名
        val matcher = pattern.matcher(disposition)
        if (matcher.find()) {
            // find takes the earliest match in the header; group 1 is set for the
            // filename*=UTF-8'' form and group 2 for the plain or quoted form, and only one of
            // them is non-null.
            val encoded = matcher.group(1) ?: matcher.group(2)
            // URLDecoder also turns + into a space, so a plain name like a+b.pdf decodes to "a
            // b.pdf"; the suffix changes only if it contains + or %.
            val fileName = URLDecoder.decode(encoded, "UTF-8") //url解码
            return fileName.substringAfterLast('.', "")//获取后缀
        } else {
            throw IOException("Filename not found in Content-Disposition")
        }
    }

    /**
     * Picks the largest 1024-based unit the value reaches, with two decimals: 1 536 gives 1.50
     * KB/s, 1 048 576 gives 1.00 MB/s, 512 gives 512.00 B/s.
     */
    private fun formatSpeed(bytesPerSecond: Float): String {
        return when {
            bytesPerSecond >= 1024 * 1024 -> "%.2f MB/s".format(bytesPerSecond / (1024 * 1024))
            bytesPerSecond >= 1024 -> "%.2f KB/s".format(bytesPerSecond / 1024)
            else -> "%.2f B/s".format(bytesPerSecond)
        }
    }

    /**
     * Calls downloadFile on the portal host and uses only its Content-Disposition header to emit
     * Result.success with parseFileName's extension; a missing or unmatched header, or a network
     * error, arrives as Result.failure through catch.
     */
    suspend fun fetchFileSuffix(url: String): Flow<Result<String>> = flow {
        val retrofit = Retrofit.Builder()
            .client(createHttpClient())
            .baseUrl(UrlConfig.host("portal.example"))
            .build()
        val api = retrofit.create(DownloadApi::class.java)
        val response = api.downloadFile(url)
        // 提取后缀
        val contentDisposition = response.headers()["Content-Disposition"]
        val suffix =
            contentDisposition?.let { parseFileName(it) }
                ?: throw IOException("Content-Disposition not found")
        emit(Result.success(suffix))
    }.catch { emit(Result.failure(it)) }.flowOn(Dispatchers.IO)
}
