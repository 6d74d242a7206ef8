package com.dalrarix.common.dialog

/**
 * What an EditDialog asks for: a link to upload, or the name of a file to create.
 */
enum class DialogType {
    UploadUrl,
    CreateFile
}
