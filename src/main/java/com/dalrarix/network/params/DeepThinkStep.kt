/*
 * A titled step owning its questions; equality compares only the title.
 */
package com.dalrarix.network.params

data class DeepThinkStep(val title: String) {
    val questions = mutableListOf<DeepThinkQuestion>()
}
