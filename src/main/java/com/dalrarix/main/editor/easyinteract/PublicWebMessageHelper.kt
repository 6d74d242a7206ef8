/*
 * Connects the editor web page with the native EditorActivity through messages on an EventBus
 * channel named by the WebView's tag. dispatchMessage passes each incoming (type, value, id) to
 * every handler, and each handler acts only on the type it recognises, usually replying through
 * sendMessageWithValue with the same id. The open/close input-mode calls send a request carrying a
 * fresh UUID, then wait through subscribeMessage for the matching success message before touching
 * the keyboard or running the callback. handleRequest runs HTTP calls for the page and lets the
 * page cancel them by requestID.
 */
package com.dalrarix.main.editor.easyinteract

import app.res.StringRes
import com.google.gson.Gson
import com.dalrarix.framework.utils.AndroidUtils
import com.dalrarix.framework.utils.MmkvStore
import com.dalrarix.framework.utils.generateUuid
import com.dalrarix.main.StyleIds
import com.dalrarix.main.editor.EditorActivity
import com.dalrarix.main.editor.utils.ClipboardUtil
import com.dalrarix.main.editor.utils.EventBus
import com.dalrarix.main.editor.utils.keyboard.subscribeKeyboardEvents
import com.dalrarix.main.ui.activity.TopicCoverActivity
import com.dalrarix.network.params.SubjectData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import log.LogUtil
import okhttp3.Call
import editormessage.EditAction
import editormessage.EditorAction
import editormessage.MessageChannel
import editormessage.RequestAction
import editormessage.ScrollAction
import editormessage.SelfAppWebViewAction
import editormessage.TopicOperation

object PublicWebMessageHelper {
    fun closeInputMode(activity: EditorActivity?) {
        return closeInputModeWithCallback(activity, null)
    }

    /**
     * The callback runs only after the page confirms the close and, if the keyboard was visible,
     * after the keyboard reports itself closed.
     */
    fun closeInputModeWithCallback(activity: EditorActivity?, cb: (() -> Unit)?) {
        val id = generateUuid()
        activity ?: return
        val binding = activity.mBinding
        binding.editor.sendMessageWithValue(
            TopicOperation.CLOSE_INPUT_MODE.value,
            mapOf("id" to id)
        )
        subscribeMessage(binding.editor) { message: Message<*>, unsubscribe: () -> Unit ->
            if (message.type == TopicOperation.CLOSE_INPUT_MODE_SUCCESS.value && message.value == id) {
                unsubscribe()
                if (activity.keyboardViewModel.keyboardVisible.value == true) {
                    // The keyboard listener is registered before hideKeyboard so the closing event
                    // cannot arrive before anyone is listening.
                    subscribeKeyboardEvents { info, unsubscribeListenKeyboardChange ->
                        if (!info.isOpened) {
                            unsubscribeListenKeyboardChange()
                            cb?.invoke()
                        }
                    }
                    binding.editor.hideKeyboard(true)
                }else{
                    cb?.invoke()
                }

            }
        }
    }
    fun handleCanAutoChangeRequest(activity: EditorActivity, type: String, value: Any?, id: String?) {
        if (type == EditorAction.REQUEST_CAN_AUTO_CHANGE_INPUT_MODE.value) {
            val canAutoChangeInputMode =
                activity.controlBarViewModel.title.value == activity.resources.getString(StyleIds.autoInputModeText)
            activity.mBinding.editor.sendMessageWithValue(
                EditorAction.RESPONSE_CAN_AUTO_CHANGE_INPUT_MODE.value,
                mapOf("canAutoChange" to canAutoChangeInputMode, "id" to id)
            )
        }
    }

    fun handleEditCoverClick(activity: EditorActivity, type: String, value: Any?, id: String?) {
        if (type != EditAction.EDIT_CLICK.value) return;
        activity.stopEdit();
        try {
            // Serialising value and parsing it again turns whatever shape the page sent (for
            // example a map) into SubjectData; a null value becomes the JSON "null", which parses
            // back to null and leads to the toast branch.
            val data = gson.fromJson(
                gson.toJson(value),
                SubjectData::class.java
            )
            if (data != null) {
                TopicCoverActivity.start(
                    activity,
                    activity.coverResult,
                    "file",
                    data.id,
                    data.mobileCoverId,
                    data.mobileCoverUrl,
                    data.mobileCoverPosition
                )
            } else {
                activity.showToast(AndroidUtils.getString(StringRes.coverDataEmpty))
            }
        } catch (e: Throwable) {
            LogUtil.error("handleEditCoverClick error", e)
        }
    }

    fun handleGetUserInfo(activity: EditorActivity, type: String, value: Any?, id: String?) {
        if (EditorAction.GET_USER_INFO.value == type) {
        }
    }

    fun handleLoading(activity: EditorActivity, type: String, value: Any?, id: String?) {
        if (type == EditorAction.SHOW_LOADING.value) {
            activity.showLoading()
        }
        if (type == EditorAction.HIDE_LOADING.value) {
            activity.dismissLoading()
        }
    }




    /**
     * Handlers do not return early for each other: every one is called, and each checks the type
     * itself.
     */
    fun dispatchMessage(activity: EditorActivity, type: String, value: Any?, id: String?) {
        handleRequest(activity,type,value,id)
        handleGetUserInfo(activity,type,value,id)
        handleCanAutoChangeRequest(activity,type,value,id)
        handleEditCoverClick(activity,type,value,id)
        handleLoading(activity,type,value,id)

        handleSelfAppWebViewCopy(activity,type,value,id)
        handleStorage(activity,type,value,id)

    }

    fun openInputMode(activity: EditorActivity?) {
        openInputModeWithCallback(activity, true, null)
    }

    fun openInputModeWithCallback(
        activity: EditorActivity?,
        autoFocusAndOpenKeyboard: Boolean,
        cb: (() -> Unit)?
    ) {
        val id = generateUuid()
        activity ?: return
        val binding = activity.mBinding
        binding.editor.sendMessageWithValue(
            TopicOperation.OPEN_INPUT_MODE.value,
            mapOf(
                "id" to id,
                "autoFocusAndOpenKeyboard" to autoFocusAndOpenKeyboard
            )
        )
        // Unlike closing, the callback here does not wait for any keyboard event; showKeyboard is
        // only requested when autoFocusAndOpenKeyboard is true.
        subscribeMessage(binding.editor) { message: Message<*>, unsubscribe: () -> Unit ->
            if (message.type == TopicOperation.OPEN_INPUT_MODE_SUCCESS.value && message.value == id) {
                unsubscribe()
                if (autoFocusAndOpenKeyboard) {
                    binding.editor.showKeyboard()
                }
                cb?.invoke()
            }
        }
    }

    /**
     * 代理网页发起的请求，并把结果回传给网页
     */
    fun handleRequest(activity: EditorActivity, type: String, value: Any?, id: String?) {
        if (RequestAction.REQUEST.value == type) {
            val wv = activity.mBinding.editor
            // value must be a map; a missing method or url makes the casts below throw before any
            // request is sent.
            val dataMap = value as Map<*, *>
            val requestID = dataMap["requestID"]
            val method = dataMap["method"]
            val url = dataMap["url"]
            val params = dataMap["params"]
            // Absent params are sent as an empty JSON object.
            val paramsJson = params?.let { Gson().toJson(it) } ?: "{}"

            var request: Call? = null

            // The cancel listener is registered before the request starts so a cancel can arrive
            // while it is in flight; if it comes before ApiClient.request returns, request is
            // still null and only the listener is removed.
            val unsubscribeFun = subscribeMessage(wv) { message: Message<*>, unsubscribe: () -> Unit ->
                if (message.type == RequestAction.CANCEL_REQUEST.value && message.value == requestID) {
                    unsubscribe()
                    request?.cancel()
                }
            }

            // Both outcomes remove the cancel listener and reply with the same requestID, so the
            // page can match the reply to its call.
            request = ApiClient.request(
                method = method as String,
                url = url as String,
                params = paramsJson,
                success = { data ->
                    runBlocking(Dispatchers.Main) {
                        unsubscribeFun.invoke()
                        wv.sendMessageWithValue(
                            RequestAction.REQUEST_SUCCESS.value,
                            mapOf(
                                "requestID" to requestID,
                                "response" to mapOf("data" to data)
                            )
                        )
                    }
                },
                fail = {
                    runBlocking(Dispatchers.Main) {
                        unsubscribeFun.invoke()
                        wv.sendMessageWithValue(
                            RequestAction.REQUEST_FAILED.value,
                            mapOf(
                                "requestID" to requestID,
                                "reason" to "请求失败"
                            )
                        )
                    }
                }
            )
        }
    }


    /**
     * 把消息发布到该 WebView 对应的频道
     */
    fun postMessageToWebView(wv: EasyInteractWebView, message: Message<Any?>) {
        // The tag must be a String; it is the channel name that subscribeMessage listens on, so
        // listeners for the same WebView receive this message.
        val channel = wv.tag as String
        EventBus.publish(MessageChannel.Builder(channel).build(), message);
    }

    /**
     * 回复网页：复制内容是否来自本应用的 WebView
     */
    fun handleSelfAppWebViewCopy(activity: EditorActivity, type: String, value: Any?, id: String?) {
        if (SelfAppWebViewAction.REQUEST_IS_SELF_APP_WEBVIEW_COPY.value == type) {
            activity.mBinding.editor.sendMessageWithValue(
                SelfAppWebViewAction.REQUEST_IS_SELF_APP_WEBVIEW_COPY_SUCCESS.value,
                mapOf("id" to id, "value" to ClipboardUtil.isDalrarixClip())
            )
        }
    }


    fun handleStorage(activity: EditorActivity, type: String, value: Any?, id: String?){
        val binding = activity.mBinding
        if (type == EditorAction.SET_STORAGE.value) {
            val dataMap = value as Map<*, *>
            val key = dataMap["key"] as String
            val storageValue = dataMap["value"] as String
            // Keys get an "editor-" prefix, so key "draft" is stored as "editor-draft"; both key
            // and value must be Strings or the cast throws.
            MmkvStore.put("editor-"+key, storageValue)
            binding.editor.sendMessageWithValue(
                EditorAction.SET_STORAGE_SUCCESS.value,
                mapOf(
                    "id" to id
                )
            )
        }
        if (type == EditorAction.GET_STORAGE.value) {
            val dataMap = value as Map<*, *>
            val key = dataMap["key"] as String
            // A key never stored comes back as an empty string.
            binding.editor.sendMessageWithValue(
                EditorAction.GET_STORAGE_SUCCESS.value,
                mapOf(
                    "id" to id,
                    "value" to MmkvStore.get("editor-"+key, "")
                )
            )
        }
    }

    fun scrollToSelections(activity: EditorActivity?) {
        activity ?: return
        val binding = activity.mBinding
        binding.editor.sendMessageWithValue(
            ScrollAction.SCROLL_TO_SELECTIONS.value,
            mapOf("webVisibleHeight" to binding.editor.height / activity.resources.displayMetrics.density)
        )
    }

    /**
     * 订阅该 WebView 频道的消息，返回取消订阅的函数
     */
    fun subscribeMessage(
        view: EasyInteractWebView?,
        cb: (message: Message<*>, unsubscribe: () -> Unit) -> Unit
    ): () -> Unit {
        // subscriber is a nullable var so unsubscribeFun can refer to it before it is assigned;
        // the same function instance is later passed to both subscribe and unsubscribe.
        var subscriber: ((Any) -> Unit)? = null
        val unsubscribeFun: () -> Unit = {
            subscriber?.let { removeMessageListener(view, it) }
        }
        // Non-Message events on the channel are ignored.
        subscriber = { it: Any ->
            if (it is Message<*>) {
                cb(it, unsubscribeFun)
            }
        }
        // A null view or a non-String tag makes this cast throw.
        val channel = view?.tag as String
        EventBus.subscribe(MessageChannel.Builder(channel).build(), subscriber);

        return unsubscribeFun
    }

    fun removeMessageListener(
        view: EasyInteractWebView?,
        cb: (Any) -> Unit
    ) {
        // The channel is rebuilt from the tag, so the view's tag must not change between
        // subscribing and unsubscribing.
        val channel = view?.tag as String
        EventBus.unsubscribe(MessageChannel.Builder(channel).build(), cb);

    }

    val gson: Gson = Gson()
}
