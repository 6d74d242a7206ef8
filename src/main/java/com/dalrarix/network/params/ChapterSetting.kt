/*
 * Holds one chapter's generation settings as nullable fields, all null until set. Callers compare
 * a setting with an earlier one through equalsTo, needConfirm and isVoiceChangedOnly, and reduce
 * it to only the changed fields with genReqSetting. genParams and genQueryParams turn it into a
 * parameter map or query string. The other helpers derive TTS arguments, a split language and a
 * speed factor from the same fields.
 */
package com.dalrarix.network.params

import com.dalrarix.framework.ext.urlEncode

class ChapterSetting() : Cloneable {
    var level: Int? = null

    // 语言
    var pptLanguage: String? = null

    // 场景
    var scene: String? = null

    // 语音音色
    var ttsTimbre: String? = null

    // 讲解语言
    var voiceLanguage: String? = null

    var showCaptions: Boolean? = null

    // 语速
    var voiceSpeed: Int? = null

    var imgStyle: String? = null

    /**
     * Compares all eight fields one by one, and two null fields count as equal.
     */
    fun equalsTo(other: ChapterSetting): Boolean {
        return this.level == other.level && this.pptLanguage == other.pptLanguage && this.scene == other.scene && this.ttsTimbre == other.ttsTimbre && this.voiceLanguage == other.voiceLanguage && this.showCaptions == other.showCaptions && this.voiceSpeed == other.voiceSpeed && this.imgStyle == other.imgStyle
    }

    /**
     * Only imgStyle is added just when non-null; every other key is present even when its value is
     * null, and the returned map is mutable.
     */
    fun genParams() = mutableMapOf<String, Any?>(
        "level" to this.level,
        "scene" to this.scene,
        "pptLanguage" to this.pptLanguage,
        "voiceLanguage" to this.voiceLanguage,
        "ttsTimbre" to this.ttsTimbre,
        "showCaptions" to this.showCaptions,
        "voiceSpeed" to this.voiceSpeed
    ).apply {
        this@ChapterSetting.imgStyle?.let {
            put("imgStyle", it)
        }
    }

    /**
     * Each value is URL-encoded once, here. A
     * null value is rendered as the text "null".
     */
    fun genQueryParams() = this.genParams().map { (key, value) -> "$key=${value?.toString()?.urlEncode}" }.joinToString("&")

    /**
     * Returns a fresh setting that holds only the fields where this differs from origin; unchanged
     * fields stay null. Example: with level 2 here, level 3 in origin and all else equal, the
     * result has level 2 and every other field null.
     */
    fun genReqSetting(origin: ChapterSetting) = ChapterSetting().let {
        if (this.level != origin.level) it.level = this.level
        if (this.pptLanguage != origin.pptLanguage) it.pptLanguage = this.pptLanguage
        if (this.scene != origin.scene) it.scene = this.scene
        if (this.ttsTimbre != origin.ttsTimbre) it.ttsTimbre = this.ttsTimbre
        if (this.voiceLanguage != origin.voiceLanguage) it.voiceLanguage = this.voiceLanguage
        if (this.showCaptions != origin.showCaptions) it.showCaptions = this.showCaptions
        if (this.voiceSpeed != origin.voiceSpeed) it.voiceSpeed = this.voiceSpeed
        if (this.imgStyle != origin.imgStyle) it.imgStyle = this.imgStyle
        it
    }

    /**
     * A scene containing "angry" replaces the chosen timbre with a fixed voice and the "angry"
     * emotion; otherwise only ttsTimbre is passed.
     */
    fun genTtsArgs(): TtsArgs {
        // 生气类
        if (this.scene?.contains("angry") == true) {
            return TtsArgs("Chinese (Mandarin)_Unrestrained_Young_Man", "angry")
        }
        return TtsArgs(this.ttsTimbre)
    }

    /**
     * Matching ignores case: "cn" or "chinese" gives "chinese", and "en" or "english" gives
     * "english". Any other value is returned as it is, and null gives "mixed".
     */
    fun getSplitLanguage(): String {
        if (this.voiceLanguage.equals("cn", true) || this.voiceLanguage.equals("chinese", true)) {
            return "chinese"
        }
        if (this.voiceLanguage.equals("en", true) || this.voiceLanguage.equals("english", true)) {
            return "english"
        }

        return this.voiceLanguage ?: "mixed"
    }

    fun getVoiceSpeedFloat(): Float {
        // voiceSpeed is read as a percentage, so 150 gives 1.5f and 80 gives 0.8f; null gives 1f.
        return voiceSpeed?.let { it.toFloat() / 100 } ?: 1f
    }

    fun isChineseVoice(): Boolean {
        return this.voiceLanguage?.equals("cn", true) == true
    }

    fun isConversation(): Boolean {
        return this.scene == "男女对话"
    }

    /**
     * True only when the timbre differs and none of the fields checked by needConfirm differ; a
     * null setting is compared as if all its fields were null.
     */
    fun isVoiceChangedOnly(setting: ChapterSetting?): Boolean {
        return this.ttsTimbre != setting?.ttsTimbre && !this.needConfirm(setting)
    }

    /**
     * Compares only level, scene, pptLanguage, voiceLanguage and imgStyle, so a change to
     * ttsTimbre, showCaptions or voiceSpeed alone never makes this true.
     */
    fun needConfirm(setting: ChapterSetting?): Boolean {
        return this.level != setting?.level
                || this.scene != setting?.scene
                || this.pptLanguage != setting?.pptLanguage
                || this.voiceLanguage != setting?.voiceLanguage
                || this.imgStyle != setting?.imgStyle
    }

    /**
     * Builds a new instance and copies all eight fields instead of calling super.clone().
     */
    public override fun clone(): ChapterSetting {
        return ChapterSetting().apply {
            this.level = this@ChapterSetting.level
            this.pptLanguage = this@ChapterSetting.pptLanguage
            this.scene = this@ChapterSetting.scene
            this.ttsTimbre = this@ChapterSetting.ttsTimbre
            this.voiceLanguage = this@ChapterSetting.voiceLanguage
            this.showCaptions = this@ChapterSetting.showCaptions
            this.voiceSpeed = this@ChapterSetting.voiceSpeed
            this.imgStyle = this@ChapterSetting.imgStyle
        }
    }
}
