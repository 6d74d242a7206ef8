/*
 * Function object that passes each PdfProtocol it receives straight to the activity's toPdfPage.
 */
package com.dalrarix.main.ui.activity

import com.dalrarix.network.model.PdfProtocol

class ToPdfPageAction(private val receiver: MetaPptActivity) : (PdfProtocol) -> Unit {

    override fun invoke(protocol: PdfProtocol) {
        callToPdfPage(protocol)
    }

    private fun callToPdfPage(protocol: PdfProtocol) {
        receiver.toPdfPage(protocol)
    }
}
