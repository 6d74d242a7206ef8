/*
 * Holds the option lists offered for presentation settings and turns the entries flagged default
 * into a ChapterSetting.
 */
package com.dalrarix.network.model

import com.dalrarix.network.params.ChapterSetting

data class PPTSettingData(
    val femaleTimbres: List<Option>? = null,
    val userLevel: List<Option>? = null,
    val accentTimbres: List<Option>? = null,
    val pptLanguage: List<Option>? = null,
    val scenes: List<Option>? = null,
    val maleTimbres: List<Option>? = null,
    val ttsLanguage: List<Option>? = null,
    val presentationContentDensity: List<Option>? = null,
    val presentationPageCount: List<Option>? = null,
    val presentationLanguage: List<Option>? = null,
    val presentationTheme: List<Option>? = null,
    val outputTheme: List<Option>? = null,
    val imgStyle: List<Option>? = null
) {
    /**
     * Each list gives its first option flagged default, or a fixed fallback when the list is null
     * or has no default; for example, a missing or non-numeric userLevel default gives level 0.
     * For the timbre, a male default with a non-null value wins over any female default.
     */
    fun getDefaultConfig(): ChapterSetting {
        val setting = ChapterSetting()
        setting.level = userLevel?.find { it.default }?.value?.toIntOrNull() ?: 0
        setting.scene = scenes?.find { it.default }?.value ?: "课堂"
        setting.pptLanguage = pptLanguage?.find { it.default }?.value ?: "cn"
        setting.voiceLanguage = ttsLanguage?.find { it.default }?.value ?: "cn"
        // A default female option is taken as is, even without a value
        setting.ttsTimbre = maleTimbres?.find { it.default }?.value
            ?: femaleTimbres?.find { it.default }.let { if (it != null) it.value else "male-qn-daxuesheng" }
        setting.showCaptions = true
        setting.voiceSpeed = 100
        return setting
    }
}
