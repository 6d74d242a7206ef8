package com.dalrarix.main.ui.activity

import app.res.StringRes
import com.dalrarix.framework.utils.AndroidUtils
import com.dalrarix.main.viewmodel.FileOpType
import com.dalrarix.network.response.BaseResponse
import com.dalrarix.network.params.FileContent
import kotlinx.coroutines.flow.FlowCollector

/**
 * File operation result collector that handles results from move file operations.
 *
 * It filters for MoveFile operations and handles both success and error results
 * by updating the activity's state and showing appropriate feedback to the user.
 *
 * The collector expects a Pair<FileOpType, BaseResponse<Any>> where:
 * - FileOpType indicates the type of operation (MoveFile, CopyFile, etc.)
 * - BaseResponse<Any> contains the operation result (success status, error message, etc.)
 *
 * @param activity Reference to the MetaPdfActivity for triggering UI updates
 */
class MoveFileResultCollector(
    private val activity: MetaPdfActivity
) : FlowCollector<Pair<FileOpType, BaseResponse<Any>>> {
    override suspend fun emit(value: Pair<FileOpType, BaseResponse<Any>>) {
        handleMoveFileResult(value)
    }

    /**
     * Handles the result of a file move operation.
     *
     * It checks if the operation was successful and updates the activity's state accordingly.
     *
     * @param result A Pair<FileOpType, BaseResponse<Any>> containing the operation type and response
     */
    private suspend fun handleMoveFileResult(result: Pair<FileOpType, BaseResponse<Any>>) {
        // Other operation types on the same flow, such as CopyFile, are ignored here.
        if (result.first != FileOpType.MoveFile) {
            return
        }
        if (result.second.isCodeSuc()) {
            // On success, the topic name is replaced with the knowledge base name.
            activity.topicName = activity.knowledgeBaseName

            // fileContent is created when absent so that topicId and id can be assigned below.
            if (activity.fileContent == null) {
                activity.fileContent = FileContent()
            }
            activity.fileContent?.topicId = activity.documentTitle
            // An existing id is kept. Only a null or empty id is replaced with the pdfProtocol id.
            if (activity.fileContent?.id.isNullOrEmpty()) {
                activity.fileContent?.id = activity.pdfProtocol.id
            }
            activity.showToast(AndroidUtils.getString(StringRes.moveSuccess))
        } else {
            activity.showToast(
                result.second.errMsg.ifEmpty {
                    AndroidUtils.getString(StringRes.moveFailed)
                }
            )
        }
    }
}
