/*
 * Serves an in-memory byte array to Media3 as a seekable data source: open starts at the spec's
 * position and reports the bytes left, and read hands them out in order until it returns -1.
 */
package com.dalrarix.common.utils

import android.annotation.SuppressLint
import android.net.Uri
import kotlin.math.min

@SuppressLint("UnsafeOptInUsageError")
class ByteArrayDataSource(
    private val data: ByteArray
) : androidx.media3.datasource.DataSource {

    private var readPosition = 0

    override fun addTransferListener(transferListener: androidx.media3.datasource.TransferListener) {
        // 不处理传输监听器
    }

    override fun read(target: ByteArray, offset: Int, length: Int): Int {
        val remaining = data.size - readPosition
        if (remaining <= 0) return -1

        // Example: 10 bytes, position 7, length 8 copies 3 bytes; the next read returns -1.
        val bytesToRead = min(length, remaining)
        System.arraycopy(data, readPosition, target, offset, bytesToRead)
        readPosition += bytesToRead
        return bytesToRead
    }

    /** The uri of the open spec: the player reads it back after open (null there is an error). */
    private var uri: Uri? = null

    override fun getUri(): Uri? = uri

    override fun open(dataSpec: androidx.media3.datasource.DataSpec): Long {
        uri = dataSpec.uri
        // 设置读取起始位置
        readPosition = dataSpec.position.toInt()
        return (data.size - readPosition).toLong()
    }

    override fun close() {
        // 不需要关闭资源
    }
}
