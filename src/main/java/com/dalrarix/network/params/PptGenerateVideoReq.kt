/*
 * Extends RenderImageReq with s, pptId, a speed defaulting to 1.0f, and start and end pages.
 */
package com.dalrarix.network.params

import com.dalrarix.network.model.RenderImageReq

class PptGenerateVideoReq : RenderImageReq() {
    var s = "";
    var pptId = "";
    var speed = 1.0f;
    var startPage = 0;
    var endPage = 0;
}
