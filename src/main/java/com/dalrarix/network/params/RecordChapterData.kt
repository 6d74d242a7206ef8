/*
 * One chapter's learning record: its identifiers, whether it can be answered, correct versus total
 * answers, and learning progress.
 */
package com.dalrarix.network.params

data class RecordChapterData(
    val chapterId: String,
    val docId: String,
    // 章节标题
    val chapterName: String,
    // 章节号
    val chapterNo: String,
    // 学习和答题的统一类型
    val sourceType: Int,
    // 是否可以答题
    val canAnswer: Boolean,
    // 答对个数
    val correctCount: Int,
    // 答题总个数
    val answerTotalCount: Int,
    // 学习进度
    val learnProgress: Int,
)
