/*
 * Immutable request description pairing an id with method, url and optional params.
 */
package com.dalrarix.network.bean

data class WebRequestParams(val requestID :String,val method: String, val url: String,val params: Any?)
