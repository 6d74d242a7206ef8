/*
 * Mutable per-sentence state covering text, order, page position and voice, with its flags
 * starting false.
 */
package com.dalrarix.network.params

import java.util.UUID

class PptSentence {
    var id: Int = 0
    var index: Int = 0
    var text: String = ""
    var hasSent: Boolean = false
    /**
     * Each instance draws its own random UUID at construction, and the val keeps it fixed for that
     * object's life.
     */
    val uuid: UUID = UUID.randomUUID()
    var isLastPlay: Boolean = false
    var pageIndex: Int = 0
    var isWelcome: Boolean = false
    var voice: PptVoice? = null
    var pageId: String = ""
    var isMale: Boolean? = false

}
