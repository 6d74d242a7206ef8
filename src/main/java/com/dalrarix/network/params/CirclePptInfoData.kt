/*
 * Carries a presentation's pages, chapter and document info with its level, scene and languages,
 * and can merge these with a caller's playback settings into a JSON string.
 */
package com.dalrarix.network.params

import com.dalrarix.framework.ext.selectGson

data class CirclePptInfoData(
    val pptId: String,
    val chapterId: String,
    val generateType: Int,
    val pages: List<PptPage>,
    val chapterVO: PptChapterVO,
    val level: Int,
    val scene: String,
    val pptLanguage: String,
    val voiceLanguage: String,
    val documentInfoVO: LearnParams.DocumentData,
) {
    /**
     * Builds a new ChapterSetting and leaves the argument unchanged. Level, scene and both
     * languages come from this object, while voice speed, captions and timbre are copied from
     * setting.
     */
    fun getChapterSettingJson(setting: ChapterSetting):String {
        val gson = selectGson(true)
        val chapterSetting = ChapterSetting()
        chapterSetting.level = level
        chapterSetting.scene = scene
        chapterSetting.pptLanguage = pptLanguage
        chapterSetting.voiceLanguage = voiceLanguage
        chapterSetting.voiceSpeed = setting.voiceSpeed
        chapterSetting.showCaptions = setting.showCaptions
        chapterSetting.ttsTimbre = setting.ttsTimbre
        return gson.toJson(chapterSetting)
    }
}
