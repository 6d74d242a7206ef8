/*
 * Immutable data class describing one user: uid, head image URL, user name, count, correct count
 * and rank.
 */
package com.dalrarix.network.params

data class UserAnswerDetail(
    val uid: String,
    val count: Int,
    val headImgUrl: String,
    val userName: String,
    val correctCount: Int,
    val rank: Int
)
