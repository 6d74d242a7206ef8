// Stand-in for the WebViewUpgrade library (not served by Maven Central): listener of a WebView kernel upgrade.
package com.alberio.webviewup.lib;

public interface UpgradeCallback {
    void onUpgradeProcess(float percent);

    void onUpgradeComplete();

    void onUpgradeError(Throwable throwable);
}
