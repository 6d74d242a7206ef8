/*
 * Decides from three strings whether a question goes to the search page; a non-empty image
 * category always sends it to chat.
 */
package searchmode

/**
 * 判断一次提问走搜索结果页还是对话页（MainServiceProvider.toSearchInfo）。
 * 带图片分类的提问（图片问答）按对话处理，由 Search.Base.asChat 带上图片数据；
 * 文库范围（engineType "pdf"）的提问是文库问答（历史里的 sessionType 5），在对话页回答；
 * 研究类模式（research、strong-research、think-research）和其余范围走搜索。
 */
object SearchModeChecker {

    private val researchModes = setOf("research", "strong-research", "think-research")

    /**
     * Example: engineType "pdf", no image, mode "research" gives true; the same with an empty mode
     * gives false.
     */
    fun isSearchMode(engineType: String, imgCategory: String, mode: String): Boolean =
        imgCategory.isEmpty() && (engineType != "pdf" || mode in researchModes)
}
