/*
 * Execution result; its duration and ok flag can only be set within this class.
 */
package com.dalrarix.network.params

class ExecCodeResp {
    val id: String = ""
    var codeId: String = ""

    var duration = 0L
        private set

    var ok = false
        private set

    val stderr = ""
    val stdout = ""

}
