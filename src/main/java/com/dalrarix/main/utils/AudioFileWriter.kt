/*
 * Records PCM audio into a WAV file in three steps. Construction recreates the file and writes a
 * 44-byte header whose size fields are zero. writeData appends raw sample bytes and counts them in
 * totalAudioLength. close then flushes the stream and patches the two length fields in place
 * through RandomAccessFile. Calls must come in that order, and writeData after close throws. If
 * construction or closing fails, closeAndDeleteIncomplete releases the stream and removes the file
 * when it is shorter than the header plus the counted data.
 */
package com.dalrarix.main.utils

import android.util.Log
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.RandomAccessFile

/**
 * WAV文件写入器，负责写入音频数据，格式为PCM。
 * 支持实时写入并动态更新WAV头。
 * 初始化和关闭时校验文件大小；关闭时使用 RandomAccessFile 更新头部。
 */
class AudioFileWriter(
    private val file: File,
    private val sampleRate: Int,
    private val channels: Int = 1,
    private val bitsPerSample: Int = 16
) {
    /**
     * Null before init opens it, and again after close or cleanup; writeData treats null as an
     * error.
     */
    private var outputStream: FileOutputStream? = null
    /**
     * Bytes accepted by writeData so far, not counting the header; close writes this into both
     * header length fields and compares the file length with 44 plus this value.
     */
    private var totalAudioLength: Long = 0
    /**
     * Set in close's finally block, so it becomes true even when closing throws; after that,
     * writeData fails and close returns at once.
     */
    private var closed = false

    /**
     * Any failure here is logged, cleaned up and rethrown, so a constructed object has an open
     * stream and a file holding exactly the 44-byte header.
     */
    init {
        try {
            Log.d(TAG, "开始初始化，文件路径: ${file.absolutePath}")
            // 确保目录存在
            file.parentFile?.mkdirs()
            // 删除旧文件（如果存在）
            if (file.exists()) {
                // The delete result is not checked; if an old file survives, createNewFile adds
                // nothing, the append-mode stream writes after the old content, and the size check
                // below throws.
                file.delete()
                Log.d(TAG, "已删除旧文件")
            }
            file.createNewFile()
            // 以追加模式打开（文件刚新建，内容为空）
            outputStream = FileOutputStream(file, true)
            // 写入初始头（totalDataLen=0）
            writeHeader(0)
            // 验证头文件大小：必须是 44 字节（WAV 标准头）
            outputStream?.flush()
            // flush runs first so the length read includes the header bytes; 44 is the RIFF part
            // (12) plus the fmt chunk (24) plus the data chunk header (8).
            val initialSize = file.length()
            Log.d(TAG, "初始化完成，文件大小: $initialSize bytes (期望: 44)")
            if (initialSize != 44L) {
                throw IOException("WAV 头写入失败，期望 44 字节，实际 $initialSize 字节")
            }
        } catch (e: Exception) {
            Log.e(TAG, "初始化失败", e)
            // totalAudioLength is still 0 here, so cleanup deletes the file only when it holds
            // fewer than 44 bytes.
            closeAndDeleteIncomplete()
            throw e
        }
    }

    companion object {
        private const val TAG = "AudioFileWriter"
    }

    /**
     * 写入音频数据
     * @param buffer 音频数据缓冲区
     * @param length 要写入的数据长度
     */
    fun writeData(buffer: ByteArray, length: Int) {
        if (closed) throw IOException("AudioFileWriter 已关闭")
        val os = outputStream ?: throw IOException("输出流为空")
        try {
            // Only the first length bytes of buffer are written, so a reused read buffer can be
            // passed with its filled count; totalAudioLength grows only after the write returns,
            // so a failed write is not counted.
            os.write(buffer, 0, length)
            totalAudioLength += length
            Log.d(TAG, "已写入 $length 字节，累计 $totalAudioLength 字节")
        } catch (e: Exception) {
            Log.e(TAG, "写入数据失败", e)
            throw IOException("写入数据失败: ${e.message}", e)
        }
    }

    /**
     * 关闭文件输出流，并更新WAV头信息。
     * 使用状态验证，确保文件完整性。
     */
    fun close() {
        // A second close does nothing, so close can be called from both normal and error paths.
        if (closed) {
            Log.d(TAG, "文件已经关闭，跳过")
            return
        }
        try {
            Log.d(TAG, "开始关闭文件，累计数据: $totalAudioLength 字节")
            val os = outputStream
            if (os != null) {
                // The stream is closed before the header is patched, so the length check and the
                // RandomAccessFile writes see every appended byte.
                os.flush()
                os.close()
            }
            outputStream = null
            // 验证文件大小是否匹配
            val actualSize = file.length()
            Log.d(TAG, "关闭流后文件大小: $actualSize bytes")
            val expectedSize = 44 + totalAudioLength
            // A mismatch is only logged, and the header is still written from the counted length;
            // for example, 32000 counted bytes give ChunkSize 32036 and Subchunk2Size 32000
            // whatever the actual size.
            if (actualSize != expectedSize) {
                Log.w(TAG, "文件大小不符，期望: $expectedSize, 实际: $actualSize")
            }

            // 更新最终头信息
            updateHeader(totalAudioLength)

            Log.d(TAG, "文件关闭成功，最终大小: ${file.length()} bytes")
        } catch (e: Exception) {
            Log.e(TAG, "关闭文件失败", e)
            // Cleanup deletes the file only when it is shorter than 44 plus the counted bytes, so
            // a file that holds all its data but failed the header update is kept.
            closeAndDeleteIncomplete()
            throw IOException("关闭失败: ${e.message}", e)
        } finally {
            closed = true
        }
    }

    /**
     * 强制关闭并删除不完整的文件。
     */
    private fun closeAndDeleteIncomplete() {
        try {
            outputStream?.flush()
            outputStream?.close()
        } catch (e: Exception) {
            Log.w(TAG, "关闭流时出错: ${e.message}")
        } finally {
            outputStream = null
            // The length threshold keeps a file that reached its expected size and removes a
            // shorter one; clearing outputStream makes any later writeData throw instead of using
            // a closed stream.
            if (file.exists() && file.length() < 44 + totalAudioLength) {
                file.delete()
            }
        }
    }

    /**
     * 写入WAV头。
     */
    private fun writeHeader(totalDataLen: Long) {
        val channelsInt = channels
        val bitsPerSampleInt = bitsPerSample
        // With 16000 Hz, 1 channel and 16 bits, byteRate is 16000 * 1 * 16 / 8 = 32000 bytes per
        // second, and BlockAlign below is 1 * 16 / 8 = 2 bytes per frame.
        val byteRate = sampleRate * channelsInt * bitsPerSampleInt / 8
        val totalAudioLen = totalDataLen

        // The whole header is built in memory and written in one call, so the file grows by
        // exactly 44 bytes, which the size check in init depends on.
        val buffer = ByteArray(44)
        val bb = buffer

        // RIFF chunk
        writeAscii(bb, 0, "RIFF")
        // ChunkSize counts everything after the RIFF id and size fields: the 36 remaining header
        // bytes plus the data, so it is 36 at init.
        writeInt32LE(bb, 4, (36 + totalAudioLen).toInt())
        writeAscii(bb, 8, "WAVE")

        // fmt chunk
        writeAscii(bb, 12, "fmt ")
        writeInt32LE(bb, 16, 16)  // Subchunk1Size for PCM
        writeInt16LE(bb, 20, 1)   // AudioFormat: PCM (1)
        writeInt16LE(bb, 22, channelsInt)  // NumChannels
        writeInt32LE(bb, 24, sampleRate)  // SampleRate
        writeInt32LE(bb, 28, byteRate)    // ByteRate
        writeInt16LE(bb, 32, channelsInt * bitsPerSampleInt / 8)  // BlockAlign
        writeInt16LE(bb, 34, bitsPerSampleInt)  // BitsPerSample

        // data chunk
        writeAscii(bb, 36, "data")
        // Zero at init; updateHeader later overwrites offsets 4 and 40 with the final values.
        writeInt32LE(bb, 40, totalAudioLen.toInt())  // Subchunk2Size

        outputStream?.write(bb)
    }

    /**
     * 更新WAV头信息。
     * 使用 RandomAccessFile 直接修改文件中的头部字段。
     */
    private fun updateHeader(totalAudioLen: Long) {
        try {
            // Only offsets 4 and 40 are rewritten, each as 4 little-endian bytes, and the rest of
            // the header from writeHeader is left as it was; use closes the file even when a write
            // throws.
            RandomAccessFile(file, "rw").use { raf ->
                // 更新 ChunkSize (offset 4: (totalAudioLen + 36))
                raf.seek(4)
                val chunkSize = (36 + totalAudioLen).toInt()
                writeInt32ToFile(raf, chunkSize)

                // 更新 Subchunk2Size (offset 40: totalAudioLen)
                raf.seek(40)
                writeInt32ToFile(raf, totalAudioLen.toInt())

                Log.d(TAG, "WAV 头已更新，数据长度: $totalAudioLen")
            }
        } catch (e: Exception) {
            Log.e(TAG, "更新 WAV 头失败", e)
            throw IOException("更新 WAV 头失败: ${e.message}", e)
        }
    }

    /**
     * RandomAccessFile 专用：写入32位整数（小端序）。
     */
    private fun writeInt32ToFile(raf: RandomAccessFile, value: Int) {
        // Bytes are written low byte first because RandomAccessFile.writeInt is big-endian while
        // WAV fields are little-endian; for example, 32036 (0x7D24) is written as 24 7D 00 00.
        raf.writeByte(value and 0xFF)
        raf.writeByte((value shr 8) and 0xFF)
        raf.writeByte((value shr 16) and 0xFF)
        raf.writeByte((value shr 24) and 0xFF)
    }

    /**
     * 写入ASCII字符串。
     */
    private fun writeAscii(buffer: ByteArray, offset: Int, value: String) {
        // The tags passed in are plain ASCII, so UTF-8 gives one byte per character; len trims a
        // string that would run past the end of the buffer.
        val bytes = value.toByteArray(Charsets.UTF_8)
        val len = minOf(bytes.size, buffer.size - offset)
        bytes.copyInto(buffer, offset, 0, len)
    }

    /**
     * 写入32位整数（小端序）。
     */
    private fun writeInt32LE(buffer: ByteArray, offset: Int, value: Int) {
        // For example, 16000 (0x3E80) is stored as 80 3E 00 00 starting at offset.
        buffer[offset] = (value and 0xFF).toByte()
        buffer[offset + 1] = ((value shr 8) and 0xFF).toByte()
        buffer[offset + 2] = ((value shr 16) and 0xFF).toByte()
        buffer[offset + 3] = ((value shr 24) and 0xFF).toByte()
    }

    /**
     * 写入16位整数（小端序）。
     */
    private fun writeInt16LE(buffer: ByteArray, offset: Int, value: Int) {
        // Only the low 16 bits of value are kept; for example, a channel count of 1 becomes 01 00.
        buffer[offset] = (value and 0xFF).toByte()
        buffer[offset + 1] = ((value shr 8) and 0xFF).toByte()
    }
}
