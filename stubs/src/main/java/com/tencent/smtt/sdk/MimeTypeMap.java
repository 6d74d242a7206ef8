// Stand-in for the X5 web view (com.tencent.tbs:tbssdk): MIME type and file extension lookups, handed on to android.webkit.MimeTypeMap.
package com.tencent.smtt.sdk;

public final class MimeTypeMap {
    private static final MimeTypeMap INSTANCE = new MimeTypeMap();

    private MimeTypeMap() {
    }

    public static MimeTypeMap getSingleton() {
        return INSTANCE;
    }

    public String getExtensionFromMimeType(String mimeType) {
        return android.webkit.MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);
    }
}
