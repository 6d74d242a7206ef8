/*
 * Entry point that builds a RegisterParams from an array holding one empty string and from empty
 * strings.
 */
package com.dalrarix.network.params

fun main() {
    val interest = arrayOf("")
    RegisterParams(interest,"", "");
}
