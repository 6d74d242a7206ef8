// Stand-in for the X5 web view (com.tencent.tbs:tbssdk): a certificate error of a page load.
package com.tencent.smtt.export.external.interfaces;

public interface SslError {
    int getPrimaryError();

    String getUrl();
}
