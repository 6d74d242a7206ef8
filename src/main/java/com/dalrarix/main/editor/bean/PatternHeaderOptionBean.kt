/*
 * Holds one pattern option: a display string paired with its String value.
 */
package com.dalrarix.main.editor.bean

data class PatternHeaderOptionBean(var lable: String, var value: String)
