/*
 * Formats a pair as "key=value", URL-encoding only the value.
 */
package com.dalrarix.main.ui.activity

import com.dalrarix.framework.ext.urlEncode

internal  object QueryParamFormatter : (Pair<String, String>) -> CharSequence {
    override fun invoke(it: Pair<String, String>) = "${it.first}=${it.second.urlEncode}"
}
