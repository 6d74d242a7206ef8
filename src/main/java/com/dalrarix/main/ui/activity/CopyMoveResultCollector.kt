package com.dalrarix.main.ui.activity

import com.dalrarix.main.viewmodel.FileOpType
import com.dalrarix.network.response.BaseResponse
import kotlinx.coroutines.flow.FlowCollector
import toast.ToastUtils

/**
 * File operation result collector that handles results from copy and move file operations.
 * 
 *
 * It handles both success and error results by showing appropriate feedback to the user.
 *
 * The collector expects a Pair<FileOpType, BaseResponse<Any>> where:
 * - FileOpType indicates the type of operation (MoveFile, CopyFile, etc.)
 * - BaseResponse<Any> contains the operation result (success status, error message, etc.)
 *
 * @see FileOpType The type of file operation being processed
 * @see BaseResponse<Any> The response containing operation result details
 */
object CopyMoveResultCollector : FlowCollector<Pair<FileOpType, BaseResponse<Any>>> {
    override suspend fun emit(value: Pair<FileOpType, BaseResponse<Any>>) {
        showCopyMoveResult(value)
    }

    /**
     * Shows the result of a file copy or move operation to the user.
     *
     * CopyFile results get the copy messages, all other operation types the move messages.
     *
     * @param it A Pair<FileOpType, BaseResponse<Any>> containing the operation type and response
     */
    private suspend fun showCopyMoveResult(it: Pair<FileOpType, BaseResponse<Any>>) {
        // There is no type filter here, so every non-CopyFile type is reported with the move
        // wording.
        if (it.second.isCodeSuc()) {
            ToastUtils.show(if (it.first == FileOpType.CopyFile) "收藏成功" else "移动成功")
        } else {
            // A non-empty server errMsg takes priority. Only an empty one falls back to the fixed
            // retry message for the operation type.
            ToastUtils.show(
                it.second.errMsg.ifEmpty { if (it.first == FileOpType.CopyFile) "收藏失败，请稍后再试" else "移动失败，请稍后再试" }
            )
        }
    }
}
