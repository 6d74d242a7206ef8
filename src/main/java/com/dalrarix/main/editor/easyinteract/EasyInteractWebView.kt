/*
 * Exchanges JSON messages between native code and the loaded page. A JsBridge is exposed to page
 * script as nativeHandler. receiveMessage parses incoming text into a Message and hands it to the
 * registered handler on the UI thread. sendMessageWithValue builds a Message with a fresh id and
 * posts it into the page by evaluating script. The view also hides and shows the soft keyboard and
 * wraps its input connection in EditorInputConnection.
 */
package com.dalrarix.main.editor.easyinteract

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.view.inputmethod.InputMethodManager
import android.webkit.WebView
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import com.dalrarix.framework.utils.generateUuid
import com.dalrarix.main.editor.utils.EditorInputConnection

class EasyInteractWebView : WebView {

    /**
     * Null until setOnMessageHandler runs; any message arriving before then is parsed and dropped.
     */
    private var messageHandler: ((Message<Any>) -> Unit)? = null

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        // This is the only constructor, so the view can only be built with attributes, as during
        // layout inflation.
        addJavascriptInterface(object : JsBridge(this) {}, "nativeHandler")
    }

    fun hideKeyboard(keepFocus: Boolean) {
        // With keepFocus true the keyboard is hidden but the view keeps focus.
        if (!keepFocus) {
            clearFocus()
        }
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(windowToken, 0)
    }

    fun receiveMessage(message: String) {
        try {
            val typeToken = object : TypeToken<Message<Any>>() {}.type
            // Gson returns null for empty input, which the let below skips; malformed JSON is
            // caught and ignored.
            val msg = Gson().fromJson<Message<Any>>(message, typeToken)
            msg?.let {
                // post defers the handler to the view's UI thread, whatever thread receiveMessage
                // ran on.
                post {
                    messageHandler?.invoke(it)
                }
            }
        } catch (e: JsonParseException) {

        }
    }

    fun sendMessage(type: String): Message<Any?> {
        return sendMessageWithValue<Any?>(type, null)
    }

    /**
     * Returns the sent message so the caller can keep its id. With value null, Gson's default
     * output omits the field, giving {"type":...,"id":...}.
     */
    fun <T> sendMessageWithValue(type: String, value: T): Message<T> {
        val msg =
            Message(type = type, value = value, id = generateUuid())
        // The Gson output is inlined as a script object literal and stringified again in the page.
        evaluateJavascript("postMessage(JSON.stringify(" + Gson().toJson(msg) + "))", null)
        return msg
    }

    fun showKeyboard() {
        requestFocus()
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(this, 0)
    }

    override fun onCreateInputConnection(outAttrs: EditorInfo?): InputConnection? {
        val connection = super.onCreateInputConnection(outAttrs)
        // A null connection is passed through unwrapped.
        return if (connection != null) {
            EditorInputConnection(connection, this)
        } else {
            connection
        }
    }

    override fun removeCallbacks(action: Runnable?): Boolean {
        return super.removeCallbacks(action)
    }

    override fun requestFocus(direction: Int, previouslyFocusedRect: Rect?): Boolean {
        return super.requestFocus(direction, previouslyFocusedRect)
    }

    fun setOnMessageHandler(handler: (Message<Any>) -> Unit) {
        messageHandler = handler
    }
}
