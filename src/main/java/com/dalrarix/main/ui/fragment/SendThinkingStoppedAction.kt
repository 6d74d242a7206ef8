/*
 * Sends a thinkingStopped message through the fragment's think message handler.
 */
package com.dalrarix.main.ui.fragment

import com.dalrarix.common.model.BaseH5Req

internal class SendThinkingStoppedAction(private val fragment: SearchInfoFragment) {
    fun run() {
        fragment.onThinkMessage(BaseH5Req("thinkingStopped"))
    }
}
