/*
 * Holds one lazily created WeChat SDK API object, sends an authorization login request, and hands
 * WeChat result intents to registered event handlers. It also forwards a JSON string to a shared
 * view model flow and turns an H5 JSON request into navigation to the main screen. login replaces
 * the handler list with a single handler and then sends; handleIntent2 later passes each incoming
 * intent through the same API object to every handler still registered. The handler list is a
 * plain mutable list with no locking, unlike getApi.
 */
package com.dalrarix.login.thirdparty.wx

import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.dalrarix.common.provider.MainServiceProvider
import com.dalrarix.common.utils.AppPreferences
import com.dalrarix.common.viewmodel.AppViewModel
import com.dalrarix.framework.utils.AppGlobals
import com.dalrarix.network.event.track
import com.dalrarix.network.model.H5ParamsBean
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import kotlinx.coroutines.launch
import app.lifecycle.ActivityLifecycleMonitor
import log.LogUtil

/**
 * 微信管理器
 * 负责微信授权登录及回调分发
 */
object WeChatManager {
    private var wxApi: IWXAPI?=null
    private val handlers = mutableListOf<IWXAPIEventHandler>()

    private val viewModel by lazy { AppGlobals.viewModelStore[AppViewModel::class.java] }


    /**
     * 获取微信API实例（单例）
     */
    fun getApi(): IWXAPI {
        // Fast path without the lock once the API object exists.
        wxApi?.let { return it }
        synchronized(this) {
            // Re-checked inside the lock so two threads that both passed the fast path create and
            // register only one API object.
            if (wxApi==null) {
                wxApi = WXAPIFactory.createWXAPI(
                    AppGlobals.appContext,
                    "YOUR_WX_APP_ID",
                    true
                ).apply { registerApp("YOUR_WX_APP_ID") }
            }
        }
        return wxApi!!
    }

    /**
     * 微信授权登录
     */
    fun login(iWXAPIEventHandler: IWXAPIEventHandler) {
        // Every earlier handler, including ones from addHandler, is dropped, so only this login's
        // handler receives the result.
        if (handlers.isNotEmpty()) {
            handlers.clear()
        }
        handlers.add(iWXAPIEventHandler)
        val req = SendAuth.Req().apply {
            scope = "snsapi_userinfo" // 使用用户信息授权
            // The SDK returns this state value in the auth response, so a handler can compare it
            // with the value sent here.
            state = "LOGIN" // 用于识别请求的状态
        }
        getApi().sendReq(req) // 使用动态初始化的 getApi()
    }

    fun addHandler(handler: IWXAPIEventHandler) {
        handlers.add(handler)
    }

    fun removeHandler(iWXAPIEventHandler: IWXAPIEventHandler) {
        handlers.remove(iWXAPIEventHandler)
    }

    fun handleIntent2(intent: Intent) {
        // handleIntent runs once per handler, so with two handlers the same intent is parsed
        // twice, once for each.
        for (handler in handlers) {
            getApi().handleIntent(intent, handler)
        }
    }

    fun addBookMain(activity: FragmentActivity, wxJson: String) {
        // The coroutine belongs to the activity's lifecycle scope and is cancelled if the activity
        // is destroyed before the emit finishes.
        activity.lifecycleScope.launch {
            // 与已保存的内容相同时不再重复发送
            if (AppPreferences.wxFileJson == wxJson) return@launch
            viewModel.inputFlow.emit(wxJson)
        }
    }

    /**
     * 处理H5交互请求
     */
    fun handleH5Request(h5bean: String, contexts: Context) {
        try {
            // Gson yields null for empty input, so the let block is skipped and nothing happens.
            val request = Gson().fromJson(h5bean, H5ParamsBean.OpenPptRequest::class.java)
            request?.let {
                track("H5ToApp", mapOf("data" to Gson().toJson(request)))
                // All open activities are closed before the main screen is opened with index 0 and
                // the built DataBean.
                ActivityLifecycleMonitor.finishAllActivities()

                // A String value is passed through unchanged. Any other value (Gson reads it as a
                // map, such as a shared chapter's {chapterId, shareQuery}) is re-serialized.
                if (it.value is String) {
                    val dataBean = H5ParamsBean.DataBean().apply {
                        type = it.type
                        value = it.value as String
                    }
                    MainServiceProvider.toMain(contexts, 0, dataBean)
                } else {
                    val dataBean = H5ParamsBean.DataBean().apply {
                        type = it.type
                        value = Gson().toJson(it.value)
                    }
                    MainServiceProvider.toMain(contexts, 0, dataBean)
                }
            }

        } catch (e: JsonSyntaxException) {
            // Only malformed JSON is caught; any other exception from Gson, tracking or navigation
            // propagates to the caller.
            LogUtil.debug(e.toString())
        }
    }

}
