/*
 * Wraps one slogan string, and the data class compares by value.
 */
package com.dalrarix.network.params

data class SloganReq(val slogan: String)
