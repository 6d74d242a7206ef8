package com.dalrarix.main.ui.fragment

import java.io.Serializable

/**
 * 首页搜索模式：引擎类型（type）及其二级类型（secondaryType，如学术/网页下的细分）。
 */
data class SearchModeItem(
    val type: String = "",
    val secondaryType: String? = null,
) : Serializable
