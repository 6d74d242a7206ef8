/*
 * Manages MP4 recordings in two places: temporary files in the cache directory named
 * temp_recording_<millis>.mp4, and kept files under filesDir/recordings named
 * recording_<sessionId>.mp4. A caller creates a temp file, records into it, then passes it to
 * saveRecording, which copies it to the session name and trims the folder. findRecordingFile
 * rebuilds that same path from the session id, so every method must agree on the folder and
 * prefixes. deleteTempRecordings clears cache leftovers.
 */
package com.dalrarix.main.utils

import android.content.Context
import log.LogUtil
import java.io.File

object RecordingFileManager {

    /**
     * Upper bound kept by trimming; with 23 recording_ files, the 3 with the oldest modification
     * times are deleted.
     */
    private const val MAX_RECORDINGS = 20
    
    /**
     * 清理旧的录音文件
     * @param context 应用上下文
     */
    fun trimOldRecordings(context: Context) {
        // 1. 获取存储目录
        val recordingsDir = File(context.filesDir, "recordings")
        if (!recordingsDir.exists()) {
            return
        }
        
        // 2. 获取所有录音文件
        val files = recordingsDir.listFiles()?.filter { file ->
            file.name.startsWith("recording_")
        } ?: emptyList()
        
        // 3. 如果超过最大数量，删除最旧的文件
        if (files.size > MAX_RECORDINGS) {
            // After sorting newest first, drop skips the 20 to keep and everything left is
            // deleted; delete results are not checked.
            files.sortedWith(NewestFirstComparator())
                .drop(MAX_RECORDINGS)
                .forEach { it.delete() }
        }
    }   
    
    private class NewestFirstComparator : Comparator<File> {
        /**
         * Swapping the arguments reverses the natural order, so a file with a later lastModified
         * sorts first.
         */
        override fun compare(f1: File, f2: File): Int {
            return f2.lastModified().compareTo(f1.lastModified())
        }
    }
    
    /**
     * 删除所有临时录音文件
     * @param context 应用上下文
     */
    fun deleteTempRecordings(context: Context) {
        // 获取缓存目录下的所有文件
        context.cacheDir.listFiles()
            ?.filter { file -> 
                file.name.startsWith("temp_recording_")
            }?.forEach { file -> 
                file.delete()
            }
    }   
    
    /**
     * 创建临时录音文件
     * @param context 应用上下文
     * @return 临时录音文件
     */
    fun createTempRecordingFile(context: Context): File {
        // Two calls in the same millisecond build the same path; createNewFile then returns false
        // and the existing file is returned.
        val timestamp = System.currentTimeMillis()
        val tempFile = File(context.cacheDir, "temp_recording_$timestamp.mp4")
        tempFile.createNewFile()
        return tempFile
    }
    
    fun findRecordingFile(context:Context,sessionId:String):File?{
        // An empty id is rejected here and in saveRecording, so recording_.mp4 is never looked up
        // or written.
        if (sessionId.isEmpty()) return null
        val recordingsDir = File(context.filesDir,"recordings")
        val recordingFile = File(recordingsDir,"recording_$sessionId.mp4")
        return if (recordingFile.exists()) recordingFile else null
    }

    /**
     * Returns the kept file or null on any failure; the temp file is copied, not moved, and stays
     * in the cache.
     */
    fun saveRecording(
        context: Context,
        tempFile: File,
        sessionId: String
    ):File?{
        LogUtil.debug("开始保存永久文件: temp=${tempFile.absolutePath}, sessionId=$sessionId")

        if (!tempFile.exists()){
            LogUtil.debug("错误: 临时文件不存在")
            return null
        }
        if (sessionId.isEmpty()){
            LogUtil.debug("错误: sessionId为空")
            return null
        }

        try {
            // 记录临时文件信息
            LogUtil.debug("临时文件信息 - 大小: ${tempFile.length()} bytes, " +
                    "可读: ${tempFile.canRead()}, 可写: ${tempFile.canWrite()}")

            // 确保存储目录存在
            val recordingsDir = File(context.filesDir, "recordings")
            if (!recordingsDir.exists()) {
                LogUtil.debug("创建录音目录: ${recordingsDir.absolutePath}")
                val created = recordingsDir.mkdirs()
                if (!created) {
                    LogUtil.debug("创建目录失败")
                }
            } else {
                LogUtil.debug("录音目录已存在: ${recordingsDir.absolutePath}")
            }

            // 记录目录权限信息
            LogUtil.debug("目录权限 - 可读: ${recordingsDir.canRead()}, 可写: ${recordingsDir.canWrite()}")

            val permanentFile = File(recordingsDir, "recording_$sessionId.mp4")
            LogUtil.debug("目标文件路径: ${permanentFile.absolutePath}")

            // 删除可能存在的同名文件
            if (permanentFile.exists()){
                LogUtil.debug("发现已存在同名文件，准备删除")
                // If the old file cannot be removed, the save stops with null instead of
                // attempting the copy.
                val deleted = permanentFile.delete()
                if (!deleted){
                    LogUtil.debug("删除旧文件失败")
                    return null
                } else {
                    LogUtil.debug("旧文件已成功删除")
                }
            }

            // 复制文件（覆盖已存在的目标文件）
            LogUtil.debug("开始复制文件，临时文件大小: ${tempFile.length()} bytes")
            tempFile.copyTo(permanentFile, overwrite = true)
            LogUtil.debug("文件复制完成，目标文件大小: ${permanentFile.length()} bytes")

            // 验证文件已正确复制
            if (permanentFile.exists() && permanentFile.length() > 0) {
                LogUtil.debug("开始清理旧文件")
                // 清理旧文件
                trimOldRecordings(context)
                LogUtil.debug("旧文件清理完成")
                return permanentFile
            } else {
                LogUtil.debug("错误: 文件复制后验证失败")
                return null
            }
        } catch (e: Exception){
            e.printStackTrace()
            LogUtil.debug("保存文件时出错: ${e.javaClass.simpleName} - ${e.message}")
            return null
        }
    }
}
