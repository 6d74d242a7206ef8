/*
 * Holds one selector option: a display string paired with its Double value.
 */
package com.dalrarix.main.editor.bean

data class LineHeightSelectorOptionBean(var lable: String, var value: Double)
