/*
 * Request holding a single non-null title; equality and copies follow that value.
 */
package com.dalrarix.network.model

data class FixTitleReq(val title: String)
