/*
 * One dictionary example: an optional example and its optional translation.
 */
package com.dalrarix.network.params

class DictEg {
    val eg: String? = null
    val trans: String? = null
}
