/*
 * Read-only IP location record extending CommonData; fields default to empty strings, with cn and
 * local defaulting to true.
 */
package com.dalrarix.network.params

class IpData : CommonData() {
    val adCode: String = ""
    val area: String = ""
    val city: String = ""
    val cn: Boolean = true
    val full: String = ""
    val ipAddress: String = ""
    val ipType: String = ""
    val isp: String = ""
    val last: String = ""
    val local: Boolean = true
    val province: String = ""
}
