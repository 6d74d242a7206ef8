/*
 * Wraps a copied conversation, null until set; outside code cannot reassign it.
 */
package com.dalrarix.network.params

class CopyByShareResp {
    var conversation: CopyByShareData? = null
        private set
}
