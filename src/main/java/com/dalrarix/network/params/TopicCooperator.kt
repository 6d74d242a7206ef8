/*
 * Mutable user entry with ids, name, image URL and an integer permission type that defaults to 0.
 */
package com.dalrarix.network.params

class TopicCooperator {
    var id: String = ""
    var userName: String = ""
    var uid: String = ""
    var headImgUrl: String = ""
    var permissionType = 0
}
