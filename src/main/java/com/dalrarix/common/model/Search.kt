/*
 * Holds the serializable models for a search request. Base records a search and fills unset fields
 * from AppPreferences when it is built. Its asChat turns it into a Chat, mapping language to
 * filter and image ids to image URLs. Chat then builds its message content with genTitle. Topic,
 * Workflow and ImageSearch only carry data.
 */
package com.dalrarix.common.model

import config.UrlConfig
import com.dalrarix.common.utils.AppPreferences

class Search {
    /**
     * The language default can read engineType because Kotlin evaluates defaults in order:
     * "scholar" uses the language setting, "knowledge_base" uses the key topic id, and anything
     * else becomes "all".
     */
    data class Base(
        val title: String,
        val searchId: String = "",
        val searchType: String = "",
        val groupId: String = "",
        val engineType: String = AppPreferences.engineType,
        val mode: String = AppPreferences.mode,
        var language: String = when (engineType) {
            "scholar" -> AppPreferences.language
            "knowledge_base" -> AppPreferences.keyTopicId
            else -> "all"
        },
        val jumpUrl: String = "",
        val shareKey: String = "",
        val advanceMath: Boolean = false,
        val requestId: String = "",
        var beautifyOutput: Boolean = AppPreferences.beautifyOutput,
        /** The sub-item label of the page the search starts from (MainViewModel.subItemsLive). */
        val mSubItem: String = "",
    ) : java.io.Serializable {
        // Only title, engineType, mode, language and beautifyOutput carry over, plus the image
        // ids. Chat's other fields take their defaults, and imageUrl stays null when imgData is
        // null. For example, id "a1" becomes the images host followed by
        // "/api/book/image/imageBase64/a1".
        fun asChat(imgData: ImageSearch?): Chat {
            return Chat(
                title = title,
                engineType = engineType,
                mode = mode,
                filter = language,
                beautifyOutput = beautifyOutput,
                imageUrl = imgData?.imgIdList?.map {
                    "${UrlConfig.host("images.example")}/api/book/image/imageBase64/$it"
                },
            )
        }
    }

    data class Topic(
        val searchTopicId: String,
        val searchTopicName: String? = null
    ) : java.io.Serializable {
        /**
         * Declared in the body, so it starts false and is left out of equals, hashCode, toString
         * and copy.
         */
        var hasPermission = false
    }

    data class Workflow(
        val flowId: String,
        val variable: HashMap<String, String>? = null
    ) : java.io.Serializable

    data class ImageSearch(
        val imgIdList: List<String>,
        val imgCategory: String?
    ) : java.io.Serializable

    /**
     * Unlike Base.language, the filter default has no knowledge_base case and becomes "all".
     */
    data class Chat(
        var conversationId: String = "",
        var title: String = "",
        var engineType: String = AppPreferences.engineType,
        var mode: String = AppPreferences.mode,
        var filter: String = if (engineType == "scholar") AppPreferences.language else "all",
        var thinkMode: String = AppPreferences.thinkMode,
        var languageStyle: String = AppPreferences.languageStyle,
        var beautifyOutput: Boolean = AppPreferences.beautifyOutput,
        var imageUrl: List<String>? = null,
        var toolCallEnable: Boolean? = null,
        var sourceDataId: String? = null,
        var parentId: String? = null,
        var voiceAnswerStyle: Int? = null,
        var voiceAnswerLang: String? = null,
        var isFormVoice: Boolean? = false
    ) : java.io.Serializable {
        /**
         * The text part always comes first, followed by one image part per URL in order. Two URLs
         * give three entries, and a null imageUrl gives only the text entry.
         */
        fun genTitle(): List<Map<String, Any>> {
            val list = arrayListOf<Map<String, Any>>()
            list.add(mapOf("text" to title, "type" to "text"))
            imageUrl?.let { url ->
                url.forEach {
                    list.add(mapOf("image_url" to mapOf("url" to it), "type" to "image_url"))
                }
            }
            return list
        }
    }
}
