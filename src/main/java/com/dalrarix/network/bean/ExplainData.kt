/*
 * Immutable SlideData variant identified by id, sessionId and a string createTime.
 */
package com.dalrarix.network.bean

data class ExplainData(val id : String, val sessionId : String, val createTime : String) : SlideData
