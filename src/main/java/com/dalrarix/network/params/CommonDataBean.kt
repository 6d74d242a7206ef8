/*
 * Wraps one typed info payload with its infoType, type and needSearch flag; data stays null until
 * set.
 */
package com.dalrarix.network.params

import java.io.Serializable

/**
 * 信息数据（天气/IP地址/日期/时间/词典）
 */
class CommonDataBean<D : CommonData> : Serializable {
    var data: D? = null
    var needSearch: Boolean = false
    var infoType: String = ""
    var type: String = ""
}
