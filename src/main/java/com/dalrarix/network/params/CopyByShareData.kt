/*
 * Mutable id and title of a copied conversation, both defaulting to empty strings.
 */
package com.dalrarix.network.params

class CopyByShareData {
    var id: String = ""
    var title: String = ""
}
