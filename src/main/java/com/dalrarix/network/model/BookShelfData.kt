/*
 * Serializable settings for opening a bookshelf item, built by the companion parser from a URL,
 * which takes the URI path and query parameters and falls back to defaults for any parameter that
 * is absent or unparsable.
 */
package com.dalrarix.network.model

import java.io.Serializable
import java.net.URI

data class BookShelfData(
    var shareKey: String?,
    val path: String,
    val chapterId: String?,
    val level: Int,
    val scene: String,
    val pptLanguage: String,
    val voiceLanguage: String,
    val ttsTimbre: String,
    val showCaptions: Boolean,
    val voiceSpeed: Int
):Serializable{

    companion object {
        fun fromUrl(url: String): BookShelfData {
            val uri = URI.create(url);
            // Splits on & and then =; a key with no = maps to an empty string, and a repeated key
            // keeps its last value.
            val params =
                uri.query?.split("&")?.map { it.split("=") }?.associate { it[0] to it.getOrElse(1) { "" } }
                    ?: emptyMap()

            // shareKey always starts empty; for example "?level=x" yields level 1 because
            // toIntOrNull fails, and voiceSpeed defaults to 100.
            return BookShelfData(
                shareKey = "",
                path = uri.path,
                chapterId = params["chapterId"] ?: "",
                level = params["level"]?.toIntOrNull() ?: 1,
                scene = params["scene"] ?: "",
                pptLanguage = params["pptLanguage"] ?: "",
                voiceLanguage = params["voiceLanguage"] ?: "",
                ttsTimbre = params["ttsTimbre"] ?: "",
                showCaptions = params["showCaptions"]?.toBoolean() ?: false,
                voiceSpeed = params["voiceSpeed"]?.toIntOrNull() ?: 100
            )
        }
    }
}
