/*
 * Writes the string argument to the debug log and ignores the Int. A null string is logged as
 * "null".
 */
package com.dalrarix.main.viewmodel

import log.LogUtil

object LogStringConsumer : Function2<Int?, String?, Unit> {
    override fun invoke(p1: Int?, p2: String?) {
        LogUtil.debug(p2.toString())
    }
}
