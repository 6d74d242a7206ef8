/*
 * Mutable holder of a model result id, question and scope, all defaulting to empty.
 */
package com.dalrarix.network.params

class ExtraInfo {
    var modelResultId: String = ""
    var question: String = ""
    var scope: String = ""
}
