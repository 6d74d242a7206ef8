/*
 * Wraps XXPermissions for checking and requesting runtime permissions. The check passes the whole
 * list to XXPermissions.isGranted. A request shows its prompts through PermissionInterceptor and
 * calls unchecked().
 */
package com.dalrarix.common.utils

import android.content.Context
import com.dalrarix.common.dialog.PermissionInterceptor
import com.hjq.permissions.XXPermissions

object PermissionUtil {
    fun hasPermissions(context: Context,permissions:List<String>): Boolean {
        return XXPermissions.isGranted(context, permissions)
    }

    fun requestPermissions(context: Context, permissions: List<String>, onAllGranted: () -> Unit = {}) {
        XXPermissions.with(context)
            .permission(permissions)
            .unchecked()
            .interceptor(PermissionInterceptor())
            .request { list, allGranted ->
               onPermissionsResult(onAllGranted,list,allGranted)
            }
    }

    private fun onPermissionsResult(
        onAllGranted: () -> Unit,
        list: List<String>,
        allGranted: Boolean
    ) {
        // The result is forwarded here, and a partial grant or denial is ignored without invoking
        // the callback.
        if (allGranted) {
            onAllGranted()
        }
    }
}
