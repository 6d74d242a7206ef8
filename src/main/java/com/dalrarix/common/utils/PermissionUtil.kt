package com.dalrarix.common.utils

import android.content.Context
import com.dalrarix.common.dialog.PermissionCallback
import vg.r0_2

object PermissionUtil {
    fun hasPermissions(context: Context,permissions:List<String>): Boolean {
        return r0_2.e(context, permissions)
    }

    /**
     * onAllGranted runs only when every requested permission is granted. Partial grants and
     * denials trigger nothing.
     */
    fun requestPermissions(context: Context, permissions: List<String>, onAllGranted: () -> Unit = {}) {
        r0_2.n(context)
            .i(permissions)
            .m()
            .c(PermissionCallback())
            .k { list, allGranted ->
               onPermissionsResult(onAllGranted,list,allGranted)
            }
    }

    private fun onPermissionsResult(
        onAllGranted: () -> Unit,
        list: List<String>,
        allGranted: Boolean
    ) {
        if (allGranted) {
            onAllGranted()
        }
    }
}
