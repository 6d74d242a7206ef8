package com.dalrarix.network.params

/**
 * publishTopics may be null, unlike recentUsers; incomes are Long while member and content counts
 * are Int.
 */
data class MyTopicData(
    val totalMembers: Int, // 总成员
    val dailyIncrementMembers: Int, // 今日累计成员增量
    val files: Int, // 文档
    val article: Int, // 文章
    val qa: Int, // ai问答
    val cooperation: Boolean,
    val publishTopics: List<PublishTopic>?,
    val recentUsers: List<RecentUser>,  // 最近的新成员
    val publishedCount: Int, // 发表专辑个数
    val currentMonthIncome: Long, // 本月的收益
    val currentWeekIncome: Long, // 本周的收益
    val lastWeekIncome: Long,  // 上一周的收益
    val lastMonthIncome: Long, // 上个月的收益
    val newMembers: Int,       // 最近的成员
    val topicCount: Int        // 专辑的篇数
)
