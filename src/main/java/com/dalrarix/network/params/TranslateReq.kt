/*
 * Request body that holds the single content string to translate.
 */
package com.dalrarix.network.params

data class TranslateReq(val content: String)
