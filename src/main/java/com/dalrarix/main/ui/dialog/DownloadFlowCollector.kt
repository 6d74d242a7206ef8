/*
 * Turns the download states emitted by DownloadManager's flow into changes on a
 * DownloadMusicDialog. Progress moves the progress bar. Success shows the file name as the title
 * and reveals the info view, which the dialog uses as its share button. Errors become a toast, and
 * every other state is ignored.
 */
package com.dalrarix.main.ui.dialog

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.dalrarix.framework.ext.setVisible
import com.dalrarix.framework.utils.AndroidUtils
import com.dalrarix.network.download.DownloadState
import com.dalrarix.main.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import log.LogUtil
import toast.ToastUtils

class DownloadFlowCollector(private val activity: FragmentActivity, private val dialog: DownloadMusicDialog) : FlowCollector<DownloadState> {
    override suspend fun emit(value: DownloadState) {
        when(value){
            is DownloadState.DownloadProgress -> {
                LogUtil.debug("progress:${value.progress}")
                // Each UI change is launched as its own coroutine in the activity's lifecycleScope
                // on the main thread, so it is cancelled once the activity is destroyed.
                activity.lifecycleScope.launch(Dispatchers.Main) {
                    dialog.binding.progressBar.updateProgress(value.progress)
                }
            }
            is DownloadState.DownloadSuccess -> {
                activity.lifecycleScope.launch(Dispatchers.Main) {
                    dialog.binding.tvTitle.text = dialog.fileName
                    dialog.binding.tvInfo.setVisible(true)
                }
            }
            is DownloadState.DownloadError -> {
                // The message decides the toast: null is passed straight through, an empty string
                // falls back to default_error, and any other text is shown as it is unless it
                // contains "Response".
                value.throwable.message.let { errorMsgStr ->
                    if(errorMsgStr == null){
                        ToastUtils.show(null)
                    } else {
                        // Raw HTTP response errors are replaced by the generic message
                        if(errorMsgStr.contains("Response")){
                            ToastUtils.show(AndroidUtils.getString(R.string.default_error))
                        } else {
                            ToastUtils.show(errorMsgStr.ifEmpty { AndroidUtils.getString(R.string.default_error) })
                        }
                    }
                }
            }
            else -> {
            }

        }
    }
}
