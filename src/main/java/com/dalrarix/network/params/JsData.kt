/*
 * Serializable holder for a read-only type string and value string.
 */
package com.dalrarix.network.params

import java.io.Serializable

class JsData:Serializable {
    val type:String=""
    val value:String=""
}
