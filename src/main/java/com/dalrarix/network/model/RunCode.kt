/*
 * Exposes a read-only languages list whose initial value is empty.
 */
package com.dalrarix.network.model

class RunCode {
    val languages: List<String> = emptyList()
}
