/*
 * Holds one streamed fragment of a reply; every field defaults to null, so a fragment carries only
 * the parts it has, such as text, reasoning, citations, media, an email or code with its result.
 */
package com.dalrarix.main.bean

import com.dalrarix.network.bean.EmailItem
import com.dalrarix.network.params.SearchParams

/**
 * As a data class, copy() can change single fields and equal fragments compare equal.
 */
data class Delta(
    val role: String? = null,
    val reasoning_content: String? = null,
    val content: String? = null,
    val full_html: String? = null,
    val citations: List<SearchParams.ReferenceItem>? = null,
    val highlights: List<String>? = null,
    val image: SearchParams.ImageInfo? = null,
    val video: List<SearchParams.ReferenceItem>? = null,
    val action: String? = null,
    val draw_image: String? = null,
    val image_editing: String? = null,
    val email: EmailItem? = null,
    val code: String? = null,
    val code_result: String? = null,
    val total_cite_num: Int? = null,
    val took: Float? = null,
)
