/*
 * Holds a single Double value named unit.
 */
package com.dalrarix.network.params

data class Extra(val unit: Double)
