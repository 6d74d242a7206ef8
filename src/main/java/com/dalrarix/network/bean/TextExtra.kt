/*
 * Groups optional attachment lists for a text item: images, code, email, actions, video and
 * drawing or editing entries. A list left unset stays null rather than empty.
 */
package com.dalrarix.network.bean

import com.dalrarix.network.params.SearchParams

class TextExtra {
    var image: List<SearchParams.ImageInfo>? = null
    var code: List<CodeItem>? = null
    var email: List<EmailItem>? = null
    var action: List<String>? = null
    var video: List<SearchParams.ReferenceItem>? = null
    var draw_image: List<String>? = null
    var image_editing: List<String>? = null
}
