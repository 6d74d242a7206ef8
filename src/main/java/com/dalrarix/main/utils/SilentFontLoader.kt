package com.dalrarix.main.utils

import android.content.Context
import android.graphics.Typeface
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import log.LogUtil
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Loads remote fonts without blocking or failing the caller: getTypeface returns the font once it
 * sits in the cache folder and null until then, while the download runs in the background.
 */
class SilentFontLoader private constructor() {

    private val client = OkHttpClient()
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    private val typefaces = ConcurrentHashMap<String, Typeface>()
    private val loading = ConcurrentHashMap<String, Job>()

    private fun fontFile(context: Context, url: String): File =
        File(File(context.cacheDir, "fonts"), url.substringAfterLast('/').ifEmpty { url.hashCode().toString() })

    /**
     * The font at url, or null while it is still loading or when it can't be had.
     */
    fun getTypeface(context: Context, url: String): Typeface? {
        typefaces[url]?.let { return it }
        val file = fontFile(context, url)
        if (file.exists()) {
            runCatching { Typeface.createFromFile(file) }.getOrNull()?.let {
                typefaces[url] = it
                return it
            }
        }
        preloadFont(context, url)
        return null
    }

    /**
     * Downloads the font into the cache folder once; a download already running is not repeated.
     */
    fun preloadFont(context: Context, url: String) {
        val file = fontFile(context.applicationContext, url)
        if (file.exists() || loading.containsKey(url)) return
        loading[url] = scope.launch {
            try {
                client.newCall(Request.Builder().url(url).build()).execute().use { response ->
                    val body = response.body
                    if (response.isSuccessful && body != null) {
                        file.parentFile?.mkdirs()
                        val tmp = File(file.path + ".tmp")
                        tmp.outputStream().use { body.byteStream().copyTo(it) }
                        tmp.renameTo(file)
                    }
                }
            } catch (e: Throwable) {
                LogUtil.error("preloadFont $url", e)
            } finally {
                loading.remove(url)
            }
        }
    }

    /**
     * Downloads still running stop when the lifecycle is destroyed.
     */
    fun registerLifecycle(lifecycle: Lifecycle) {
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                scope.coroutineContext.cancelChildren()
                loading.clear()
            }
        })
    }

    companion object {
        private val sharedInstance by lazy { SilentFontLoader() }

        fun getInstance(): SilentFontLoader = sharedInstance
    }
}
