/*
 * Holds two lists of CustomDataItem, system and customized, both null until set.
 */
package com.dalrarix.network.model

class SearchTemplateData {
    var system: List<CustomDataItem>? = null
    var customized: List<CustomDataItem>? = null
}
