/*
 * Wraps one non-null PPTSettingData under the single field data.
 */
package com.dalrarix.network.model

data class PPTData(
    val data: PPTSettingData
)
