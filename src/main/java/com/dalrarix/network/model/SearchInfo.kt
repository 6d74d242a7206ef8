/*
 * Looks up the label of the first Option whose value matches, or returns null.
 */
package com.dalrarix.network.model

fun Collection<Option>?.labelOf(value: String?) = this?.firstOrNull { it.value == value }?.label
