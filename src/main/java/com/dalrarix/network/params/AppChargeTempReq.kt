/*
 * Charge parameters that default to 5000 people for 365 days, plus a secret string.
 */
package com.dalrarix.network.params

data class AppChargeTempReq(
    /*
     * 购买固定人数
     */
    val totalCount: Int = 5000,
    /*
     * 固定天数
     */
    val duration: Int = 365,
    /*
     * 固定密钥
     */
    val secret: String = "YOUR_SECRET"
)
