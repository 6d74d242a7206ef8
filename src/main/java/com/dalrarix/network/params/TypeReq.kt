/*
 * Request body that carries one type string and nothing else.
 */
package com.dalrarix.network.params

data class TypeReq(val type: String)
