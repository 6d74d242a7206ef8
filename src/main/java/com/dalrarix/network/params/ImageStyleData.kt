/*
 * Mutable record pairing an image style string with two string identifiers.
 */
package com.dalrarix.network.params

class ImageStyleData {
    var id: String = ""
    var uid: String = ""
    var style: String = ""
}
