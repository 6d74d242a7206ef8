/*
 * Batch request carrying optional lists of ids and keys, either of which may be null.
 */
package com.dalrarix.network.model

data class GroupBookBatchReq(val ids: List<String>?, val keys: List<String>?)
