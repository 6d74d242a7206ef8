/*
 * Mutable data class with optional phone and email fields, both null unless set.
 */
package com.dalrarix.network.params

data class VerifyParams(
    var phone:String? = null,
    var email:String? = null,
)
