/*
 * Builds the quick-action buttons for the learn home screen: two fixed entries first, then
 * server-supplied HomeBottomButton items mapped behind them. buildButtons drops null or hidden
 * items, resolves each type through normalizeType, and skips types the fixed entries already
 * cover. An item is kept only if its type has a label in typeLabels or its url passes isValidUrl.
 * The combined list is capped at six.
 */
package com.dalrarix.main.utils

import com.dalrarix.network.model.HomeBottomButton
import java.net.URI

object BottomButtonMapper {

    private val buttons = listOf(
        LearnHomeQuickAction("explain", "讲题", "explain"),
        LearnHomeQuickAction("photo", "拍照学", "photo")
    )
    
    private val typeLabels = mapOf(
        "explain" to "讲题",
        "photo" to "拍照学",
        "upload_file" to "上传文件",
        "study_plan" to "学习计划"
    )

    fun getButtons(): List<LearnHomeQuickAction> = buttons

    fun isValidUrl(url: String): Boolean {
        return runCatching {
            val u = URI(url)
            val host = u.host
            ("https".equals(u.scheme, true) || "http".equals(u.scheme, true)) &&
                    !host.isNullOrBlank()
        }.getOrElse { false }
    }

    // 将不同来源的类型名统一为标准类型
    fun normalizeType(t: String): String {
        // Unknown values pass through unchanged, so buildButtons can still keep them when they
        // carry a valid url.
        return when (t) {
            "explain", "learn_speek", "learn_speak", "speak" -> "explain"
            "photo", "camera", "take_photo" -> "photo"
            "upload_file", "upload" -> "upload_file"
            "study_plan", "studyplan" -> "study_plan"
            "web", "h5", "url", "webview" -> "web"
            else -> t
        }
    }

    fun buildButtons(
        list: List<HomeBottomButton?>?
    ): List<LearnHomeQuickAction> {

        val mapped = (list ?: emptyList())
            .mapNotNull { s ->
                if (s == null || !s.visible) return@mapNotNull null

                val url = s.url.orEmpty().trim()
                // 兼容 type/action 字段
                val rawType = (s.type?.takeIf { it.isNotBlank() } ?: s.action).orEmpty().trim()
                // The result is blank only when both type and action are blank; the next step then
                // turns an item with a url into "web".
                val normalizedType = normalizeType(rawType.lowercase())

                // 优先使用 type，若未识别且存在 url，则视为 web 类型
                val type = normalizedType.ifBlank { if (url.isNotEmpty()) "web" else "" }

                // 内置入口已在默认列表中，跳过
                if (type == "explain" || type == "photo") {
                    return@mapNotNull null
                }

                val rawTitle = (s.title?.takeIf { it.isNotBlank() } ?: s.name).orEmpty().trim()
                // A missing title falls back to the type's label, so "upload_file" gets "上传文件",
                // while "web" has no label and needs its own title.
                val title = rawTitle.ifBlank { typeLabels[type] ?: "" }
                if (type.isBlank() || title.isBlank()) return@mapNotNull null

                // Types with a label are kept even with an empty url; every other type, "web"
                // included, needs an http(s) url with a host.
                val valid = typeLabels.containsKey(type) || isValidUrl(url)
                if (!valid) return@mapNotNull null

                val iconKey = (s.icon.orEmpty()).trim().ifBlank { type }

                LearnHomeQuickAction(
                    type = type,
                    title = title,
                    icon = iconKey,
                    url = url,
                    showNew = s.showNew
                )
            }

        // The fixed entries take the first two slots, so at most four server items survive.
        return (buttons + mapped)
            .take(6)
    }
}
