/*
 * Applies a direct-upload response while the task under fileKey is still tracked. It drops the
 * item's row, shows the empty view when no rows remain and dismisses loading. It then reports the
 * result from the error code or message.
 */
package com.dalrarix.main.ui.activity

import androidx.lifecycle.lifecycleScope
import res.Strings
import com.dalrarix.framework.ext.hide
import com.dalrarix.framework.ext.show
import com.dalrarix.framework.utils.AndroidUtils
import com.dalrarix.network.params.FileContent
import com.dalrarix.network.response.BaseResponse
import kotlinx.coroutines.launch

internal class UploadDirectResultCoroutine(
    private val activity: FileListActivity,
    private val fileKey: String,
    private val resp: BaseResponse<List<FileContent>>,
    private val fileContent: FileContent,
) {
    operator fun invoke() {
        if (activity.uploadingTasks[fileKey] != null) {
            val index = activity.adapter.getItems()
                .indexOfFirst { it.fileName == fileContent.fileName }
            if (index != -1) {
                activity.adapter.removeAt(index)
            }
            if (activity.adapter.getItems().isEmpty()) {
                activity.mBinding.llEmpty.show()
                activity.mBinding.recyclerView.hide()
            }
            activity.dismissLoading()

            // This branch matches either the numeric code or the localized message text. Because
            // emit suspends, it emits true on a coroutine launched in lifecycleScope instead of
            // showing a toast.
            if (resp.errCode == 4002 || resp.errMsg == AndroidUtils.getString(Strings.code4002ErrorMessage)) {
                activity.lifecycleScope.launch {
                    activity.viewModel.isShareEnabled.emit(true)
                }
            } else {
                // An empty errMsg falls back to the default upload error string.
                val msg = resp.errMsg.ifEmpty { AndroidUtils.getString(Strings.defaultUploadErrorMessage) }
                activity.showToast(msg)
            }
        }
    }
}
