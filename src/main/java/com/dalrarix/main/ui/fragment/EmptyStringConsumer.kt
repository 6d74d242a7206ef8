/*
 * Callback that accepts a string and ignores it.
 */
package com.dalrarix.main.ui.fragment

internal object EmptyStringConsumer : Function1<String, Unit> {
    override fun invoke(p1: String) {}
}
