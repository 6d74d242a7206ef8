/*
 * Request body that carries only the new name for a file.
 */
package com.dalrarix.network.params

data class RenameFileReq(
    val newName: String
){
}
