/*
 * Mutable holder whose links start as null and whose index starts at zero.
 */
package com.dalrarix.network.params

class StepExtra {
    var links: List<SearchParams.ReferenceItem>? = null
    var id: String = ""

    var index: Int = 0

}
