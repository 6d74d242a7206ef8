/*
 * Sets up the process once in onCreate, in this order: MMKV storage, the shared globals with the
 * ViewModel factory, the ARouter router, activity tracking and the clipboard listener.
 */
package com.zallara

import android.app.Application
import com.alibaba.android.arouter.launcher.ARouter
import com.dalrarix.common.viewmodel.ApplicationViewModelFactory
import com.dalrarix.framework.utils.AppGlobals
import com.dalrarix.main.editor.utils.ClipboardUtil
import com.tencent.mmkv.MMKV
import app.lifecycle.ActivityLifecycleMonitor

/**
 * 应用入口：隐私政策同意前只做本地初始化，第三方 SDK 由 SplashActivity 在同意后通过 SdkInitializer.initSdks() 启动。
 */
class App : Application() {

    override fun onCreate() {
        super.onCreate()
        // MMKV must be initialized before any MMKV instance is opened, so it runs first.
        MMKV.initialize(this)
        AppGlobals.init(this, ApplicationViewModelFactory(this))
        ARouter.init(this)
        ActivityLifecycleMonitor.register(this)
        // init hands the application context to ClipboardUtil before registerListener runs on the
        // next line.
        ClipboardUtil.init(this)
        ClipboardUtil.registerListener()
    }
}
