/*
 * Mutable holder for an address, subject, time and content, all starting empty.
 */
package com.dalrarix.network.bean

class EmailItem {
    var address: String = ""
    var subject: String = ""
    var time: String = ""
    var content: String = ""
}
