/*
 * When invoked, hands the fragment's onThinkMessage a BaseH5Req built from the string
 * "thinkingStopped".
 */
package com.dalrarix.main.ui.fragment

import com.dalrarix.common.model.BaseH5Req
import kotlinx.coroutines.CoroutineScope

internal class ThinkingStoppedCoroutine(private val fragment: SearchInfoFragment) {

    suspend operator fun invoke(scope: CoroutineScope) {
        fragment.onThinkMessage(BaseH5Req("thinkingStopped"))
    }
}
