/*
 * Mutable presentation chapter holding outline, styling and generation settings plus its page
 * list. asPptWebChapter converts it to the web form, keeping only style and the pages, each mapped
 * in order through asPptWebPage.
 */
package com.dalrarix.network.params

class GPptChapter {
    var id: String = ""
    var uid = ""
    var lang = ""

    //一级标题
    var title: String? = null

    //优化风格
    var style: String? = null


    var outLines: List<String>? = null

    //内容密度
    var contentDensity = 0

    //主题
    var theme: String = ""

    //配图风格
    var imgStyle: String? = null

    //生成类型
    var generateType = 0

    //页数
    var pageNum = 0

    //页面列表
    var pages: MutableList<PptPage> = mutableListOf<PptPage>()

    //当前pages对应的原始数据
    var curHtmlPage: PptPage? = null

    var extraInfo: ExtraInfo? = null

    fun asPptWebChapter(): PptWebChapter {
        return PptWebChapter(style, pages.map { it.asPptWebPage() })
    }

}
