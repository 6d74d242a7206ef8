/*
 * One dictionary sense: optional explanation text with an optional posgram.
 */
package com.dalrarix.network.params

class DictExplain {
    val explain: String? = null
    val posgram: String? = null
}
