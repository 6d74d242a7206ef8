/*
 * Mutable holder of an id that defaults to empty, plus nullable chapters and config.
 */
package com.dalrarix.network.params

class GeneratePptResp {
    var id: String = ""
    // 章节列表
    var chapters: List<PptChapterVO>? = null
    // ppt全局配置
    var config: ChapterSetting? = null
}
