/*
 * Request body that names a required source and a required destination.
 */
package com.dalrarix.network.model

data class SwapPptPlaylistReq(val source: String, val destination: String)
