/*
 * Holds one user's profile as immutable values, including the shoudContinueSignup flag, roles,
 * tags and permissions.
 */
package com.dalrarix.network.model

/**
 * Only sid, name, sex, email, addr, company, slogan, isverified and tags may be null; every other
 * field must be present.
 */
data class UserDataDetails(
    val shoudContinueSignup: Boolean,
    val _id: String,
    val uid: String,
    val sid: String?,
    val nickname: String,
    val name: String?,
    val sex: String?,
    val email: String?,
    val phone: String,
    val contry_code: String,
    val addr: String?,                // 地址
    val company: String?,
    val interest: List<String>,       // 感兴趣的标签
    val slogan: String?,
    val isverified: String?,
    val time_create: Long,
    val time_update: Long,
    val headimgurl: String,
    val roles: List<String>,
    val tags: List<String>?,
    val permissions: List<Permission>
)
