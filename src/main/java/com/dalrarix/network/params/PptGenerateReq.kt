/*
 * Extends RenderImageReq with a string s and the target pptId.
 */
package com.dalrarix.network.params

import com.dalrarix.network.model.RenderImageReq

class PptGenerateReq : RenderImageReq() {
    var s = "";
    var pptId = "";
}
