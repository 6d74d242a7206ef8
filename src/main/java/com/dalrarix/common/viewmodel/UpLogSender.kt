/*
 * Gathers an encrypted payload, app id, device id, user agent and local IP, and packs them with
 * the event type, oaid and extra info into an UpLoadLog. It uploads the log and writes the server
 * message to the debug log.
 */
package com.dalrarix.common.viewmodel

import app.lifecycle.ScreenUtils
import app.session.SessionManager
import com.dalrarix.network.interceptor.RequestEnvironment
import com.dalrarix.network.model.UpLoadLog
import log.LogUtil

suspend fun upLogSender(eventType: String, oaid: String, extroInfo: String) {
    val encryptionResult = RequestEnvironment.encryptCaptchaPayload()
    val appId = ScreenUtils.appId()
    val deviceUa = RequestEnvironment.getWebViewUserAgent()
    val ipResponse = RequestEnvironment.getLocalIpAddress(true)
    val deviceType = ScreenUtils.getDeviceId()
    val upLoadLog = UpLoadLog(
        eventType, oaid, appId, deviceType, deviceUa,
        ipResponse, ScreenUtils.getDeviceId(), extroInfo
    )
    val baseResp = SessionManager.apiService.uploadConversionV2(encryptionResult, upLoadLog)
    LogUtil.debug(baseResp.msg)
}
