/*
 * Wraps a page value of any type, so its form is unchecked.
 */
package com.dalrarix.main.bean

data class PageReq(
    val page: Any
)
