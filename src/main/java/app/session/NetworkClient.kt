/*
 * Builds one shared OkHttpClient and a Retrofit instance on top of it, from which service
 * interfaces are created. Every request passes through a fixed chain of interceptors. One of them
 * sends upload and download calls to the file host instead of the main host, picking them by URL
 * fragment and HTTP method from uploadOrDownloadApis. A network interceptor copies sid cookies
 * from responses into the SessionCookieJar that buildOkHttpClient keeps in customCookieJar.
 * Property order matters: okHttpClient must be built before retrofit reads it, and customCookieJar
 * exists only once buildOkHttpClient has run.
 */
package app.session

import config.UrlConfig
import android.util.Log
import app.AppHolder
import com.dalrarix.network.base.CachedDns
import com.dalrarix.network.base.SessionCookieJar
import com.dalrarix.network.callback.CustomConverterFactory
import com.dalrarix.network.interceptor.AuthInterceptor
import com.dalrarix.network.interceptor.DeviceInfoInterceptor
import com.dalrarix.network.interceptor.HeaderInterceptor
import com.dalrarix.network.interceptor.ShareParamInterceptor
import com.dalrarix.network.interceptor.TidCookieInterceptor
import com.dalrarix.network.interceptor.TimeoutInterceptor
import okhttp3.ConnectionPool
import okhttp3.Cookie
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import java.util.concurrent.TimeUnit

object NetworkClient {

    /**
     * Set by each buildOkHttpClient call. CookieSaveInterceptor reads it at request time, so it
     * writes to the jar from the most recent call.
     */
    private lateinit var customCookieJar: SessionCookieJar

    // 文件域名路由规则
    private val uploadOrDownloadApis = listOf(
        UploadOrDownloadApi(prefixPath = "api/book/addLocalFile", suffixPath = null, method = "PUT"),
        UploadOrDownloadApi(prefixPath = null, suffixPath = "cover-image", method = "POST"),       // 封面上传
        UploadOrDownloadApi(prefixPath = "api/uploadImage", suffixPath = null, method = "POST"),
        UploadOrDownloadApi(prefixPath = "api/file/", suffixPath = null, method = "PUT"),
        UploadOrDownloadApi(prefixPath = "api/activity/solve-problem", suffixPath = null, method = "PUT"),
        UploadOrDownloadApi(prefixPath = null, suffixPath = "chunk/upload", method = "PUT"),
        UploadOrDownloadApi(prefixPath = null, suffixPath = "download", method = "GET"),
        UploadOrDownloadApi(prefixPath = null, suffixPath = "api/export/docx/ai-search", method = "POST"),
        UploadOrDownloadApi(prefixPath = "api/export/pdf/download", suffixPath = null, method = "GET"),
        UploadOrDownloadApi(prefixPath = "api/tts", suffixPath = null, method = "POST"),
        UploadOrDownloadApi(prefixPath = "api/ppt/config", suffixPath = null, method = "GET"),
    )

    /**
     * Both paths are matched with a plain substring test, not by position. A null path is not
     * checked, and method is compared ignoring case.
     */
    data class UploadOrDownloadApi(
        val prefixPath: String? = null,  // URL 路径中包含的路径片段
        val suffixPath: String? = null,  // URL 路径中包含的路径片段
        val method: String
    )

    // 检查请求是否需要路由到文件域名
    fun isFileRequest(requestUrl: String, method: String): Boolean {
        // Returns true on the first rule whose fragment appears anywhere in the URL with the same
        // method. For example, ".../api/file/42" with "put" matches but with GET does not, and any
        // GET URL containing "download" matches.
        var matched = false
        for (config in uploadOrDownloadApis) {
            // 检查路径包含关系
            if (config.prefixPath != null) {
                if (requestUrl.contains(config.prefixPath)
                    && method.equals(config.method, ignoreCase = true)
                ) {
                    matched = true
                    break
                }
            }
            if (config.suffixPath != null) {
                if (requestUrl.contains(config.suffixPath)
                    && method.equals(config.method, ignoreCase = true)
                ) {
                    matched = true
                    break
                }
            }
        }

        return matched
    }


    val okHttpClient = buildOkHttpClient()

    /**
     * Must stay below okHttpClient: object properties initialize in declaration order, and this
     * one hands okHttpClient to Retrofit.
     */
    private val retrofit = Retrofit.Builder()
        .client(okHttpClient)
        .baseUrl(UrlConfig.host("app.example"))
        .addConverterFactory(CustomConverterFactory())
        .build()

    // 创建服务
    fun <T> createService(apiService: Class<T>): T {
        return retrofit.create(apiService)
    }

    private fun rewriteFileHost(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val url = chain.request().url.toString()
        // Replaces every occurrence of the main host text in the whole URL string with the file
        // host text; a URL without it passes through unchanged.
        val rewriteUrl = if (isFileRequest(url, originalRequest.method)) {
            // 改写 URL
            url.replace(UrlConfig.host("app.example"), UrlConfig.host("files.app.example"))
        } else {
            url
        }
        // 创建新请求
        val newRequest = originalRequest.newBuilder().url(rewriteUrl).build()
        return chain.proceed(newRequest)
    }

    private fun logMessage(message: String) {
        Log.i("okhttp", "data:$message")
    }


    // Cookie同步拦截器
    private class CookieSaveInterceptor : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            // As a network interceptor it sees each response as it comes from the server,
            // including each redirect hop.
            val response = chain.proceed(chain.request())

            // Only headers containing the substring "sid=" are parsed. Cookie.parse gives null for
            // an unparsable header, and cookies with an empty value are not saved.
            response.headers("set-cookie").forEach { cookieHeader ->
                if (cookieHeader.contains("sid=")) {
                    Cookie.parse(chain.request().url, cookieHeader)?.let { cookie ->
                        if (cookie.value.isNotEmpty()) {
                            customCookieJar.saveFromResponse(chain.request().url, listOf(cookie))
                        }
                    }
                }
            }
            return response
        }
    }

    // 构建OkHttpClient
    fun buildOkHttpClient(): OkHttpClient {
        customCookieJar = SessionCookieJar()

        // 日志拦截器
        val loggingInterceptor = HttpLoggingInterceptor { message ->
            logMessage(message)
        }.apply {
            // Debug builds log full headers and bodies; other builds log only the request and
            // response lines.
            level = when {
                AppHolder.isDebug() -> HttpLoggingInterceptor.Level.BODY
                else -> HttpLoggingInterceptor.Level.BASIC
            }
        }

        // The pool keeps at most 5 idle connections, each for up to 5 minutes. Application
        // interceptors run in the order added, so the host rewrite sees the changes made by the
        // first three. The logging interceptor, added last, logs the request as all the others
        // left it.
        return OkHttpClient.Builder()
            // 连接池管理
            .connectionPool(ConnectionPool(5, 5, TimeUnit.MINUTES))
            // 自定义拦截器添加
            .addInterceptor(TidCookieInterceptor())
            .addInterceptor(ShareParamInterceptor())
            .addInterceptor(TimeoutInterceptor())
            .connectTimeout(60, TimeUnit.SECONDS) // 连接超时时间
            .dns(CachedDns.getInstance())
            .writeTimeout(60, TimeUnit.SECONDS) // 写入超时时间
            .readTimeout(60, TimeUnit.SECONDS) // 读取超时时间
            .cookieJar(customCookieJar)
            .addInterceptor { chain ->
                rewriteFileHost(chain)
            }
            .addInterceptor(HeaderInterceptor())
            .addInterceptor(DeviceInfoInterceptor())
            .addInterceptor(AuthInterceptor())
            .addNetworkInterceptor(CookieSaveInterceptor())
            .addInterceptor(loggingInterceptor)              // 最后打印日志
            .build()
    }

}
