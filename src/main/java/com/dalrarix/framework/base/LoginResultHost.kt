/*
 * Implementers expose an ActivityResultLauncher that launches an Intent and delivers its result.
 */
package com.dalrarix.framework.base

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher

interface LoginResultHost {
    fun getLoginTypeResult(): ActivityResultLauncher<Intent>
}
