/*
 * A mutable pair of type and value strings, both defaulting to empty.
 */
package com.dalrarix.common.model

class BaseH5Param {
    var type: String = ""
    var value: String = ""
}
