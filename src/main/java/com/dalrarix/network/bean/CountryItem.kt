/*
 * Holds a country's display name plus a region that defaults to empty.
 */
package com.dalrarix.network.bean

data class CountryItem(
    val chineseName: String,
    val region: String = ""
)
