/*
 * Pairs one page of new article items with its paging information.
 */
package com.dalrarix.network.params

data class NewArticleData(
    val list: List<NewArticleItem>,
    val page: Page)
