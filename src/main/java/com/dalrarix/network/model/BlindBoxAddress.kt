package com.dalrarix.network.model

/**
 * @description 盲盒邮寄地址
 */
data class BlindBoxAddress(
    val receiverName: String,
    val phone: String,
    val location: String,
    val address: String
)
