/*
 * Mutable interview setup whose fields all default to null; beforeRequest trims it in place.
 */
package com.dalrarix.network.params

data class InterviewCache(
    var id: String? = null,
    var jobName: String? = null,
    var lang: String? = null,
    var interviewerStyle: String? = null,
    var resumeFileId: String? = null,
    var resumeFile: FileContent? = null,
    var resumeFileName: String? = null,
    var resumeTextContent: String? = null,
    var jdFileId: String? = null,
    var jdFile: FileContent? = null,
    var jdFileName: String? = null,
    var jdTextContent: String? = null
) {
    /**
     * 提交请求之前调用
     */
    fun beforeRequest() {
        // Nulls the file objects and names for resume and jd but keeps their ids and text content;
        // repeat calls change nothing.
        resumeFile = null
        resumeFileName = null
        jdFile = null
        jdFileName = null
    }
}
