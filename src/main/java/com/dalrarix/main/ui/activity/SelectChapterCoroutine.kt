/*
 * Prepares the given chapter's default page with start set to true.
 */
package com.dalrarix.main.ui.activity

import com.dalrarix.network.params.PptChapter

/** 网络恢复可用时调用 */
internal fun selectChapterCoroutine(activity: com.dalrarix.main.ui.activity.MetaPptActivity, chapter: PptChapter) {
    activity.mViewModel.preparePageDefault(chapter, start = true)
}
