package com.dalrarix.main.ui.activity

import app.resources.StringIds
import app.session.SessionManager
import com.dalrarix.common.provider.UserServiceProvider
import com.dalrarix.network.params.KnowledgeBase
import com.dalrarix.network.params.SystemImportDoc
import com.dalrarix.network.params.SystemImportReq
import config.UrlConfig

/**
 * Background work that imports the PDF shown in the activity into a knowledge base topic.
 *
 * @property topic The knowledge base topic/directory to import the file into. Contains the directory root ID required for the import operation.
 * @property activity Reference to the PDF activity that manages the import workflow, dialogs, and user feedback.
 *
 * @see KnowledgeBase for details on the topic structure.
 * @see MetaPdfActivity for the hosting activity that manages the PDF viewer.
 */
class SystemImportTopicCoroutine(
    val topic: KnowledgeBase,
    val activity: MetaPdfActivity
) {
    suspend fun importTopic() {
        val importFile = SessionManager.apiService.systemImport(
            topic.dirRootId,
            SystemImportReq(listOf(SystemImportDoc(activity.pdfProtocol.id, activity.pdfProtocol.title)))
        ).data
        // Loading is dismissed before any branch, so a returned result clears it whether the
        // import succeeded or failed.
        activity.dismissLoading()
        // Only one document is sent, so only the first entry is read. Null data, or a null or
        // empty uploadFailMsg, counts as success.
        if (importFile?.get(0)?.uploadFailMsg.isNullOrEmpty().not()) {
            // Error 4002 opens the points or membership page instead of showing the message
            if (importFile?.get(0)?.errCode == 4002) {
                // For error 4002, VIP users go to the points tab and everyone else to the
                // membership tab.
                if(UserServiceProvider.isVip()){
                    CommonWebViewActivity.launch(activity, UrlConfig.memberCenterUrl()+"&tab=points", "")
                }else{
                    CommonWebViewActivity.launch(activity, UrlConfig.memberCenterUrl()+"&tab=membership", "")
                }
            } else {
                activity.showToast(importFile?.get(0)?.uploadFailMsg ?: "")
            }
        } else {
            activity.showToast(StringIds.importDone)
        }
    }
}
