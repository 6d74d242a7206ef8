// Stand-in for the X5 web view (com.tencent.tbs:tbssdk): a message the page wrote to its console.
package com.tencent.smtt.export.external.interfaces;

public interface ConsoleMessage {
    String message();

    String sourceId();

    int lineNumber();
}
