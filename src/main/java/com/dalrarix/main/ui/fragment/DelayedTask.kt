/*
 * A suspend block that only waits 300 milliseconds, ignores its scope and then returns.
 */
package com.dalrarix.main.ui.fragment

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class DelayedTask
    : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        delay(300)
    }
}
