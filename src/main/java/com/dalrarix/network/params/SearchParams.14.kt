package com.dalrarix.network.params

import com.dalrarix.framework.ext.timeFormat
import com.dalrarix.framework.utils.MmkvStore
import wf.JsonName
import java.io.Serializable

public class SearchParams {

    public data class Sort(
        @JsonName("unsorted") val unsorted: Boolean,
        @JsonName("sorted") val sorted: Boolean,
        @JsonName("empty") val empty: Boolean
    )

    public data class Thumbnail(
        val width: Int,
        val height: Int
    ): Serializable

    public data class SubItem(
        val id: String = "",
        val workflowId: String = "",
        val name: String = "",
        val prompt: String = "",
        val variable: List<Variable> = emptyList(),
        val template: String = "",
        val cost: Int = 0,
        var isMerge: Boolean = false,
    ): Serializable{
        var type: Int = 0
    }

    class StrongResearchAnswer(): Serializable {
        var subQuestions: List<StrongResearchStep>? = null
        var steps: List<StrongResearchStepData>? = null

        fun getAnswer(referenceList: List<ReferenceItem>? = null): String {
            val answer = StringBuilder()
            steps?.forEach{ step ->
                when{
                    step.name == "plan" -> {
                        step.texts?.forEach{ t ->
                            t.formatText(answer, step.name, referenceList)
                        }
                    }
                    step.name?.startsWith("sub_question") == true -> {
                        val subQuestion: StrongResearchStep = subQuestions?.getOrNull(step.extra?.index ?: -1) ?: return@forEach
                        answer.append("<details id='${subQuestion.id}'><summary class='step-summary'>${subQuestion.name}</summary>\n")
                        step.texts?.forEach { t ->
                            t.formatText(answer, step.name, referenceList)
                        }
                        answer.append("</details>\n\n")
                    }
                    step.name == "final_answer" -> {
                        answer.append("<div class='fa-container'><span class='fa-text'>最终回答</span></div>\n\n")
                        step.texts?.forEach { t ->
                            t.formatText(answer, step.name, referenceList)
                        }
                    }
                    step.name == "main" -> {
                        step.texts?.forEach { t ->
                            t.formatText(answer, step.name, referenceList)
                        }
                    }
                }
            }

            return answer.toString()
        }

        val exportAnswer: String
            get() {
                val answer = StringBuilder()
                steps?.forEach{ step ->
                    when{
                        step.name == "plan" -> {
                            step.texts?.forEach{ t ->
                                t.formatExportText(answer, step.name)
                            }
                        }
                        step.name?.startsWith("sub_question") == true -> {
                            val subQuestion: StrongResearchStep = subQuestions?.getOrNull(step.extra?.index ?: -1) ?: return@forEach
                            answer.append("## ${subQuestion.name}\n\n")
                            step.texts?.forEach { t ->
                                t.formatExportText(answer, step.name)
                            }
                        }
                        step.name == "final_answer" -> {
                            answer.append("<!-- TOC -->\n\n")
                            answer.append("## 最终回答\n\n")
                            step.texts?.forEach { t ->
                                t.formatExportText(answer, step.name)
                            }
                        }
                    }
                }

                return answer.toString()
            }

        val originReferNums: List<Int>
            get() {
                val result = mutableListOf<Int>()
                steps?.forEach{ step ->
                    step.texts?.forEach{ t ->
                        t.originReferNums?.let{ result.addAll(it) }
                    }
                }
                return result
            }

    }

    class StrongResearchStep(): Serializable {
        var id: String? = null
        var name: String? = null
    }

    class StrongResearchStepData(): Serializable {
        var name: String? = null
        var extra: StrongResearchStepExtra? = null
        var texts: List<StrongResearchStepText>? = null
    }

    class StrongResearchStepExtra(): Serializable {
        var index: Int? = null
    }

    class StrongResearchStepText(): Serializable {
        var text: String? = null
        var type: String? = null
        var extra: TextExtra? = null
        var originReferNums: List<Int>? = null

        fun formatText(answer: StringBuilder, stepName: String?, referenceList: List<ReferenceItem>? = null): StringBuilder {
            val nums = extra?.nums
            if (type == "cot") {
                val open = if (stepName != "plan" && MmkvStore.get("think_folding_type_v1", 1) == 2) "open" else ""
                answer.append("<details $open class='ponder-details' data-type='${stepName}'><summary class='ponder-summary'>${"<img class='ponder-more' src='file:///android_asset/icon/icon_more.svg'>".takeIf { stepName != "plan" && stepName != "plan" } ?: ""}<span class='ponder-text'>${if (stepName == "plan") "步骤拆解" else if (stepName == "think") "研究思路" else "思考过程"}</span><img class='ponder-icon' src='file:///android_asset/icon/icon_arrow_up.svg'></img> </summary>\n")
                answer.append("<blockquote>\n\n${this.text ?: ""}\n\n</blockquote>\n\n")
                answer.append("</details>\n\n")
            }
            else{
                if (type == "videos" && !nums.isNullOrEmpty() && !referenceList.isNullOrEmpty()) {
                    // Strip trailing line breaks so the video row follows the previous content directly
                    while (answer.endsWith("\n"))
                        answer.delete(answer.length - 1, answer.length)
                    answer.append("<div class='video-container'>")
                    val size = if (nums.size == 1) "" else " video-play-small"
                    val duration = if (nums.size == 1) "" else " video-duration-small"
                    val title = if (nums.size == 1) "" else " video-title-small"
                    nums.forEach{ num ->
                        val video = referenceList.getOrNull(num - 1) ?: return@forEach
                        answer.append("<div class='video-item' onclick='window.markdownHandler.jumpVideoPage(`${escapeHtml(escapeTemplateLiteral("${video.link}"))}`)'>")
                        answer.append("<img src='${escapeHtml("${video.pic}")}' class='video-cover'></img>")
                        answer.append("<div class='video-mask'></div>")
                        answer.append("<div class='video-play$size'></div>")
                        answer.append("<div class='video-bottom'>")
                        answer.append("<div class='video-title offset-ignore$title'>${escapeHtml("${video.title}")}</div>")
                        answer.append("<div class='video-duration offset-ignore$duration'>${video.duration?.timeFormat()}</div>")
                        answer.append("</div></div>")
                    }
                    answer.append("</div>\n\n")
                }else{
                    answer.append("\n${this.text ?: ""}\n")
                }
            }
            return answer
        }

        private fun escapeHtml(value: String): String = buildString {
            value.forEach { c ->
                when (c) {
                    '&' -> append("&amp;")
                    '<' -> append("&lt;")
                    '>' -> append("&gt;")
                    '"' -> append("&quot;")
                    '\'' -> append("&#39;")
                    else -> append(c)
                }
            }
        }

        private fun escapeTemplateLiteral(value: String): String = buildString {
            value.forEach { c ->
                when (c) {
                    '\\' -> append("\\\\")
                    '`' -> append("\\`")
                    '$' -> append("\\$")
                    else -> append(c)
                }
            }
        }

        fun formatExportText(answer: StringBuilder, stepName: String?): StringBuilder {
            if (type == "cot") {
                if (stepName == "plan" || stepName == "final_answer")
                    if (stepName == "plan") {
                        answer.append("> ${this.text?.replace("\n", "\n> ")}\n")
                    }else{
                        answer.append("> ${this.text?.replace("\n", "\n> ")}\n")
                    }
            }
            else{
                answer.append("${this.text}\n\n")
            }
            return answer
        }
    }

    class TextExtra : Serializable {
        var nums: List<Int>? = null
    }

    data class TextData(
        val text: String,
        val type: String
    ): Serializable

}
