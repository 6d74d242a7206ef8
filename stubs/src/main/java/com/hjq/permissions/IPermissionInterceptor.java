// Stand-in for XXPermissions (com.github.getActivity:XXPermissions): may explain a request before the system dialog opens.
package com.hjq.permissions;

import android.app.Activity;

import java.util.List;

public interface IPermissionInterceptor {
    /** Called before Android is asked; run {@code request} to go on (the default does so at once). */
    default void launchPermissionRequest(Activity activity, List<String> permissions, Runnable request) {
        request.run();
    }
}
