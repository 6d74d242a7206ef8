/*
 * Downloads a cover image for Glide into the app's cache "cover" folder and hands it back as an
 * InputStream. loadData picks the target file, then loadDataInner starts a DownloadManager flow in
 * an IO coroutine scope and feeds its states to FileDownloadCollector. The collector opens the
 * finished file, or restarts the download through startLoadData while retries remain. A wrapping
 * callback remembers the opened stream so cleanup can close it, and cancel stops the scope.
 */
package com.dalrarix.glide.fetcher

import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.data.DataFetcher
import com.dalrarix.framework.utils.AppGlobals
import com.dalrarix.network.download.DownloadManager
import image.AvatarGlideKey
import java.io.File
import java.io.IOException
import java.io.InputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class FileDataFetcher(internal val model: AvatarGlideKey) : DataFetcher<InputStream> {

    private val scope =
        CoroutineScope(Dispatchers.IO)

    /**
     * Written on an IO thread when data is ready and read by cleanup on Glide's thread.
     */
    @Volatile
    private var stream: InputStream? = null
    override fun loadData(priority: Priority, callback: DataFetcher.DataCallback<in InputStream>) {
        val dir = File(AppGlobals.application.cacheDir.toString() + "/cover")
        if (!dir.exists()) {
            // mkdir also returns false when another load made the folder in between, so existence
            // is checked again before failing.
            if (!dir.mkdir()) {
                if (!dir.exists()) {
                    callback.onLoadFailed(IllegalStateException("make cover dir failed"))
                    return
                }
            }
        }

        val file = File(dir.absolutePath + "/" + model.fileName())
        loadDataInner(file, callback)
    }

    /**
     * Entry point the collector uses to retry into the same file.
     */
    internal fun startLoadData(file: File, callback: DataFetcher.DataCallback<in InputStream>){
        loadDataInner(file, callback)
    }

    private fun loadDataInner(file: File, callback: DataFetcher.DataCallback<in InputStream>){
        // Records the stream before passing it on, so cleanup can close it.
        val tracking = object : DataFetcher.DataCallback<InputStream> {
            override fun onDataReady(data: InputStream?) {
                stream = data
                callback.onDataReady(data)
            }

            override fun onLoadFailed(e: Exception) {
                callback.onLoadFailed(e)
            }
        }
        // A cancelled scope stops the download, and the collector then ignores any later states.
        scope.launch {
            DownloadManager
                .downloadFile(model.url(), file)
                .collect(FileDownloadCollector(this, tracking, file, this@FileDataFetcher))
        }
    }

    override fun cleanup() {
        try {
            // Closing errors are ignored because the data is no longer needed.
            stream?.close()
        } catch (e: IOException) {
            // Ignored.
        }
        stream = null
    }



    override fun cancel() {
        scope.cancel()
    }

    override fun getDataClass(): Class<InputStream> {
        return InputStream::class.java
    }

    override fun getDataSource(): DataSource {
        // Reported as remote because the bytes come from a download.
        return DataSource.REMOTE
    }
}
