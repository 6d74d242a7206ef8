package com.dalrarix.main.utils

import android.content.Context
import android.os.Handler
import android.os.Looper
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import kotlin.concurrent.thread

/**
 * Reads the device's advertising id (OAID) through the MSA SDK, whose native library is named by
 * lib and which checks the app certificate saved by loadCert. The SDK is a device service that this
 * build has no copy of: no provider answers, so the callback gets an empty id, which the caller
 * stores and reports as "no id".
 */
class OaidHelper(private val callback: OaidCallback, private val lib: String) {

    interface OaidCallback {
        fun onIdsValid(oaid: String)
    }

    fun init(context: Context) {
        // No provider answers here (see above), so the id is reported empty, after the caller's setup.
        Handler(Looper.getMainLooper()).post { callback.onIdsValid("") }
    }

    companion object {
        private var certName = ""

        private fun certFile(context: Context) = File(context.filesDir, certName)

        /**
         * Keeps the SDK certificate at url in the app's files as name; an existing copy is kept
         * and a failed download leaves none.
         */
        fun loadCert(context: Context, url: String, name: String) {
            certName = name
            val file = certFile(context)
            if (file.exists()) return
            thread(isDaemon = true, name = "oaid-cert") {
                runCatching {
                    val conn = URL(url).openConnection() as HttpURLConnection
                    conn.connectTimeout = 5000
                    conn.readTimeout = 5000
                    try {
                        if (conn.responseCode == HttpURLConnection.HTTP_OK) {
                            val tmp = File(file.path + ".tmp")
                            conn.inputStream.use { input -> tmp.outputStream().use { input.copyTo(it) } }
                            tmp.renameTo(file)
                        }
                    } finally {
                        conn.disconnect()
                    }
                }
            }
        }
    }
}
