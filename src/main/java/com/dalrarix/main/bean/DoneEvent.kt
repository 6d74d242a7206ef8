/*
 * Marks an event whose data defaults to the string DONE.
 */
package com.dalrarix.main.bean

data class DoneEvent(
    val data: String = "DONE"
)
