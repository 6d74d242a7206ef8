package com.dalrarix.network.params

//{"code":"for i in range(100):\n  print(i)","language":"python","codeId":"8b1f98f9-897d-4a7f-9936-6ec5b34d7a35"}
class ExecCodeH5Param {
    /**
     * Declared val with empty-string defaults; no code here ever changes them.
     */
    val code = ""
    val language = ""
    val codeId = ""
}
