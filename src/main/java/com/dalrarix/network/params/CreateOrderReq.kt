/*
 * Order request for an account and product; payment mode and trade type have fixed defaults.
 */
package com.dalrarix.network.params

data class CreateOrderReq(
    val account_id: String,
    val num: Int,
    val pay_type: String,
    val product_id: String,
    val qr_pay_mode: String = "4",
    val trade_type: String = "APP_AI_SEARCH"
)
