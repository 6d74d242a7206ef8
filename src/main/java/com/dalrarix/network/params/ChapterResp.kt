/*
 * Chapter list response plus the recent chapter; both start as null.
 */
package com.dalrarix.network.params

class ChapterResp {
    /*
     * 章节集合
     */
    var chapters: List<PptChapter>? = null
    /*
     * 目前章节
     */
    var recentChapter: PptChapter? = null
}
