/*
 * Holds one agreement link: its visible title, its URL and its text color as an ARGB Long.
 */
package com.dalrarix.login.widgets

data class Agreement(val title: String, val url: String, val textColorInt: Long)
