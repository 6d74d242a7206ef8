/*
 * Describes one knowledge entry with cover, publisher, permission, counts and flags; most fields
 * are mutable and many are nullable. Two URLs are derived from UrlConfig hosts on every read, and
 * asTopicSimple copies the identity fields into a TopicSimpleResp.
 */
package com.dalrarix.network.params

import config.UrlConfig

class KnowledgeBase {
    var coverUrl:String?=null
    var coverId:String?=null
    var coverPosition:Double?=null
    var isSelect=false
    val id:String=""
    val dirRootId:String=""
    var name:String=""
    val byUser:String=""
    var label:String?=null
    val description:String=""
    val ownerId:String=""
    /**
     * Recomputed on each read by appending publisherHeadImage directly to the host, with no
     * separator added.
     */
    val headImageUrl:String
        get() = UrlConfig.host("site.example") + publisherHeadImage
    var permissionType:Int?=null
    /**
     * Built from id and coverId on each read, so it follows any later change to coverId.
     */
    val thumbnailUrl:String
        get() = "${UrlConfig.host("files.site.example")}/api/knowledge/$id/cover-image?imgId=$coverId&thumbnail=true"


    val createTime:String=""
    val updateTime:String=""
    val source:String=""
    var questionNum:Int=0
    var qaNum:Int=0

    var publisher:String?=null
    var publishTime:String?=null
    var publisherHeadImage:String?=null
    var subscriptionCount:String?=null
    var knowledgeNum:Int=0
    var meta:TopicMeta?=null
    var collect=false
    var share=false
    var canDownload=false
    var shareActive=false
    var hideLogo=false
    var deleteStatus=0
    var topicVersion:Int?=null

    var contentUpdateTime:String?=null

    /**
     * Returns a new TopicSimpleResp whose topicId is this entry's id.
     */
    fun asTopicSimple():TopicSimpleResp{
        val resp=TopicSimpleResp()
        resp.dirRootId=dirRootId
        resp.name=name
        resp.topicId=id
        return resp
    }
}
