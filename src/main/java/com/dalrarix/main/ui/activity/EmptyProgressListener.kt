/*
 * Progress listener that discards every upload progress update, for requests that need no
 * feedback.
 */
package com.dalrarix.main.ui.activity

import com.dalrarix.main.utils.ProgressRequestBody

// 空实现的监听器
class EmptyProgressListener : ProgressRequestBody.ProgressListener {
    override fun onProgress(progress: Int) = Unit
}
