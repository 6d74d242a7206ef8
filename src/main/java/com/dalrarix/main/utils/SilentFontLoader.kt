package com.dalrarix.main.utils

import android.content.Context
import android.graphics.Typeface
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.ConcurrentHashMap

/**
 * Downloads remote fonts in the background, without telling the user, into the app's cache. A
 * typeface is handed out only once its file is there; until then getTypeface returns null and
 * starts the download, so callers keep their default typeface.
 */
class SilentFontLoader private constructor() {
    private val typefaces = ConcurrentHashMap<String, Typeface>()
    private val loading = ConcurrentHashMap<String, Job>()
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** Pending downloads stop when the lifecycle is destroyed; finished fonts stay. */
    fun registerLifecycle(lifecycle: Lifecycle) {
        lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                scope.coroutineContext.cancelChildren()
                loading.clear()
            }
        })
    }

    fun preloadFont(context: Context, url: String) {
        if (typefaces.containsKey(url) || loading.containsKey(url)) return
        val file = fontFile(context, url)
        if (file.exists()) return
        val job = scope.launch(start = CoroutineStart.LAZY) {
            try {
                download(url, file)
            } catch (e: Exception) {
                file.delete()
            } finally {
                loading.remove(url)
            }
        }
        loading[url] = job
        job.start()
    }

    fun getTypeface(context: Context, url: String): Typeface? {
        typefaces[url]?.let { return it }
        val file = fontFile(context, url)
        if (!file.exists()) {
            preloadFont(context, url)
            return null
        }
        return runCatching { Typeface.createFromFile(file) }.getOrNull()?.also { typefaces[url] = it }
    }

    private fun fontFile(context: Context, url: String): File =
        File(File(context.cacheDir, "fonts"), url.substringAfterLast('/').ifEmpty { url.hashCode().toString() })

    private fun download(url: String, file: File) {
        val conn = URL(url).openConnection() as HttpURLConnection
        conn.connectTimeout = 10_000
        conn.readTimeout = 30_000
        try {
            if (conn.responseCode != HttpURLConnection.HTTP_OK) return
            file.parentFile?.mkdirs()
            // Written aside and renamed, so a half-downloaded file is never taken for a font.
            val tmp = File(file.path + ".part")
            conn.inputStream.use { input -> tmp.outputStream().use { input.copyTo(it) } }
            tmp.renameTo(file)
        } finally {
            conn.disconnect()
        }
    }

    companion object {
        @Volatile
        private var instance: SilentFontLoader? = null

        @JvmStatic
        fun getInstance(): SilentFontLoader =
            instance ?: synchronized(this) { instance ?: SilentFontLoader().also { instance = it } }
    }
}
