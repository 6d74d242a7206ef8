/*
 * Mutable record of a last-read presentation that combines content fields with UI flags for
 * selection, loading and playback.
 */
package com.dalrarix.network.model

import com.dalrarix.network.params.LearnParams
import com.dalrarix.network.params.PptChapterVO

class PptLastReadData {
    var id: String = ""

    var sourceType: Int = 0
        set(value) {
            field = value
        }
    var pptId: String = ""
    var chapter: PptChapterVO? = null
    var title: String = ""

    /**
     * 阅读进度
     */
    var progress: Int = -1
        set(value) {
            // Zero is stored as -1, the same as the unset default, so 0 and no progress read
            // alike.
            field = if (value == 0) -1 else value
        }

    var readPosition: ReadPosition? = null

    var isSelect = false

    var isLoading = false

    var isPlaying = false

    var documentInfo : LearnParams.DocumentData? = null

    var pptPageCount = 0

    var sessionId: String? = null
    var resultId: String? = null

    /**
     * True only when sourceType is 1 or 2.
     */
    val isExplain: Boolean
        get() = (sourceType == 1 || sourceType == 2)
}
