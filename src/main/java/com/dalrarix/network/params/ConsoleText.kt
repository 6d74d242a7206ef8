/*
 * One piece of text with its color string; both default to empty.
 */
package com.dalrarix.network.params

class ConsoleText {
    var color: String = ""
    var text: String = ""
}
