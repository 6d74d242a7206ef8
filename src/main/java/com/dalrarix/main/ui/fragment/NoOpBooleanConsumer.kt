/*
 * A nullable Boolean callback with an empty body, so every value is ignored.
 */
package com.dalrarix.main.ui.fragment

object NoOpBooleanConsumer
    : (Boolean?) -> Unit {
    override fun invoke(b: Boolean?) {
    }
}
