/*
 * Restores the document at its last read chapter and starts playback. It looks up the last chapter
 * to get its source, loads the document's catalog with that source, and picks the last chapter or
 * else the first one. It then hands the data to the view model, starts the player service and
 * refreshes the panel. When the catalog fails to load or is empty, it clears AppGlobals and the
 * selected area.
 */
package com.dalrarix.main.ui

import android.content.Intent
import android.os.Build
import app.session.SessionManager
import com.dalrarix.common.utils.PptUtils
import com.dalrarix.common.viewmodel.PptViewModel
import com.dalrarix.framework.utils.AppGlobals
import com.dalrarix.main.ui.service.PptPlayerService
import com.dalrarix.network.params.PptData

class ResumeLastPptBlock(
    private val pptData: PptData,
    private val vm: PptViewModel,
    private val activity: LearnMainActivity
) {
    suspend fun run() {
        // 获取上一次阅读页的数据
        val chapterHash = SessionManager.apiService.getChapter(pptData.lastChapterId)
        // These defaults, an empty id and type 1, are used when the chapter lookup fails.
        var sourceId = ""
        var sourceType = 1
        if (chapterHash.isSuc()) {
            sourceId = chapterHash.data?.sourceId ?: ""
            sourceType = chapterHash.data?.sourceType ?: 1
        }
        // 恢复打开最后一次阅读位置的页面
        val data = vm.queryChapterSync(pptData.docId, sourceId, sourceType)
        val catalog = data.data?.chapters
        if (data.isSuc() && catalog.isNullOrEmpty().not()) {
            val chapter = catalog?.firstOrNull {
                it.id == pptData.lastChapterId
            }
            // For example, if lastChapterId is 7 and the catalog lists chapters 3 and 5, chapter 3
            // is used.
            val position = chapter ?: catalog?.getOrNull(0) // 如果没有找到，选择第一个元素
            position?.let {
                pptData.isQuestion = (position.sourceType == 2)
                vm.setPptData(pptData)
                // 启动播放服务
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    activity.startForegroundService(Intent(activity, PptPlayerService::class.java))
                } else {
                    activity.startService(Intent(activity, PptPlayerService::class.java))
                }
                vm.preparePage(it)
                // The flag is cleared before refreshPptPanel so that this refresh is not skipped.
                activity.skipNextPptRefresh = false
                activity.refreshPptPanel()
            } ?: kotlin.run {
                AppGlobals.clear()
                PptUtils.selectedArea = ""
            }
        } else {
            AppGlobals.clear()
            PptUtils.selectedArea = ""
        }
    }
}
