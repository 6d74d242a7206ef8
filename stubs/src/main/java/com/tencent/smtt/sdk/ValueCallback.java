// Stand-in for the X5 web view (com.tencent.tbs:tbssdk): a value handed back from the page or a chooser.
package com.tencent.smtt.sdk;

public interface ValueCallback<T> {
    void onReceiveValue(T value);
}
