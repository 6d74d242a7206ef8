/*
 * Holds a code string and its result, both mutable and defaulting to empty.
 */
package com.dalrarix.network.bean

class CodeItem {
    var code:String = ""
    var code_result:String = ""

}
