/*
 * Returns the reference's abstractWrapper each time it is invoked.
 */
package com.dalrarix.main.ui.activity

import com.dalrarix.network.params.SearchParams

class ReferenceAbstractSupplier(
    private val ref: SearchParams.ReferenceItem
) : () -> String {
    override fun invoke(): String {
        return ref.abstractWrapper
    }
}
