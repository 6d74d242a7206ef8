// Stand-in for the X5 web view (com.tencent.tbs:tbssdk): the callback of a full-screen (video) view.
package com.tencent.smtt.export.external.interfaces;

public interface IX5WebChromeClient {
    interface CustomViewCallback {
        void onCustomViewHidden();
    }
}
