/*
 * Pairs an export type name with whether that export is enabled.
 */
package com.dalrarix.network.model

data class ExportOption(
    val type: String,
    val enable: Boolean
)
