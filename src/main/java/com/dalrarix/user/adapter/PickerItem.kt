/*
 * Describes one picker entry: its title, option list, current selection and selection callback.
 */
package com.dalrarix.user.adapter

import android.app.Activity

interface PickerItem {
    val title: String
    val hint: String get() = ""
    val options: ArrayList<String>
    val selectedIndex: Int
    val onSelect: (Activity, Int) -> Unit
    /**
     * Throws when selectedIndex is outside options, for example when the list is empty.
     */
    fun getSelectedText() = options[selectedIndex]
}
