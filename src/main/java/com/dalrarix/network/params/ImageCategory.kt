/*
 * Mutable image category record; id is readable outside but only assignable internally.
 */
package com.dalrarix.network.params

class ImageCategory {
    var id: Int = 0
        private set
    var category: String = ""
    var name: String = ""
    var iconUrl: String = ""
    val svgIcon: String = ""  // svg 图标
    var engineType: String = ""
}
