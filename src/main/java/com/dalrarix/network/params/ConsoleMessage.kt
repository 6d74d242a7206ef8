/*
 * Holds a message type and its list of colored text pieces, which stays null until set.
 */
package com.dalrarix.network.params

class ConsoleMessage {
    var type: String = ""
    var texts: List<ConsoleText>? = null
}
