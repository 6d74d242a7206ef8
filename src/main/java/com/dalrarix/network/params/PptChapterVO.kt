/*
 * Mutable, Java-serializable chapter record whose fields all start at default values and can be
 * set afterwards; asPptChapter copies it into a new PptChapter.
 */
package com.dalrarix.network.params

import java.io.Serializable

class PptChapterVO : Serializable {
    var id: String = ""
    var name: String? = null
    var docId: String = ""
    var chapterNo: String = ""
    var startPage = 0
    var endPage = 0
    var custom = false
    var pptId: String = ""
    var style: String = ""
    var progress = 0
    var sourceType = 0
    var sourceId: String? = null
    var horizontalDocument = false

    fun asPptChapter(): PptChapter {
        val chapter = PptChapter()
        chapter.id = id
        // A null name is copied as an empty string, so the chapter always receives a non-null
        // name.
        chapter.name = name ?: ""
        chapter.docId = docId
        chapter.chapterNo = chapterNo
        chapter.startPage = startPage
        chapter.endPage = endPage
        chapter.custom = custom
        chapter.pptId = pptId
        chapter.style = style
        chapter.progress = progress
        // sourceType and sourceId are not copied into the chapter.
        chapter.horizontalDocument = horizontalDocument
        return chapter
    }
}
