/*
 * Holds an image response: a type, ids, and two lists initialized to null.
 */
package com.dalrarix.network.bean

import com.dalrarix.network.params.FileContent

class WXImageResp {

    var type: String? = null

    var ids: List<String>? = null

    val dataList: List<Any>? = null

    val presentationDataLists: List<FileContent>? = null

}
