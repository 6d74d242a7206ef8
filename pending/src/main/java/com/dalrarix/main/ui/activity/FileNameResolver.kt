package com.dalrarix.main.ui.activity

import com.dalrarix.network.download.DownloadManager
import kotlin.jvm.internal.Ref

internal suspend fun resolveFileName(activity: MetaPdfActivity, title: String, url: String): String {
    // Titles that already pass hasValidExtension skip fetchFileSuffix.
    if (activity.hasValidExtension(title)) return title
    
    val ref = Ref.ObjectRef<String>().apply { element = "" }
    DownloadManager.fetchFileSuffix(url).collect(FileNameCollector(ref))
    
    // The suffix is joined with a dot, e.g. "report" + "pdf" gives "report.pdf". An empty suffix
    // keeps the bare title.
    return if (ref.element.isEmpty()) title else "$title."+ ref.element
}
