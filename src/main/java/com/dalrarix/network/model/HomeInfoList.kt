/*
 * One page of HomeInfo items plus paging counters; every field has a default.
 */
package com.dalrarix.network.model

data class HomeInfoList(
    val curPage: Int = 0,
    val offset: Int = 0,
    val pageCount: Int = 0,
    val size: Int = 0,
    val total: Int = 0,
    val over: Boolean = false,
    val datas: MutableList<HomeInfo>? = mutableListOf(),
)
