/*
 * Holds a data string plus acl and src; callers may omit acl, which defaults to "read".
 */
package com.dalrarix.network.model

data class UploadImageReq(
    val data: String,
    val acl: String = "read",
    val src: String = ""
)
