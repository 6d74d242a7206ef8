package com.dalrarix.network.model

import app.lifecycle.ScreenUtils
import com.dalrarix.framework.utils.AppGlobals

data class UpgradeConfig(
    val androidBuildNumber: Int,
    val androidUpdateDes: String,
    val androidUpdateUrl: String,
    val androidVersion: String,
    val forceLogin: Int,
    val id: String,
    val iosBuildNumber: Int,
    val iosUpdateDes: String,
    val iosUpdateUrl: String,
    val iosVersion: String,
    val is360Examining: Int,
    val isALiExamining: Int,
    val isAndroidCanCheckUpdate: Int,
    val isAndroidForceUpdate: Int,
    val isAppleExamining: Int,
    val isBaiDuExamining: Int,
    val isContentSuggestOpen: Int,
    val isHuaWeiExamining: Int,
    val isIosCanCheckUpdate: Int,
    val isIosForceUpdate: Int,
    val isLenovoExamining: Int,
    val isOppoExamining: Int,
    val isSamsungExamining: Int,
    val isTencentExamining: Int,
    val isVivoExamining: Int,
    val isXiaoMiExamining: Int,
    val extra: String
) {
    /**
     * Because it is declared in the body, equals, hashCode, toString and copy ignore it.
     */
    var extraParam: Extra? = null

    //能否显示升级弹框
    val canShowDialog: Boolean
        get() = isAndroidCanCheckUpdate == 1 && hasNewVersion

    /**
     * The check is strictly greater, so a server build equal to the installed version code is not
     * an update.
     */
    val hasNewVersion: Boolean
        get() = androidBuildNumber > ScreenUtils.getVersionCode(AppGlobals.appContext)

    //是否审核中
    val isExamining: Boolean
        get() {
            // Channel names match case-sensitively. "honor" reads the Huawei flag, and any
            // unlisted channel counts as not under review.
            return when(ScreenUtils.channel){
                "tencent" -> isTencentExamining == 1
                "huaWei" -> isHuaWeiExamining == 1
                "lenovo" -> isLenovoExamining == 1
                "xiaoMi" -> isXiaoMiExamining == 1
                "aLi" -> isALiExamining == 1
                "c360" -> is360Examining == 1
                "oppo" -> isOppoExamining == 1
                "vivo" -> isVivoExamining == 1
                "baiDu" -> isBaiDuExamining == 1
                "honor" -> isHuaWeiExamining == 1
                "samsung" -> isSamsungExamining == 1
                else -> false
            }
        }

    /**
     * 是否强更
     */
    fun isForceUpgrade(): Boolean{
        // Only exactly 1 forces the update; any other value does not.
        return isAndroidForceUpdate == 1
    }
}
