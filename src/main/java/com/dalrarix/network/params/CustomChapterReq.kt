/*
 * Carries a document id, a chapter name and its start and end pages.
 */
package com.dalrarix.network.params

data class CustomChapterReq(
    val docId: String,
    val name: String,
    val startPage: Int,
    val endPage: Int
)
