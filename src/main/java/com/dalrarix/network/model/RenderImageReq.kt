/*
 * Open, mutable render request with fixed domain and client defaults.
 */
package com.dalrarix.network.model

import app.session.CookieStore

open class RenderImageReq {
    /**
     * Read from CookieStore once at construction, so later session changes don't reach this
     * object.
     */
    var uid = CookieStore.getUid()
    var sid = CookieStore.getSid()
    var domain = "service.example"
    var client = "mobile-app"
    var aliyungf_tc: String? = null
    var url = ""
    var event_name: String? = null
    var defaultViewport: DefaultViewport? = null
}
