/*
 * Given a card type, stops playback and opens the detail screen for the first known circle card of
 * that type. When none exists, it shows the question-extract dialog and opens the detail screen
 * for a card that the dialog returns.
 */
package com.dalrarix.main.ui.activity

import com.dalrarix.framework.ext.latestValue
import com.dalrarix.main.ui.dialog.PptQuestionExtractDialog
import com.dalrarix.network.params.CircleCardData

/**
 * 提问提炼启动器
 * 用于处理从不同卡片类型进入提问提炼功能
 */
class QuestionExtractLauncher(
    private val activity: MetaPptActivity,
    private val pptId: String
) : (Int) -> Unit {
    /**
     * 启动提问提炼对话框或跳转到详情页
     * @param it 卡片类型
     */
    override fun invoke(it: Int) {
        activity.mViewModel.cancelPlayback()
        val circles =
            activity.mViewModel.circleCardsFlow.latestValue()
        // A null card flow value counts as no match and falls through to the dialog.
        val data = circles?.firstOrNull { item -> item.posterType == it }
        if (data != null) {
            CircleInfoActivity.start(activity, data)
        } else {
            PptQuestionExtractDialog(
                pptId = pptId,
                mode = it,
                onResult = { question ->
                    if (question is CircleCardData) {
                        CircleInfoActivity.start(activity, question)
                    }
                }
            ).show(activity.supportFragmentManager, "PptQuestionExtractDialog")
        }
    }
}
