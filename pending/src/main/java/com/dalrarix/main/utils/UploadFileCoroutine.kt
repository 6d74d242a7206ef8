/*
 * Uploads a file through the route uploadTarget() picks, then removes its id from uploadingFiles.
 */
package com.dalrarix.main.utils

import java.io.File

suspend fun FileUploadManager.uploadFileCoroutine(
    file: File,
    fileUUid: String,
    contentType1: String,
    fileType: String
) {
    // Any target other than BOOKSHELF goes through the default upload.
    when (uploadTarget()) {
        FileUploadManager.UploadTarget.BOOKSHELF -> uploadFileToBookshelf(file, fileUUid, contentType1, fileType)
        else -> uploadFileToDefault(file, fileUUid, contentType1, fileType)
    }
    // 删除等待列表中的文件
    uploadingFiles.remove(fileUUid)
}
