/*
 * Value bundling every answer detail, the current user's detail, an index and an integer
 * percentage.
 */
package com.dalrarix.network.params

data class PptUserAnswerData(
    val userAnswerDetails: List<UserAnswerDetail>,
    val curUser: UserAnswerDetail,
    val index: Int,
    val percentage: Int,
)
