/*
 * Copies each successful string result into the shared reference, so the last success wins and
 * failures leave the value untouched.
 */
package com.dalrarix.main.ui.activity

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

internal class FileNameCollector(private val ref: Ref.ObjectRef<String>) : FlowCollector<kotlin.Result<String>> {
    override suspend fun emit(value: kotlin.Result<String>) {
        if (value.isSuccess) {
            ref.element = value.getOrThrow()
        }
    }
}
