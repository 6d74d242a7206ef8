package com.dalrarix.network.params

import java.io.Serializable

/**
 * The nested class is not inner, so it carries no reference to this class.
 */
class SearchParams {

    /**
     * Java serialization needs every value stored here to be Serializable too, including whatever
     * xiezuocat holds, or writing fails. The var fields count in equals and hashCode, so changing
     * one moves an item already held in a hash set or map.
     */
    data class SearchResultItem(
        val id: String,
        val resultId: String?,
        val question: String,
        val mode: String,
        val model: String?,
        val deepResearchModel: String?,
        val answer: String,
        val label: String,
        val xiezuocat: Any?,
        val references: List<ReferenceItem>,
        val officialWebsite: OfficialWebsite?,
        val panLinks: List<PanLink>?,
        val notFound: Boolean,
        val debugId: String,
        val aborted: Boolean,
        val realTimeData: CommonDataBean<CommonData>?,

        val realQuestion: String? = "",
        val splitBlocks: BlockDataInfo? = null,
        val imgMeta: List<ImageData>? = null,
        val matchedPaper: ReferenceItem? = null,
        val answerLinkNumHighlights: List<String>? = null,
        val extraBoxes: List<ExtraBox>? = null,
        val resultTableData: GenerateTableData? = null,
        var recommendedQuestions: List<String>? = null,
        var strongResearchAnswer: StrongResearchAnswer? = null,
        var normalAnswer: StrongResearchAnswer? = null,
        val htmlGenerated: Boolean? = null,
        val clawerHtmlReportId: String? = null,
        val htmlReportId: String? = null,
        val htmlReports: List<HtmlReport>? = null,
        val htmlGenerable: HtmlGenerable? = null,
        var presentationId: String? = null, //ppt生成id
        var thinkResearchAnswer: DeepThinkAnswerData? = null //深度思考的内容
    ) : Serializable
}
