/*
 * Locates a reading point by a page index paired with a sentence index.
 */
package com.dalrarix.network.model

data class ReadPosition(val pageIndex: Int, val sentenceIndex: Int)
