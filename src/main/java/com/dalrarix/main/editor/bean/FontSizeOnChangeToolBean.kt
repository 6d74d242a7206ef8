/*
 * State of the font-size tool, whose view shows half the stored size.
 */
package com.dalrarix.main.editor.bean

data class FontSizeOnChangeToolBean(
    override var active: Boolean = false,
    override var available: Boolean = true,
    var fontSize: Double = 10.0,
) : Base(active, available) {

    /**
     * For example, fontSize 32.0 displays as 16.0.
     */
    val viewFontSize: Double
        get() = fontSize / 2

}
