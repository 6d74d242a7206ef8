// Stand-in for the X5 web view (com.tencent.tbs:tbssdk): a page's request for a device resource (camera, microphone).
package com.tencent.smtt.export.external.interfaces;

import android.net.Uri;

public interface PermissionRequest {
    Uri getOrigin();

    String[] getResources();

    void grant(String[] resources);

    void deny();
}
