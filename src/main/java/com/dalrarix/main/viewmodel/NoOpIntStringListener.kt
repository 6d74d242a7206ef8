/*
 * A callback taking an Int and a String that ignores both and does nothing.
 */
package com.dalrarix.main.viewmodel

object NoOpIntStringListener : Function2<Int?, String?, Unit> {
    override fun invoke(p1: Int?, p2: String?) {}
}
