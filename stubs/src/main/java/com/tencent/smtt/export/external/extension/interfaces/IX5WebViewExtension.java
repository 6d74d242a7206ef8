// Stand-in for the X5 web view (com.tencent.tbs:tbssdk): the X5 core's extra view settings; there is no X5 core here, so the web view has none (null).
package com.tencent.smtt.export.external.extension.interfaces;

public interface IX5WebViewExtension {
    void setHorizontalScrollBarEnabled(boolean enabled);

    void setVerticalScrollBarEnabled(boolean enabled);

    void setScrollBarFadingEnabled(boolean enabled);
}
