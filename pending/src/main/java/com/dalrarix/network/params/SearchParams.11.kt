package com.dalrarix.network.params

import java.io.Serializable

/**
 * Only groups the nested types and holds no state.
 */
class SearchParams {

    /**
     * The var properties feed equals and hashCode, so mutating an instance held in a hash-based
     * collection breaks lookups of it.
     */
    data class SearchListItem(
        var id: String,
        var resultId: String?,
        var question: String,
        var mode: String,
        var engineType: String,
        var answer: String,
        var label: String,
        var queryList: List<String>,
        var eventList: List<EventItem>,
        var peopleList: List<PeopleItem>,
        var orgnizationList: List<OrgnizationItem>,
        var extensionList: List<AnalysisItem>,
        var references: List<ReferenceItem>,
        var officialWebsite: Any?,
        var panLinks: String?,
        var notFound: Boolean,
        var debugId: String,
        var isEndTexting : Boolean = false,
    ) {

        companion object {
            fun createDefault(): SearchListItem {
                // Arguments are positional, and most neighbouring parameters are Strings or Lists,
                // so reordering the constructor parameters would still compile while silently
                // shifting values into the wrong fields.
                return SearchListItem(
                    "",
                    null,
                    "",
                    "",
                    "",
                    "",
                    "",
                    listOf(),
                    listOf(),
                    listOf(),
                    listOf(),
                    listOf(),
                    listOf(),
                    null,
                    null,
                    false,
                    "",
                    false,
                )
            }
        }
    }

    data class SearchMetadata(
        val imgIds: List<String>?
    )

    /**
     * Java serialization walks every non-null field, so each nested type here, and whatever object
     * xiezuocat holds at runtime, must itself be serializable, or writing this object throws
     * NotSerializableException.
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
        val realQuestion: String?,
        val splitBlocks: BlockDataInfo?,
        val imgMeta: List<ImageData>?,
        val matchedPaper: ReferenceItem?,
        val answerLinkNumHighlights: List<String>?,
        val extraBoxes: List<ExtraBox>?,
        val resultTableData: GenerateTableData?,
        var recommendedQuestions: List<String>?,
        var strongResearchAnswer: StrongResearchAnswer?,
        var normalAnswer: StrongResearchAnswer?,
        val htmlGenerated: Boolean?,
        val clawerHtmlReportId: String?,
        val htmlReportId: String?,
        val htmlReports: List<HtmlReport>?,
        val htmlGenerable: HtmlGenerable?,
        var presentationId: String?,
        var thinkResearchAnswer: DeepThinkAnswerData?
    ) : Serializable
}
