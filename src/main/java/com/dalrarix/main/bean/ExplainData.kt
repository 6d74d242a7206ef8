/*
 * Immutable slide entry naming an explanation by id, session and creation time.
 */
package com.dalrarix.main.bean

data class ExplainData(val id: String, val sessionId: String, val createTime: String) : SlideData
