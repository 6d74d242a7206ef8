/*
 * Turns records from several sources into one serializable document descriptor: topic files,
 * search references, last-read slide data, learning documents, bookshelf entries and locally added
 * URL entries. Each wrap overload starts from a fresh default instance and copies fields in, so
 * any field a source lacks keeps its default: an empty string, page 1, sourceType 1 or a null
 * FileMeta. Callers then read the flat fields directly, convert the object with asPptData, or
 * build share and query URLs from it. asPptData reads date and examPaper only from fileMeta, so
 * sources that leave fileMeta null yield empty or false values there.
 */
package com.dalrarix.network.model

import config.UrlConfig
import com.dalrarix.framework.ext.urlEncode
import com.dalrarix.network.params.FileContent
import com.dalrarix.network.params.LearnParams
import com.dalrarix.network.params.PptData
import com.dalrarix.network.params.SearchParams
import java.io.Serializable

class PdfProtocol: Serializable {
    var id: String = ""
    /**
     * Set to "topic", "search" or "slide", or "bookshelf" by the matching wrap; the
     * learning-document and added-URL wraps leave it empty.
     */
    var from: String = ""
    //-----文件数据--------
    //文件名
    var title: String = ""
    //作者
    var author: String = ""
    //出处
    var source: String = ""
    //--------------------
    //分类
    var type: String = ""
    //入库时间
    var publishDate: String = ""
    //命中页码
    var page: Int = 1
    //文件链接(原始的)
    var url: String = ""
    //预览文件
    var previewUrl: String = ""
    //下载文件
    var downloadUrl: String = ""
    //阅读/分享链接，可能有路径变量
    var bookUrl: String = ""
    //是否是站内文件
    var internalFile: Boolean = false
    //文件路径，非绝对路径（专属收藏，笔记）
    var filePath: String = ""
    //文件记录id（专属收藏，笔记）
    var recordId: String = ""
    /**
     * Only the bookshelf and added-URL wraps fill this; asPptData forwards it unchanged.
     */
    var summary: String = ""

    var fileMeta: FileMeta? = null
    var fileStatus: ModeStatus? = null

    var highlightText = ""
    var topicId: String? = null

    var startPage: Int = 0
    var endPage: Int = 0
    var totalPage: Int = 0

    /**
     * Only the bookshelf wrap fills sourceId, while sourceType falls back to 1 whenever the source
     * gives no chapter value.
     */
    var sourceId: String = ""
    var sourceType: Int = 1

    constructor(){}
    companion object{
        /**
         * Both URLs are built on the files host from the item id, e.g. id "abc" gives host +
         * "/api/file/abc/preview"; bookUrl keeps only the relative path, and both the protocol and
         * its FileMeta are marked internal.
         */
        fun wrap(item: FileContent, createTime: String, topicName: String = ""): PdfProtocol {
            val previewUrl = "${UrlConfig.host("files.app.example")}/api/file/${item.id}/preview"
            val downloadUrl = "${UrlConfig.host("files.app.example")}/api/file/${item.id}/download"
            return PdfProtocol().apply {
                id = item.id
                from = "topic"
                title = item.fileName
                source = topicName
                type = item.contentType
                publishDate = createTime
                this.previewUrl = previewUrl
                this.downloadUrl = downloadUrl
                bookUrl = "/api/file/${item.id}/preview"
                internalFile = true
                // A missing lastPage gives 0 here, not the field default of 1.
                page = item.lastPage ?: 0
                topicId = item.topicId

                fileMeta = FileMeta().apply {
                    _id = item.id
                    type = item.contentType
                    source = topicName
                    publish_date = createTime
                    this.previewUrl = previewUrl
                    this.downloadUrl = downloadUrl
                    internalFile = true
                }
            }
        }

        fun wrap(item: SearchParams.ReferenceItem, slide: Boolean = false): PdfProtocol {
            return PdfProtocol().apply {
                // A docId that is null or empty falls back to file_meta._id, and then to "" when
                // file_meta is also missing.
                id = if(item.docId.isNullOrEmpty()) item.file_meta?._id ?: "" else item.docId ?: ""
                from = if(slide) "slide" else "search"
                title = item.title ?: ""
                author = item.authorWrapper
                source = item.file_meta?.source ?: ""
                type = item.file_meta?.type ?: ""
                // Takes the first non-empty date in this order: file_meta.publish_date, then
                // item.publish_date, then item.date. Empty strings fall through just like nulls.
                publishDate = if((item.file_meta?.publish_date?.length ?: 0) > 0){
                    item.file_meta?.publish_date ?: ""
                }else {
                    if(((item.publish_date?.length ?: 0) > 0)){
                        item.publish_date ?: ""
                    }else{
                        item.date ?: ""
                    }
                }
                page = item.page
                url = item.file_meta?.url ?: ""
                previewUrl = item.file_meta?.previewUrlWrapper ?: ""
                downloadUrl = item.file_meta?.downloadUrl ?: ""
                // Internal files read straight from their own url. Other files go through the
                // public preview endpoint, named by _id plus ".pdf", which becomes just ".pdf"
                // when file_meta is null.
                bookUrl = if(item.file_meta?.internalFile == true){
                    item.file_meta?.url ?: ""
                }else{
                    "${UrlConfig.host("files.app.example")}/api/public-file/preview?fileName=" + (item.file_meta?._id ?: "") + ".pdf"
                }
                internalFile = item.file_meta?.internalFile ?: false
                filePath = item.file_meta?.file_path ?: ""
                // Stays null when the reference has no file_meta, so asPptData later reports an
                // empty date and isQuestion false.
                fileMeta = item.file_meta?.let { meta ->
                    FileMeta().apply {
                        _id = meta._id
                        file_path = meta.file_path ?: ""
                        type = meta.type
                        url = meta.url ?: ""
                        source = meta.source
                        // A null meta author stays null, and only an empty one is replaced by
                        // authorWrapper.
                        author = meta.author?.let { if(it.isEmpty()) item.authorWrapper else it }
                        publish_date = meta.publish_date
                        internalFile = meta.internalFile
                    }
                }
            }
        }

        /**
         * When documentInfo is null the result is a blank default instance. In both cases
         * sourceType is overwritten afterwards from the chapter, or set to 1 when no chapter is
         * given.
         */
        fun wrap(item: PptLastReadData): PdfProtocol {
            return (item.documentInfo
                ?.let { wrap(it) } ?: PdfProtocol()).apply {
                sourceType = item.chapter?.sourceType ?: 1
            }
        }

        /**
         * from stays empty. The public-preview fallback is named by docId, not by a file_meta id.
         * A FileMeta is always created, even without a reference, but its internalFile and
         * publish_date are never set.
         */
        fun wrap(item: LearnParams.DocumentData): PdfProtocol {
            return PdfProtocol().apply {
                id = item.docId
                title = item.title
                author = item.authors ?: ""
                url = item.reference?.file_meta?.url ?: ""
                previewUrl = item.reference?.file_meta?.previewUrlWrapper ?: ""
                downloadUrl = item.reference?.file_meta?.downloadUrl ?: ""
                bookUrl = if(item.reference?.file_meta?.internalFile == true){
                    item.reference?.file_meta?.url ?: ""
                }else{
                    "${UrlConfig.host("files.app.example")}/api/public-file/preview?fileName=${item.docId}.pdf"
                }
                type = item.reference?.file_meta?.type ?: ""
                internalFile = item.reference?.file_meta?.internalFile ?: false
                fileMeta = FileMeta().apply {
                    _id = item.docId
                    author = item.authors ?: ""
                    url = item.reference?.file_meta?.url ?: ""
                    previewUrl = item.reference?.file_meta?.previewUrlWrapper ?: ""
                    downloadUrl = item.reference?.file_meta?.downloadUrl ?: ""
                    type = item.reference?.file_meta?.type ?: ""
                }
            }
        }

        /**
         * item.fileMeta is assigned as the same reference, not rebuilt, so changes made through
         * either object show in both. recordId repeats the same _id used for id.
         */
        fun wrap(item: BookshelfResp.Content): PdfProtocol {
            return PdfProtocol().apply {
                id = item.fileMeta?._id ?: ""
                from = "bookshelf"
                title = item.title
                author = item.fileMeta?.author ?: ""
                source = item.fileMeta?.source ?: ""
                type = item.fileMeta?.type ?: ""
                publishDate = item.fileMeta?.publish_date ?: ""
                page = item.lastPage
                url = item.fileMeta?.url ?: ""
                previewUrl = item.fileMeta?.previewUrlWrapper ?: ""
                downloadUrl = item.fileMeta?.downloadUrl ?: ""
                bookUrl = item.url
                internalFile = item.fileMeta?.internalFile ?: false
                filePath = item.fileMeta?.file_path ?: ""
                recordId = item.fileMeta?._id ?: ""
                fileMeta = item.fileMeta
                summary = item.fileMeta?.summary ?: ""
                totalPage = item.totalPage
                sourceId = item.fileMeta?.chapterSourceId ?: ""
                sourceType = item.fileMeta?.chapterSourceType ?: 1
            }
        }

        /**
         * Fills the same fields as the bookshelf wrap, except that it leaves from and sourceId at
         * their defaults.
         */
        fun wrap(item: AddUrlLocalData): PdfProtocol {
            return PdfProtocol().apply {
                id = item.fileMeta?._id ?: ""
                title = item.title
                author = item.fileMeta?.author ?: ""
                source = item.fileMeta?.source ?: ""
                type = item.fileMeta?.type ?: ""
                publishDate = item.fileMeta?.publish_date ?: ""
                page = item.lastPage
                url = item.fileMeta?.url ?: ""
                previewUrl = item.fileMeta?.previewUrlWrapper ?: ""
                downloadUrl = item.fileMeta?.downloadUrl ?: ""
                bookUrl = item.url
                internalFile = item.fileMeta?.internalFile ?: false
                filePath = item.fileMeta?.file_path ?: ""
                recordId = item.fileMeta?._id ?: ""
                fileMeta = item.fileMeta
                summary = item.fileMeta?.summary ?: ""
                totalPage = item.totalPage
                sourceType = item.fileMeta?.chapterSourceType ?: 1
            }
        }
    }

    /**
     * An empty author becomes the placeholder "作者未知". The thumbnail URL is built on the app host
     * from id. shareUrl receives circleShareUrl, which is genShareUrl(false).
     */
    fun asPptData(): PptData{
        return PptData(
            docId = id,
            title =  title,
            author = if(author.isEmpty()) "作者未知" else author,
            thumbUrl = "${UrlConfig.host("app.example")}/api/document/$id/cover/thumbnail",
            summary = summary,
            sourceUrl = url,
            shareUrl = circleShareUrl,
            date = fileMeta?.publish_date ?: "",
            isQuestion = fileMeta?.examPaper ?: false,
            sourceId = sourceId,
            sourceType = sourceType,
            pdfProtocol = this
        )
    }

    /**
     * With circle true, the "?" and "&" separators are written as %3F and %26, so the whole query
     * can sit inside one parameter of another URL. For example, circle false gives
     * "/bookshelf?url=…&downloadUrl=…", and circle true gives
     * "/pdf-webview%3Furl=…%26downloadUrl=…" plus file_path and isNative=false. id, type and
     * internalFile are appended without urlEncode.
     */
    private fun genShareUrl(circle: Boolean): String {
        val spl = if(circle) "%26" else "&"
        return buildString {
            append(if(circle) "/pdf-webview" else "/bookshelf")
            append((if(circle) "%3F" else "?") + "url=${url.urlEncode}")
            append("${spl}downloadUrl=${downloadUrl.urlEncode}")
            append("${spl}snippet=undefined")
            append("${spl}title=${title.urlEncode}")
            append("${spl}_id=${id}")
            append("${spl}author=${author.urlEncode}")
            append("${spl}publishDate=${publishDate.urlEncode}")
            append("${spl}tag=${source.urlEncode}")
            append("${spl}type=${type}")
            append("${spl}internalFile=${internalFile}")
            if(circle){
                append("${spl}file_path=${filePath.urlEncode}")
                append("${spl}isNative=false")
            }
        }
    }

    // 站内文件去掉文件域名前缀
    val queryUrl: String get() = if(internalFile){previewUrl.removePrefix(UrlConfig.host("files.app.example"))}else{previewUrl}
    /**
     * shareUrl uses the circle=true form, which is percent-encoded and goes to /pdf-webview, while
     * circleShareUrl below uses the plain /bookshelf form.
     */
    val shareUrl: String get() = genShareUrl(true)
    val circleShareUrl: String get() = genShareUrl(false)
}
