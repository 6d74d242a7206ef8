/*
 * Website entry on CommonData, where only url can be reassigned.
 */
package com.dalrarix.network.params

class WebsiteData: CommonData() {
    var url=""
    val icon: String = ""
    val slogan:String=""
}
