/*
 * Holds process-wide PPT state in a singleton, with a few helpers. Setting selectedArea from
 * non-empty to empty notifies AppViewModel with the old value and clears the saved last-PPT data.
 * loadVoiceDuration fills a voice's durationLong from its given duration or by writing its audio
 * to a temp file and reading the metadata. initJsonData loads the region asset into three parallel
 * lists that showAreaPicker then feeds to a three-level picker.
 */
package com.dalrarix.common.utils

import android.content.Context
import android.media.MediaMetadataRetriever
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dalrarix.common.model.JsonBean
import com.dalrarix.common.viewmodel.AppViewModel
import com.dalrarix.framework.utils.AppGlobals
import com.dalrarix.network.model.PPTSettingData
import com.dalrarix.network.params.ChapterSetting
import com.dalrarix.network.params.PptShareKey
import com.dalrarix.network.params.PptVoice
import log.LogUtil
import java.io.File

object PptUtils {

    var enabled: Boolean = false
    var selectedArea: String = ""
        set(value) {
            if (value != field) {
                // Only a change from non-empty to empty counts as leaving: "a" to "" runs the
                // cleanup with "a", while "" to "a" or "a" to "b" just assigns.
                if (field.isNotEmpty() && value.isEmpty()) {
                    //退出了Ppt
                    AppGlobals.viewModelStore.get(AppViewModel::class.java).onPptViewModelClear(field)
                    AppPreferences.setLastPptData("")
                }
                field = value
            }
        }
    var chapterSetting: ChapterSetting = ChapterSetting()
    var pendingChapterSetting: ChapterSetting? = null
    /** The settings the PPT config marks as default (fixed fallbacks before the config is loaded). */
    val defaultChapterSetting: ChapterSetting
        get() = AppGlobals.viewModelStore.get(AppViewModel::class.java).pptSettingData?.getDefaultConfig() ?: PPTSettingData().getDefaultConfig()
    val shareKeys: MutableMap<String, PptShareKey> = mutableMapOf()

    /**
     * Parallel lists built by initJsonData: index i is the same province in all three, and
     * cities[i][j] and areas[i][j] are the same city.
     */
    private val provinces = ArrayList<JsonBean>()
    private val cities = ArrayList<ArrayList<String>>()
    private val areas = ArrayList<ArrayList<ArrayList<String>>>()

    fun loadVoiceDuration(voice: PptVoice) {
        if (voice.errorMsg.isNotEmpty()) return
        if (voice.duration > 0) {
            // A positive duration is scaled by 1000 into durationLong, so 2.5 gives 2500; a failed
            // conversion gives 0.
            voice.durationLong = runCatching { (voice.duration * 1000).toLong() }.getOrNull() ?: 0
        }
        // A known duration, whether given or measured earlier, skips the file work.
        if (voice.durationLong > 0) return
        var tempMp3: File
        var createdMp3: File? = null
        try {
            tempMp3 = File.createTempFile("temp_audio", ".mp3")
            createdMp3 = tempMp3
            // audio is hex text, two characters per byte, so "4f" becomes 79; odd input or non-hex
            // characters throw, and the catch deletes the partial file.
            val bs = voice.audio.chunked(2).map { it.toInt(16).toByte() }
            tempMp3.writeBytes(bs.toByteArray())
        } catch (e: Throwable) {
            LogUtil.error("getAudioDuration error", e)
            createdMp3?.delete()
            return
        }
        var retriever: MediaMetadataRetriever? = null
        try {
            retriever = MediaMetadataRetriever()
            retriever.setDataSource(tempMp3.absolutePath)
            val durationStr = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
            // Missing or non-numeric metadata yields 0, which leaves durationLong at 0 so a later
            // call measures again.
            val durationMs = durationStr?.toLongOrNull() ?: 0L
            retriever.release()
            voice.durationLong = durationMs
            tempMp3.delete()
        } catch (e: Throwable) {
            LogUtil.error("getAudioDuration error", e)
            runCatching { retriever?.release() }
            tempMp3.delete()
        }
    }

    fun initJsonData(context: Context) {
        val json = context.assets.open("province.json").bufferedReader().use { it.readText() }
        val type = object : TypeToken<List<JsonBean>>() {}.type
        val data = Gson().fromJson<List<JsonBean>>(json, type)

        provinces.clear()
        cities.clear()
        areas.clear()

        provinces.addAll(data)

        for (i in data.indices) {
            // Throws if any province has no cityList; nothing is caught here, as with a missing
            // asset.
            val cityList = data[i].cityList!!
            val cityNames = ArrayList<String>()
            val areaList = ArrayList<ArrayList<String>>()

            for (city in cityList) {
                cityNames.add(city.name)
                val areaNames = ArrayList<String>()
                for (area in city.area) {
                    areaNames.add(area)
                }
                areaList.add(areaNames)
            }
            cities.add(cityNames)
            areas.add(areaList)
        }
    }

    fun showAreaPicker(context: Context, chooseCallback: ((String) -> Unit) ) {
        val pickerView = com.bigkoo.pickerview.builder.OptionsPickerBuilder(context) { options1, options2, options3, v ->
            //返回的分别是三个级别的选中位置
            val pickerLocation = (if (provinces.isNotEmpty())
                        provinces[options1].pickerViewText
                    else
                        "") +
                    (if (cities.isNotEmpty() && cities[options1].isNotEmpty())
                        cities[options1][options2]
                    else
                        "") +
                    if (cities.isNotEmpty() && areas[options1].isNotEmpty() && areas[options1][options2].isNotEmpty())
                        areas[options1][options2][options3]
                    else
                        ""

            // The callback gets the three names joined with no separator, e.g. province "A", city
            // "B", area "C" gives "ABC"; a level with no data adds an empty string.
            chooseCallback.invoke(pickerLocation)
        }.setTitleBgColor(-1)
            .setTextColorCenter(-16777216)
            .setTitleText("所在地区")
            .setCancelColor(-16777216)
            .setDividerColor(-1)
            .setSubmitColor(-1)
            .setContentTextSize(20)
            .build()

        // options1, options2 and options3 in the listener above index provinces, cities[options1]
        // and areas[options1][options2], so the lists must be filled by initJsonData first.
        pickerView.setPicker(provinces, cities, areas)
        pickerView.show()
    }
}
