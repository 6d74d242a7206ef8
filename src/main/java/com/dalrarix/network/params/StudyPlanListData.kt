/*
 * Pairs a list of ReadingPlan results with a PageInfo value.
 */
package com.dalrarix.network.params

data class StudyPlanListData(

    val results: List<ReadingPlan>,
    val page: PageInfo,
)
