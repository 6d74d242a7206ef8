/*
 * Color tool state; selectIndex defaults to -1, outside every list position.
 */
package com.dalrarix.main.editor.bean

data class ColorBean(
    override var active: Boolean = false,
    override var available: Boolean = true,
    var colors: List<String> = emptyList(),
    var selectIndex: Int = -1,
) : Base(active, available)
