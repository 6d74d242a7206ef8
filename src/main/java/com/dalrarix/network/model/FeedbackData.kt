/*
 * Holds feedback text, contact details, source and the reporting device's identity.
 */
package com.dalrarix.network.model

data class FeedbackData(
    val description: String,
    val contactInformation: String,
    val source: String,
    val deviceId: String,
    val osVersion: String,
    val deviceName: String
)
