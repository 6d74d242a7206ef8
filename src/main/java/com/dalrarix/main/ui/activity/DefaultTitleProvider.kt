/*
 * Returns the same fixed display title on every call.
 */
package com.dalrarix.main.ui.activity

object DefaultTitleProvider : () -> String {
    override fun invoke(): String {
        return "本岛岛主"
    }
}
