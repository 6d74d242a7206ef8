/*
 * Mutable Serializable status holder whose flags start null, while size starts at 0.
 */
package com.dalrarix.network.model

import java.io.Serializable

class PDFStatus : Serializable {
    var finish: Boolean? = null
    var size: Long? = 0
    var v3: Boolean? = null
    var pptMode: Boolean? = null
    var chatMode: Boolean? = null
    var readMode: Boolean? = null
}
