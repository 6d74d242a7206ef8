package com.dalrarix.common.utils

/**
 * Share-dialog choices that ShareUtils hands back to its caller instead of sharing itself.
 */
enum class ShareType {
    ExportPdf,
    Image
}
