/*
 * Labelled document list. The vals default to an empty label and a null list.
 */
package com.dalrarix.network.params

class RecommendDocument {
    val label: String = ""
    val list: List<LearnParams.DocumentData>? = null
}
