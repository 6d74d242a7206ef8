/*
 * Wraps a reference item as a String supplier, reading abstractWrapper again on every call.
 */
package com.dalrarix.main.viewmodel

import com.dalrarix.network.params.SearchParams

internal class ReferenceAbstractGetter(private val item: SearchParams.ReferenceItem) : Function0<String> {
    override fun invoke(): String = item.abstractWrapper
}
