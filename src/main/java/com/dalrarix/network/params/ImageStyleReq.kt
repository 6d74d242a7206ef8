/*
 * Immutable wrapper around a single image style string, compared by value.
 */
package com.dalrarix.network.params

data class ImageStyleReq(val style: String)
