/*
 * Mutable island owner profile with a derived avatar URL and field-wise comparison.
 */
package com.dalrarix.network.params

import config.UrlConfig

data class IslandOwnerInfo(
    //是否展示
    var show: Boolean = true,
    //名称
    var name: String = "",
    //头像
    var avatar: String = "",
    //简介
    var description: String? = null
) {
    /**
     * Recomputed on each read by prefixing avatar with a host from UrlConfig.
     */
    val avatarUrl: String
        get() = "${UrlConfig.host("search.example")}$avatar"

    /**
     * A null argument or any other type gives false.
     */
    fun isSame(other: Any?): Boolean {
        if (other is IslandOwnerInfo) {
            if (show == other.show && name == other.name && avatar == other.avatar && description == other.description) {
                return true
            }
        }
        return false
    }

}
