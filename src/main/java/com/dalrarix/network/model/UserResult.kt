/*
 * Groups a product, a spaceCode, user info and an untyped checks list, all held in mutable fields.
 */
package com.dalrarix.network.model

data class UserResult(
    var checks: List<Any>,
    var product: Product,
    var spaceCode: Int,
    var user: UserInfo
)
