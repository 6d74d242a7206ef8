/*
 * Holds the cited and not-cited reference lists; the second list is read from the "not_citations"
 * JSON key.
 */
package com.dalrarix.network.params

import com.google.gson.annotations.SerializedName

class CitationData {
    var citations: List<SearchParams.ReferenceItem>? = null
    @SerializedName("not_citations")
    var notCitations: List<SearchParams.ReferenceItem>? = null
}
