/*
 * Implements MainCallback: a named result is forwarded to ResultHandler with a true flag, and
 * completion builds an SdkConfig from an app id and the device id, sets its display and permission
 * flags, then starts the SDK.
 */
package com.dalrarix

import com.dalrarix.framework.utils.AppGlobals
import com.dalrarix.main.MainCallback
import handler.ResultHandler
import app.lifecycle.ScreenUtils
import sdk.SdkConfig
import sdk.SdkManager
import startup.SdkInitializer

internal class AppBootstrap : MainCallback {

    override fun onResult(name: String) {
        ResultHandler.handle(name, true)
    }

    override fun onComplete() {
        val conf = SdkConfig(
            "YOUR_APP_ID",
            ScreenUtils.getDeviceId()
        )
        conf.setImageViewMode(0)
        conf.setShowVoiceAnimation(false)
        conf.setShowMiniProgram(false)
        conf.setShowOriginalCompare(false)
        conf.setAllowCamera(true)
        conf.setAllowVoiceChat(false)
        // Debug mode is set before SdkManager.getInitOptions() is read, and SdkInitializer runs
        // before SdkManager.init receives the config.
        SdkManager.setDebugMode(true)
        SdkInitializer.getInstance()
            .init(AppGlobals.application, SdkManager.getInitOptions())
        SdkManager.init(AppGlobals.application, conf)
    }
}
