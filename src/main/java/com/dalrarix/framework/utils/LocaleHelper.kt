/*
 * Sets the JVM default locale and the given context's configuration locale to Chinese, then
 * returns that same context object.
 */
package com.dalrarix.framework.utils

import android.content.Context
import java.util.Locale

object LocaleHelper {
    fun applyChineseLocale(context: Context): Context {
        Locale.setDefault(Locale.CHINESE)
        val res = context.resources
        val conf = res.configuration
        conf.setLocale(Locale.CHINESE)
        return context
    }
}
