package editormessage

/**
 * Asks whether the clipboard content was copied in this app's web view, and the answer.
 */
enum class SelfAppWebViewAction(val value: String) {
    REQUEST_IS_SELF_APP_WEBVIEW_COPY("REQUEST_IS_SELF_APP_WEBVIEW_COPY"),
    REQUEST_IS_SELF_APP_WEBVIEW_COPY_SUCCESS("REQUEST_IS_SELF_APP_WEBVIEW_COPY_SUCCESS"),
}
