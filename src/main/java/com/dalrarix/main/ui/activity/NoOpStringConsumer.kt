/*
 * String callback whose invoke ignores its argument and does nothing.
 */
package com.dalrarix.main.ui.activity

class NoOpStringConsumer : (String) -> Unit {
    override fun invoke(p1: String) {}
}
