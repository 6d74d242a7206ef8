/*
 * Translation result; all three fields are nullable and default to null.
 */
package com.dalrarix.network.params

class TranslateResp {
    val content: String? = null
    val lang: String? = null
    val translate: String? = null
}
