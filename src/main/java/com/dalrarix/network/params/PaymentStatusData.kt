/*
 * Reports whether a payment has been completed.
 */
package com.dalrarix.network.params

data class PaymentStatusData(
    val paid: Boolean
)
