// Stand-in for the WebViewUpgrade library (not served by Maven Central): the kernel package could not be swapped in.
package com.alberio.webviewup.lib;

public class WebViewReplaceException extends Exception {
    public WebViewReplaceException(String message) {
        super(message);
    }
}
