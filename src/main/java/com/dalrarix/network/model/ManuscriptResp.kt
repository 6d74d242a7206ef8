/*
 * Wraps ManuscriptData in a nullable data field that starts as null.
 */
package com.dalrarix.network.model

class ManuscriptResp {
    var data: ManuscriptData? = null
}
