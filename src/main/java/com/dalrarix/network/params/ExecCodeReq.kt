/*
 * Request carrying a sandbox, a file map, a command that defaults to "run", and a version.
 */
package com.dalrarix.network.params

data class ExecCodeReq(
    val sandbox: String,
    val files: Map<String, String>,
    val command: String = "run",
    val version: String = ""
)
