/*
 * Test paper tied to a document's page range, with creator, active flag and timestamps.
 */
package com.dalrarix.network.params

data class TestPaper(
    val id: String,
    val docId: String,
    val startPage: Int,
    val endPage: Int,
    val creator: String,
    val activePaper: Boolean,
    val createTime: String,
    val updateTime: String,
)
