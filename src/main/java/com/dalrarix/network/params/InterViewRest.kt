/*
 * Immutable holder for a single Int named rest, compared by value.
 */
package com.dalrarix.network.params

data class InterViewRest(val rest:Int)
