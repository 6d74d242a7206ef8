package com.dalrarix.network.params

import wf.c_2

/**
 * Both lists stay null until assigned, so readers must handle null.
 */
class CitationData {
    var citations: List<SearchParams.ReferenceItem>? = null
    @c_2("not_citations")
    var notCitations: List<SearchParams.ReferenceItem>? = null
}
