/*
 * Marks a titled point in time by whole seconds and a timestamp string.
 */
package com.dalrarix.network.params

data class Timeline(val seconds: Int, val timestamp: String, val title: String)
