/*
 * Supplies the default chat text from string resources each time it is called.
 */
package com.dalrarix.main.ui.activity

import app.res.StringRes
import com.dalrarix.framework.utils.AndroidUtils

object ResourceStringProvider : () -> String {
    override fun invoke(): String {
        return AndroidUtils.getString(StringRes.chatDefaultText)
    }
}
