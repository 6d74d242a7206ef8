package com.dalrarix.main.utils

/**
 * WebView kernel packages offered by [WebViewUpgradeHelper], one per instruction set.
 */
object WebViewUpgradeConfig {

    /**
     * A kernel package: its package name and version, where it is downloaded from and the label of
     * that source. The file is kept as filesDir/[dirName]/[apkName].apk.
     */
    data class UpgradeSource(
        val packageName: String,
        val versionName: String,
        val downloadUrl: String,
        val sourceName: String,
    ) {
        val dirName: String get() = "webview/$packageName"
        val apkName: String get() = "${packageName}_$versionName"
    }
}
