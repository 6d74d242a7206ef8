package com.dalrarix.network.params

import java.io.Serializable
import com.google.gson.annotations.SerializedName

data class SearchParams(
    val q: String,
    val scope: String = "webpage",
    val size: String = "10",
    val includeSummary: Boolean = false,
    val includeRawContent: Boolean = false,
    val pageIndex: Int = 1,
    val currentPage: Int = 1,
    val pageSize: Int = 20,
    val rerankScore: Float = -1f,
    val conversationId: String = "",
    val newReportId: String = "",
    val documentIds: List<String> = emptyList(),
    val followUpQuestion: String = "",
    val categoryType: String = "",
    val entresources: List<String> = emptyList(),
) {
    /**
     * Java serialization of this response also serializes OfficialWebsite, so that class must stay
     * Serializable.
     */
    data class OfficialWebsiteResponse(
        val officialWebsite: OfficialWebsite,
        val type: String
    ) : Serializable

    data class OfficialWebsite(
        val icon: String,
        val slogan: String,
        val name: String?,
        val url: String
    ) : Serializable

    /**
     * Each PanLink must stay Serializable, or serializing the list throws
     * NotSerializableException.
     */
    data class PanLinksResponse(
        val panLinks: List<PanLink>,
        val type: String
    ) : Serializable

    data class PanLink(
        val link: String,
        val extract_code: String?,
        val type: String,
        val title: String,
        val full_link: String
    ) : Serializable

    /**
     * peoples cannot be null, but orgnization and people can, so callers must null-check those
     * two.
     */
    data class PeopleData(
        val peoples: List<PeopleItem>,
        val orgnization: List<OrgnizationItem>?,
        val people: List<PeopleItem>?
    ): Serializable


    data class PeopleItem(
        @SerializedName("来源")
        val source: String,
        @SerializedName("人名")
        val name: String,
        @SerializedName("描述")
        val description: String,
        @SerializedName("类型")
        val type: String
    ): Serializable {
        /**
         * Arguments are positional in the order name, source, type, description, not the
         * declaration order; any reorder of RelatedItem's parameters must be mirrored here and in
         * OrgnizationItem.
         */
        fun toRelatedItem(): RelatedItem {
            return RelatedItem(
                name,
                source,
                type,
                description
            )
        }
    }

    data class OrgnizationItem(
        @SerializedName("机构名称")
        val name: String,
        @SerializedName("来源")
        val source: String,
        @SerializedName("描述")
        val description: String,
        @SerializedName("类型")
        val type: String
    ): Serializable {
        /**
         * Uses the same argument order as PeopleItem.toRelatedItem, so people and organizations
         * convert the same way.
         */
        fun toRelatedItem(): RelatedItem {
            return RelatedItem(
                name,
                source,
                type,
                description
            )
        }
    }

    data class PPTShareParams(
        val url: String,
        val dataId: String,
        val urlType: Int = 2
    ): Serializable


    data class Pageable(
        @SerializedName("sort")
        val sort: Sort,
        @SerializedName("pageNumber")
        val pageNumber: Int,
        @SerializedName("pageSize")
        val pageSize: Int,
        @SerializedName("offset")
        val offset: Int,
        @SerializedName("paged")
        val paged: Boolean,
        @SerializedName("unpaged")
        val unpaged: Boolean
    )

}
