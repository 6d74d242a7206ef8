/*
 * Stores a string result in a shared holder for the caller to read after collection.
 */
package com.dalrarix.main.ui.activity

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

class ResultStringCollector(
    private val holder: Ref.ObjectRef<String>,
    private val fallback: String
) : FlowCollector<Result<String>> {
    override suspend fun emit(value: Result<String>) {
        if (value.isSuccess) {
            val result = value.getOrNull()!!
            // The literal "null" becomes "zip", so Success("null") stores "zip" and Success("pdf")
            // stores "pdf".
            holder.element = if (result == "null") "zip" else result
        }
        // A failed Result stores the fallback instead of leaving the holder unchanged.
        if (value.exceptionOrNull() != null) {
            holder.element = fallback
        }
    }
}
