package com.dalrarix.network.params

import com.dalrarix.network.base.PptWebSocket
import com.dalrarix.network.base.StreamApi

/**
 * Chapter state plus its own stream and socket; call clear() to release them.
 */
class PptChapter {
    var custom: Boolean = false
    var id: String = ""
    var name: String = ""
    var pptId: String = ""
    var docId: String = ""
    var style: String = ""
    var progress: Int = 0
    var chapterNo: String = ""
    var horizontalDocument: Boolean = false // true:横版, false:竖版

    //页码起始值
    var startPage: Int = 0
    var endPage: Int = 0
    var index: Int = 0

    /**
     * Shown, voiced and animated pages are tracked separately and may point to different pages.
     */
    var curHtmlPage: PptPage? = null
    var curVoicePage: PptPage? = null
    var curAnimPage:PptPage? =null

    var sourceType: Int? = null
    var sourceId: String? = null

    //ppt 页面列表
    val pageList by lazy { mutableListOf<PptPage>() }

    /**
     * Owned by this chapter; clear() closes them and then drops the references. Connections, not data: a chapter
     * read from JSON has none.
     */
    @Transient
    var streamApi: StreamApi? = null
    @Transient
    var pptWSC: PptWebSocket? = null

    /**
     * Copies only style and pages, keeping pageList order.
     */
    fun asPptWebChapter(): PptWebChapter {
        return PptWebChapter(
            style,
            pageList.map { it.asPptWebPage() }
        )
    }

    /**
     * A second call finds both connections null and only empties pageList again.
     */
    fun clear() {
        streamApi?.close()
        streamApi = null
        pptWSC?.disconnect()
        pptWSC = null
        pageList.clear()
    }
}
