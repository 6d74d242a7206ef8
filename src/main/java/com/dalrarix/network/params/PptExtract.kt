/*
 * Mutable holder for one extraction over a document's page range, with an optional chapter, stream
 * API and collected questions.
 */
package com.dalrarix.network.params

import com.dalrarix.network.base.StreamApi

class PptExtract {
    var id = "";
    var docId = "";
    var extractType = 0;
    var startPage = 0;
    var endPage = 0;
    var chapter: PptChapterVO? = null;
    var streamApi: StreamApi? = null;
    val questions: MutableList<PptQuestion> = mutableListOf();

}
