/*
 * Accepts a nullable Int and String and does nothing with them.
 */
package com.dalrarix.main.viewmodel

internal object NoOpIntStringFirst : (Int?, String?) -> Unit {
    override fun invoke(p1: Int?, p2: String?) {}
}
