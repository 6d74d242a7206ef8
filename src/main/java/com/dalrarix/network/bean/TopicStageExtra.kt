/*
 * Extra data for a stage, holding a list of image reference items.
 */
package com.dalrarix.network.bean

import com.dalrarix.network.params.SearchParams

class TopicStageExtra {
    var images: List<SearchParams.ReferenceItem>? = null
}
