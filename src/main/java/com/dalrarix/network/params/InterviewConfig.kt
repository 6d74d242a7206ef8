/*
 * Immutable option lists for interviewer styles and jobs, each possibly null.
 */
package com.dalrarix.network.params

import com.dalrarix.network.model.Option

data class InterviewConfig(
    //面试官风格
    val interviewStyle: List<Option>? = null,
    //面试职位
    val interviewJob: List<Option>? = null,
)
