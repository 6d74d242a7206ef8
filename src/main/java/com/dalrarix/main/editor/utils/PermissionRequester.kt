/*
 * Requests the camera or notification permission in two steps: an explanation dialog, then the
 * system prompt through an Activity Result launcher. If the system will no longer show the prompt,
 * a settings dialog is shown instead. requestPermission stores the permission, its display name
 * and the callback in fields, because the launcher's result arrives later in handleResult, which
 * reads them back. The callback receives (granted, wentToSettings). The launcher is registered in
 * the constructor, so instances must be created before the activity starts, as the Activity Result
 * API requires.
 */
package com.dalrarix.main.editor.utils

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.dalrarix.common.utils.AppPreferences
import com.dalrarix.framework.utils.AndroidUtils
import ui.dialog.DialogConfig
import ui.dialog.DialogHelper
import app.res.StringRes

/**
 * 权限请求管理类
 */
class PermissionRequester(activity: FragmentActivity) {

    /**
     * State of the latest request. Each new request overwrites it, so overlapping requests share
     * one callback.
     */
    private var permission: String? = null
    private var rationaleText: String? = null
    private var callback: ((Boolean, Boolean) -> Unit)? = null

    /**
     * Fires after the system prompt closes and hands the grant result to handleResult with the
     * stored state.
     */
    private val launcher = activity.registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        handleResult(activity, granted)
    }

    /**
     * permission handleResult
     */
    private fun handleResult(activity: FragmentActivity, granted: Boolean) {
        when {
            granted -> callback?.invoke(granted, false)
            // Denied with no rationale to show means the system will not prompt again, so the
            // settings page is the only route left. The second flag tells whether the user chose
            // to go there.
            !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission ?: "") -> {
                // 现在 rationaleText 是当前操作的
                showSettingsDialog(activity, rationaleText ?: "") { confirmed ->
                    callback?.invoke(false, confirmed)
                }
            }
            else -> callback?.invoke(false, false)
        }
    }

    /**
     * 去app的权限设置页
     */
    private fun showSettingsDialog(activity: Activity, rationaleText: String, cb: (Boolean) -> Unit) {
        // Both texts insert the app name and the permission's display name.
        DialogHelper.showDialog(
            activity,
            DialogConfig(
                title = "未授权\"${AndroidUtils.getString(StringRes.appName)}\"${rationaleText}权限",
                content = "您可以在\"设置\"中为${AndroidUtils.getString(StringRes.appName)}打开${rationaleText}权限",
                sureText = "去设置",
                surePress = {
                    openAppSettings(activity)
                    cb(true)
                },
                cancelText = "以后再说",
                cancelPress = {
                    cb(false)
                }
            )
        )
    }

    /**
     * Request Permission
     */
    private fun requestPermission(
        activity: Activity,
        permission: String,
        permissionName: String,
        currentFunction: String,
        cb: (Boolean, Boolean) -> Unit
    ) {
        // Counted when each notification request starts, before the grant check, so it increases
        // even when the permission is already held.
        if (permission == Manifest.permission.POST_NOTIFICATIONS) {
            AppPreferences.setShowPptNotifyPermissionTime(AppPreferences.showPptNotifyPermissionTime + 1)
        }

        // Must be stored before launching, since handleResult relies on these fields.
        this.permission = permission
        this.rationaleText = permissionName
        this.callback = cb

        // An already granted permission skips both dialogs and reports (true, false) at once.
        if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
            showRationaleDialog(activity, permissionName, currentFunction) { next ->
                if (next) {
                    // The result arrives asynchronously through the launcher's callback.
                    launcher.launch(permission)
                } else {
                    // Declining the explanation dialog reports (false, false) without showing the
                    // system prompt.
                    callback?.invoke(false, false)
                }
            }
        } else {

            if (callback != null) {
                cb(true, false)
            }
        }
    }

    /**
     * 权限解释框
     * @param activity activity
     * @param permissionName 权限名称
     * @param currentFunction 当前功能
     * @param cb 权限申请回调
     */
    private fun showRationaleDialog(
        activity: Activity,
        permissionName: String,
        currentFunction: String,
        cb: (Boolean) -> Unit,
    ) {
        DialogHelper.showDialog(
            activity,
            DialogConfig(
                title = "功能权限申请",
                content = "${AndroidUtils.getString(StringRes.appName)}\"${permissionName}\"权限才能正常使用\"${currentFunction}\"功能，请允许我们使用该权限。",
                sureText = "下一步",
                surePress = {
                    cb(true)
                },
                cancelText = "拒绝",
                cancelPress = {
                    cb(false)
                }
            )
        )
    }

    private fun openAppSettings(activity: Activity) {
        // Opens this app's system details page, where the user can grant the permission by hand.
        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
            data = Uri.fromParts("package", activity.packageName, null)
        }.also { activity.startActivity(it) }
    }

    fun requestCamera(
        activity: Activity,
        cb: (Boolean, Boolean) -> Unit,
    ) {
        // The same Chinese word is used as both the permission name and the feature name in the
        // dialogs.
        requestPermission(activity, Manifest.permission.CAMERA, "相机", "相机", cb)
    }

    fun requestNotification(
        activity: Activity,
        cb: (Boolean, Boolean) -> Unit,
    ) {
        requestPermission(activity, Manifest.permission.POST_NOTIFICATIONS, "通知", "通知", cb)
    }
}
