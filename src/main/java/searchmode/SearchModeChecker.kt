package searchmode

/**
 * 判断一次提问走搜索结果页还是对话页（MainServiceProvider.toSearch）。
 * 带图片分类的提问（图片问答）按对话处理，由 Search.Base.asChat 带上图片数据；其余走搜索。
 */
object SearchModeChecker {

    fun isSearchMode(engineType: String, imgCategory: String, mode: String): Boolean = imgCategory.isEmpty()
}
