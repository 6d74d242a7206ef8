/*
 * Stops "0" from being typed as the first character of an empty field. Returning null leaves every
 * other edit unchanged.
 */
package com.dalrarix.common.view

import android.text.InputFilter
import android.text.Spanned

class ZeroInputFilter : InputFilter {
    override fun filter(
        source: CharSequence?,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        // 如果输入的是 "0" 并且目标文本为空，则过滤掉第一个 "0"
        if (dstart == 0 && source.toString() == "0" && (dest == null || dest.isEmpty())) {
            // The empty string throws away the inserted "0".
            return ""
        }
        return null
    }
}
