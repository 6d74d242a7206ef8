/*
 * Turns messages from the editor web view into observable UI state and one-off actions. Load
 * progress, title and content focus, and the saving flag are held in LiveData, while external URLs
 * go out through a shared flow. Each message passes through bindWebMessage, which picks one branch
 * by its type string. Some branches act directly on the web view's context instead: they finish
 * the Activity, show the keyboard or show a toast. Because LiveData.setValue is used, messages
 * must be handled on the main thread.
 */
package com.dalrarix.main.editor

import config.UrlConfig
import android.app.Activity
import android.content.Context
import android.net.Uri
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import editormessage.ContentEvent
import editormessage.EditorAction
import editormessage.TitleEvent
import com.dalrarix.common.viewmodel.BaseViewModel
import com.dalrarix.main.editor.easyinteract.EasyInteractWebView
import com.dalrarix.main.utils.TopicHelper
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import toast.ToastUtils

class EditorViewModel : BaseViewModel() {

    val titleFocused = MutableLiveData(false)
    val contentFocused = MutableLiveData(false)
    val saving = MutableLiveData(false)
    /**
     * 0 until any message arrives, 1 after PAGE_LOADED, 2 after TEXT_LOADED; no other values are
     * set here.
     */
    private val loadStateData = MutableLiveData(0)
    val loadState: LiveData<Int>
        get() = loadStateData

    /**
     * With no replay or buffer, a URL emitted while nothing is collecting is dropped.
     */
    private val _urlEvents = MutableSharedFlow<String>()
    val urlEventsFlow: SharedFlow<String> = _urlEvents

    /**
     * Types that match no branch are ignored.
     */
    fun bindWebMessage(wb: EasyInteractWebView, type: String, data: Any?, callbackId: String?) {
        // Null when data is not a map, so the branches that read fields go through map?.
        val map = data as? Map<*, *>
        when {
            type == EditorAction.PAGE_LOADED.value -> {
                loadStateData.setValue(1)
            }

            type == EditorAction.TEXT_LOADED.value -> {
                loadStateData.setValue(2)
            }

            type == TitleEvent.FOCUS.value -> {
                titleFocused.setValue(true)
            }

            type == TitleEvent.BLUR.value -> {
                titleFocused.setValue(false)
            }

            type == ContentEvent.FOCUS.value -> {
                contentFocused.setValue(true)
            }

            type == ContentEvent.BLUR.value -> {
                contentFocused.setValue(false)
            }

            type == EditorAction.ON_SAVE_STATE_CHANGE.value -> {
                // Expects a boolean "saving" entry; if the entry is missing or data is not a map,
                // the cast throws.
                saving.setValue(map?.get("saving") as Boolean)
            }

            // Assumes the web view's context is the hosting Activity.
            type == EditorAction.PUBLISH_SUCCESS.value -> {
                (wb.context as Activity).finish()
            }

            type == EditorAction.SHOW_KEYBOARD.value -> {
                // The view must hold focus before showSoftInput will open the keyboard for it.
                wb.requestFocus()
                val inputMethodManager = wb.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputMethodManager.showSoftInput(wb, 0)
            }

            type == EditorAction.SHOW_EXTERNAL_URL_MODAL.value -> {
                var url = map?.get("url") as String?
                if (url != null) {
                    // Own-site links carry the "ssi" parameter; add it when missing
                    if (url.startsWith(UrlConfig.host("editor.example"))) {
                        // For example, host + "/p?x=1" with no ssi becomes "/p?x=1&ssi=<current
                        // topic id>".
                        val uri = Uri.parse(url)
                        val uriBuilder = uri.buildUpon()
                        val existingSsi = uri.getQueryParameter("ssi")
                        if (existingSsi == null || existingSsi.isEmpty()) {
                            uriBuilder.appendQueryParameter("ssi", TopicHelper.currentTopicId ?: "")
                        }
                        url = uriBuilder.build().toString()
                    }
                    // A stable, non-null copy is needed because the coroutine captures it after
                    // url, a var, was reassigned.
                    val urlToEmit = url
                    // emit suspends, so it runs in viewModelScope and is cancelled when the
                    // ViewModel is cleared.
                    viewModelScope.launch {
                        _urlEvents.emit(urlToEmit)
                    }
                }
            }

            type == EditorAction.PUBLISH_FAIL.value -> {
                // A toast is shown only when errMsg is present; otherwise this branch does
                // nothing.
                map?.get("errMsg")?.let {
                    (it as String?)?.let { msg ->
                        ToastUtils.show(msg)
                    }
                }
            }
        }
    }
}
