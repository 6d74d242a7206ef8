package com.dalrarix.common.dialog

import com.hjq.permissions.IPermissionInterceptor

/**
 * The interceptor the app's XXPermissions requests go through; each request goes on to Android
 * as it is.
 */
class PermissionInterceptor : IPermissionInterceptor
