/*
 * Names a result by id, with an optional query that defaults to null.
 */
package com.dalrarix.network.params

data class CitationReq(
    val resultId: String,
    val query: String? = null,
)
