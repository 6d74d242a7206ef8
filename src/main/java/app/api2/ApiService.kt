/*
 * Declares the Retrofit contract for the app's backend calls: search sessions, knowledge bases and
 * topics, files and chunked uploads, books, presentations and chapters, sign-in and captcha, and
 * orders. Retrofit builds the implementation from the annotations alone. It fills each {name} in a
 * path from the matching @Path argument, appends @Query arguments after any query already in the
 * template, serializes @Body through the registered converter and sends @Part arguments as
 * multipart sections. Being suspend functions without a Response wrapper, the calls return only
 * the decoded body and throw on a non-2xx status or an I/O failure. The methods share no state;
 * related calls are tied together only by ids that one call returns and a later call passes in a
 * path or query, such as the chunk, export-task and poster ids.
 */
package app.api2

import com.dalrarix.network.bean.ChatItem
import com.dalrarix.network.bean.EventReq
import com.dalrarix.network.bean.TopicMessageResp
import com.dalrarix.network.interceptor.Timeout
import com.dalrarix.network.model.AddUrlLocalData
import com.dalrarix.network.model.BookInfo
import com.dalrarix.network.model.BookshelfMoveInReq
import com.dalrarix.network.model.BookshelfResp
import com.dalrarix.network.model.CaptchaCheckResult
import com.dalrarix.network.model.CaptchaGetResult
import com.dalrarix.network.model.ChangeCircleStateReq
import com.dalrarix.network.model.CustomDataItem
import com.dalrarix.network.model.DeletePptPlaylistReq
import com.dalrarix.network.model.DeletePptPlaylistReqV2
import com.dalrarix.network.model.DeletePptPlaylistResultsReq
import com.dalrarix.network.model.DemoData
import com.dalrarix.network.model.Feedback
import com.dalrarix.network.model.FixTitleReq
import com.dalrarix.network.model.GroupBookBatchReq
import com.dalrarix.network.model.LoginResponse
import com.dalrarix.network.model.ManuscriptResp
import com.dalrarix.network.model.MindMappingResponse
import com.dalrarix.network.model.ModeStatus
import com.dalrarix.network.model.ModifyPasswordReq
import com.dalrarix.network.model.ModifyUserInfoReq
import com.dalrarix.network.model.PDFStatus
import com.dalrarix.network.model.PPTSettingData
import com.dalrarix.network.model.PdfHighlightReq
import com.dalrarix.network.model.PdfPageRecordReq
import com.dalrarix.network.model.PdfResponse
import com.dalrarix.network.model.PptLastReadData
import com.dalrarix.network.model.PptShareData
import com.dalrarix.network.model.ReadPosition
import com.dalrarix.network.model.RemoveBatchReq
import com.dalrarix.network.model.RemoveShareBookBatchReq
import com.dalrarix.network.model.RenameBookReq
import com.dalrarix.network.model.RenderImageReq
import com.dalrarix.network.model.RenderImageResponse
import com.dalrarix.network.model.ScholarFilterConfig
import com.dalrarix.network.model.SearchTemplateData
import com.dalrarix.network.model.SwapPptPlaylistReq
import com.dalrarix.network.model.UpLoadLog
import com.dalrarix.network.model.UpgradeConfig
import com.dalrarix.network.model.UploadImageReq
import com.dalrarix.network.model.UploadImageResp
import com.dalrarix.network.model.User
import com.dalrarix.network.model.UserDataInfo
import com.dalrarix.network.params.AddSourcePreferenceReq
import com.dalrarix.network.params.CaptchaCheckParams
import com.dalrarix.network.params.CaptchaGetParams
import com.dalrarix.network.params.CaptchaVerifyParams
import com.dalrarix.network.params.CategoryReq
import com.dalrarix.network.params.CategoryResp
import com.dalrarix.network.params.ChangeArticleTitleReq
import com.dalrarix.network.params.ChangeByUserReq
import com.dalrarix.network.params.ChangeCoverReq
import com.dalrarix.network.params.ChapterProgressReq
import com.dalrarix.network.params.ChapterResp
import com.dalrarix.network.params.ChapterSetting
import com.dalrarix.network.params.ChapterStatistics
import com.dalrarix.network.params.CircleCardData
import com.dalrarix.network.params.CircleListResponseData
import com.dalrarix.network.params.CirclePptInfoData
import com.dalrarix.network.params.CitationData
import com.dalrarix.network.params.CitationReq
import com.dalrarix.network.params.CommonData
import com.dalrarix.network.params.Conversation
import com.dalrarix.network.params.CopyByShareResp
import com.dalrarix.network.params.CreateApiReq
import com.dalrarix.network.params.CreateApiResp
import com.dalrarix.network.params.CreateChunkReq
import com.dalrarix.network.params.CreateOrderReq
import com.dalrarix.network.params.CreateTopicFolderReq
import com.dalrarix.network.params.CreateTopicReq
import com.dalrarix.network.params.CustomChapterReq
import com.dalrarix.network.params.DeleteTopicReq
import com.dalrarix.network.params.DocumentInfo
import com.dalrarix.network.params.DownloadSharePpt
import com.dalrarix.network.params.EditTopicReq
import com.dalrarix.network.params.ExecCodeReq
import com.dalrarix.network.params.ExecCodeResp
import com.dalrarix.network.params.FavoriteData
import com.dalrarix.network.params.FileContent
import com.dalrarix.network.params.GPptChapter
import com.dalrarix.network.params.GeneratePosterReq
import com.dalrarix.network.params.GeneratePptReq
import com.dalrarix.network.params.GeneratePptResp
import com.dalrarix.network.params.ImageData
import com.dalrarix.network.params.ImageStyleData
import com.dalrarix.network.params.ImageStyleReq
import com.dalrarix.network.params.InterViewRest
import com.dalrarix.network.params.InterviewCache
import com.dalrarix.network.params.InterviewConfig
import com.dalrarix.network.params.KnowledgeBase
import com.dalrarix.network.params.KnowledgeIslandData
import com.dalrarix.network.params.KnowledgeList
import com.dalrarix.network.params.KnowledgeListData
import com.dalrarix.network.params.KnowledgeStat
import com.dalrarix.network.params.KnowledgeTitle
import com.dalrarix.network.params.LearnParams
import com.dalrarix.network.params.LoginParams
import com.dalrarix.network.params.ModifyPptPageReq
import com.dalrarix.network.params.ModifyTopicReq
import com.dalrarix.network.params.MoveTopicArticleReq
import com.dalrarix.network.params.MyTopicData
import com.dalrarix.network.params.NewArticleData
import com.dalrarix.network.params.NewArticleItem
import com.dalrarix.network.params.OrderData
import com.dalrarix.network.params.PPtUserInfo
import com.dalrarix.network.params.PageQuestions
import com.dalrarix.network.params.PaperResp
import com.dalrarix.network.params.PaymentStatusData
import com.dalrarix.network.params.PinTopicQaReq
import com.dalrarix.network.params.PptChapter
import com.dalrarix.network.params.PptChapterMetaData
import com.dalrarix.network.params.PptChapterVO
import com.dalrarix.network.params.PptComment
import com.dalrarix.network.params.PptGenerateReq
import com.dalrarix.network.params.PptGenerateVideoReq
import com.dalrarix.network.params.PptPageRecord
import com.dalrarix.network.params.PptPrepareReq
import com.dalrarix.network.params.PptPrepareResp
import com.dalrarix.network.params.PptQuestionsConfirmReq
import com.dalrarix.network.params.PptQuestionsConfirmResp
import com.dalrarix.network.params.PptRecommendListReq
import com.dalrarix.network.params.PptUserAnswerData
import com.dalrarix.network.params.PptVideoProgress
import com.dalrarix.network.params.PptVoice
import com.dalrarix.network.params.PptVoiceReq
import com.dalrarix.network.params.ProductionData
import com.dalrarix.network.params.QueryProgressReq
import com.dalrarix.network.params.QuestionAnswer
import com.dalrarix.network.params.QuestionData
import com.dalrarix.network.params.QuestionnaireReq
import com.dalrarix.network.params.ReWriteQuestionReq
import com.dalrarix.network.params.RealtimeData
import com.dalrarix.network.params.RealtimeReq
import com.dalrarix.network.params.RecommendDocument
import com.dalrarix.network.params.RecordChapterData
import com.dalrarix.network.params.RegisterParams
import com.dalrarix.network.params.RenameFileReq
import com.dalrarix.network.params.SearchBoxReq
import com.dalrarix.network.params.SearchChat
import com.dalrarix.network.params.SearchParams
import com.dalrarix.network.params.SearchPptShareReq
import com.dalrarix.network.params.SearchV2ShareReq
import com.dalrarix.network.params.SendCommentReq
import com.dalrarix.network.params.SendGiftReq
import com.dalrarix.network.params.SendTopicQaReq
import com.dalrarix.network.params.ShareHtmlData
import com.dalrarix.network.params.ShareImageReq
import com.dalrarix.network.params.MessageShareImageReq
import com.dalrarix.network.params.ShareTopicExtraReq
import com.dalrarix.network.params.ShareTopicReq
import com.dalrarix.network.params.ShareTopicResp
import com.dalrarix.network.params.ShareUploadReq
import com.dalrarix.network.params.SloganReq
import com.dalrarix.network.params.SourceLikeItem
import com.dalrarix.network.params.SubjectData
import com.dalrarix.network.params.SubscriptionData
import com.dalrarix.network.params.SubscriptionSetting
import com.dalrarix.network.params.SubscriptionStatusData
import com.dalrarix.network.params.SubscriptionUserContentData
import com.dalrarix.network.params.SummaryQaList
import com.dalrarix.network.params.SummaryTitleReq
import com.dalrarix.network.params.SystemImportReq
import com.dalrarix.network.params.TaskProgress
import com.dalrarix.network.params.TopicChatShareReq
import com.dalrarix.network.params.TopicCooperator
import com.dalrarix.network.params.TopicCooperatorData
import com.dalrarix.network.params.TopicOrderData
import com.dalrarix.network.params.TopicPoster
import com.dalrarix.network.params.TopicRecentUpdate
import com.dalrarix.network.params.TopicResp
import com.dalrarix.network.params.TopicShareReq
import com.dalrarix.network.params.TopicSimpleResp
import com.dalrarix.network.params.TopicSubscribeSettingReq
import com.dalrarix.network.params.TranslateReq
import com.dalrarix.network.params.TranslateResp
import com.dalrarix.network.params.TypeReq
import com.dalrarix.network.params.UnderlineReq
import com.dalrarix.network.params.UpDurationReq
import com.dalrarix.network.params.UploadByMdReq
import com.dalrarix.network.params.UploadByUrlReq
import com.dalrarix.network.params.UploadUrlReq
import com.dalrarix.network.params.UrlReq
import com.dalrarix.network.params.VerifyCodeType
import com.dalrarix.network.params.VerifyParams
import com.dalrarix.network.params.VerifyParamsType
import com.dalrarix.network.params.VerifyPasswordReq
import com.dalrarix.network.params.VideoInfo
import com.dalrarix.network.response.BaseResponse

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

import okhttp3.MultipartBody

/**
 * Most calls decode BaseResponse<T> or BaseResponse<Any>. Some decode a model directly
 * (LoginResponse, MindMappingResponse, PdfResponse and others), so callers must match each
 * method's own return type. Where a token header is declared, the caller supplies it per call.
 */
interface ApiService {
    /**
     * Sends no token header and no body, and decodes the reply straight into LoginResponse rather
     * than a BaseResponse wrapper, so the caller reads the model's own fields.
     */
    @DELETE("/api/clear-history")
    suspend fun clearHistory(): LoginResponse

    @DELETE("/api/conversation/{conversationId}/message/{messageId}")
    suspend fun deleteConversation(
        @Header("token") token: String,
        @Path("conversationId") conversationId: String,
        @Path("messageId") messageId: String,
        @Query("deleteChild") deleteChild: Boolean? = null):BaseResponse<Any>

    /**
     * This posts to /api/logout. logOut posts to /logout and logoff to /user/logoff, so these are
     * three separate endpoints and are not aliases of one another.
     */
    @POST("/api/logout")
    suspend fun logout(): BaseResponse<LoginResponse>

    /**
     * A relative path that starts with "/" resolves from the host root and replaces any path
     * segment in the base URL. This one sits under /admin, not /api.
     */
    @POST("/admin/user/event_report")
    suspend fun reportEvent(@Body req: EventReq): BaseResponse<Any>


    /**
     * The reply is decoded directly as LoginResponse. getPublicKey and searchByHistory address the
     * same /api/session/{searchID} resource with GET.
     */
    @DELETE("/api/session/{searchID}")
    suspend fun deleteSession(@Path("searchID") searchID: String): LoginResponse

    /**
     * key is non-null, so it is always sent. getPptxProgress and getPptVideoProgress decode the
     * same PptVideoProgress type but take their key under the query names key and pptVideoKey.
     */
    @GET("/api/search-ppt/{id}/ppt-progress")
    suspend fun getSearchPptProgress(@Path("id") id: String, @Query("key") key: String): BaseResponse<PptVideoProgress>

    /**
     * shareKey is nullable. Passing null leaves shareKey out of the URL, giving
     * /api/search-ppt/{id}/download-ppt-create-task with no query string.
     */
    @POST("/api/search-ppt/{id}/download-ppt-create-task")
    suspend fun createPptDownloadTask(@Path("id") id: String, @Query("shareKey") shareKey: String?): BaseResponse<String>

    /**
     * Sends the same SearchPptShareReq body as shareSearchPpt, but decodes a DownloadSharePpt
     * object rather than a bare String.
     */
    @POST("/api/search-ppt/{id}/download-share")
    suspend fun downloadSharePpt(@Path("id") id: String, @Body req: SearchPptShareReq): BaseResponse<DownloadSharePpt>

    @POST("/api/search-ppt/{id}/share")
    suspend fun shareSearchPpt(@Path("id") id: String, @Body req: SearchPptShareReq): BaseResponse<String>

    /**
     * The path has no leading "/", so it resolves relative to the base URL's own path. If the base
     * URL ends in a segment such as /v1/, this call goes to /v1/api/search/..., while the
     * "/api/..." paths here drop that segment.
     */
    @POST("api/search/{searchId}/search-extra-box")
    suspend fun postSearchExtraBox(
        @Header("token") token: String,
        @Path("searchId") searchId: String,
        @Body req: SearchBoxReq
    ): BaseResponse<Any>

    /**
     * Unlike postSearchExtraBox, which creates an entry under a search, this delete sends no token
     * header and addresses the entry by explainId alone.
     */
    @DELETE("api/search-extra-box/{explainId}")
    suspend fun deleteSearchExtraBox(@Path("explainId") explainId: String): BaseResponse<Any>

    /**
     * The Feedback object is the whole JSON body. The reply is typed BaseResponse<LoginResponse>,
     * not BaseResponse<Any>.
     */
    @POST("api/feed-back")
    suspend fun submitFeedback(@Body feedback: Feedback): BaseResponse<LoginResponse>

    /**
     * Creation uses PUT on the collection path, with no id in the URL. The new topic comes back as
     * TopicResp.
     */
    @PUT("api/topic")
    suspend fun createTopic(@Body req: CreateTopicReq): BaseResponse<TopicResp>

    /**
     * The template already fixes pageIndex=0&pageSize=9999, and Retrofit appends pwd after them.
     * For example, dirRootId "d1" and password "p" give
     * api/file/d1/folder?pageIndex=0&pageSize=9999&pwd=p. The argument named searchId fills
     * {dirRootId}.
     */
    @GET("api/file/{dirRootId}/folder?pageIndex=0&pageSize=9999")
    suspend fun getFileFolder(@Path("dirRootId") searchId: String, @Query("pwd") password: String): BaseResponse<KnowledgeList>

    /**
     * DeleteTopicReq is the body for six endpoints here: topic trash, file trash, file move, file
     * copy, knowledge trash and knowledge quit.
     */
    @POST("api/topic/trash")
    suspend fun trashTopic(@Body req: DeleteTopicReq): BaseResponse<Any>

    @POST("api/file/trash")
    suspend fun trashFile(@Body req: DeleteTopicReq): BaseResponse<Any>

    /**
     * The argument named id fills {dirId}. The body type is the same DeleteTopicReq used by the
     * trash calls.
     */
    @POST("api/file/{dirId}/move")
    suspend fun moveFile(@Path("dirId") id: String, @Body req: DeleteTopicReq): BaseResponse<Any>

    /**
     * This has the same shape as moveFile, differing only in the final segment "copy".
     */
    @POST("api/file/{dirId}/copy")
    suspend fun copyFile(@Path("dirId") id: String, @Body req: DeleteTopicReq): BaseResponse<Any>

    @GET("api/knowledge/simple")
    suspend fun getSimpleKnowledgeList(): BaseResponse<MutableList<TopicSimpleResp>>

    /**
     * This matches createTopicFile in body and reply type, QuestionAnswer. Only the
     * knowledge/topic segment of the path differs.
     */
    @PUT("api/knowledge/{topicId}/file")
    suspend fun createKnowledgeFile(@Path("topicId") id:String, @Body req: CreateTopicFolderReq): BaseResponse<QuestionAnswer>

    @POST("/api/knowledge/trash")
    suspend fun trashKnowledge(@Body req: DeleteTopicReq): BaseResponse<Any>

    @POST("/api/knowledge/quit")
    suspend fun quitKnowledge(@Body req: DeleteTopicReq): BaseResponse<Any>

    @PUT("api/topic/{topicId}/share/hide")
    suspend fun hideTopicShare(@Path("topicId") id:String): BaseResponse<Any>

    @GET("/api/ppt/info/{pptId}")
    suspend fun getPptInfo(@Path("pptId") pptId:String): BaseResponse<CirclePptInfoData>

    /**
     * Despite the name, this is a POST. The reply is decoded directly into MindMappingResponse, as
     * are the replies of submitPdfExport, shareLink, shareHtmlReport and editSearch.
     */
    @POST("api/question")
    suspend fun getSearchQuestion(@Body req: SearchParams.QuestionParams): MindMappingResponse

    /**
     * Unpinning is a DELETE on .../unpin, while pinning is a POST on .../pin. The two actions are
     * separate paths, not two methods on one path.
     */
    @DELETE("/api/article/{id}/unpin")
    suspend fun unpinArticle(@Path("id") id:String): BaseResponse<Any>

    @POST("/api/article/{id}/pin")
    suspend fun pinArticle(@Path("id") id:String): BaseResponse<Any>

    @POST("/api/article/{id}/import")
    suspend fun importArticle(@Path("id") id:String): BaseResponse<Any>

    @POST("/api/clear-topic-red-dot")
    suspend fun clearTopicRedDot(): BaseResponse<Any>

    /**
     * The argument names mislead. from is sent as pageIndex and to as pageSize. For example,
     * from=0 and to=20 give ?source=..&s=..&pageIndex=0&pageSize=20. An empty search string is
     * still sent, as "s=".
     */
    @GET("/api/knowledge/page")
    suspend fun getKnowledgePage(@Query("source") type:String, @Query("s") search:String, @Query("pageIndex") from:Int, @Query("pageSize") to:Int): BaseResponse<KnowledgeListData>

    /**
     * The map becomes the JSON object body, one property per entry.
     */
    @POST("/api/knowledge/{id}/article")
    suspend fun addKnowledgeArticle(@Path("id") id:String, @Body body: Map<String,String>): BaseResponse<Any>

    @GET("/api/knowledge/titles")
    suspend fun getKnowledgeTitles(@Query("rootIds") id:List<String>): BaseResponse<Map<String,KnowledgeTitle>>

    /**
     * GET and PUT share the path /api/knowledge/{id}/qa: the first lists ChatItem entries and
     * sendKnowledgeQa adds one. Single entries are deleted or pinned under /qa/{qaId}.
     */
    @GET("/api/knowledge/{id}/qa")
    suspend fun getKnowledgeQa(@Path("id") id:String): BaseResponse<MutableList<ChatItem>>

    @PUT("/api/knowledge/{id}/qa")
    suspend fun sendKnowledgeQa(@Path("id") id:String, @Body body: SendTopicQaReq): BaseResponse<Any>

    @GET("/api/knowledge/{id}/recently")
    suspend fun getRecentlyUpdatedTopics(@Path("id") id:String): BaseResponse<MutableList<TopicRecentUpdate>>

    /**
     * No id appears in the path, so the ChangeArticleTitleReq body is all the server receives for
     * this call.
     */
    @PUT("/api/article")
    suspend fun updateArticleTitle(@Body req: ChangeArticleTitleReq): BaseResponse<Any>

    @DELETE("/api/ppt/{id}/question/{questionId}")
    suspend fun deletePptQuestion(@Path("id") id:String, @Path("questionId") questionId:String): BaseResponse<Any>

    /**
     * Unlike the knowledge calls, this path has no leading "/", so it resolves against the base
     * URL's own path.
     */
    @POST("api/topic/{id}/rename")
    suspend fun renameTopic(@Path("id") id:String, @Body req: EditTopicReq): BaseResponse<Any>

    @DELETE("api/article/{articleId}")
    suspend fun deleteArticle(@Path("articleId") id:String): BaseResponse<Any>

    /**
     * moveArticleFileToTopic targets this same path with the same body and the same
     * BaseResponse<Any> reply, so either method reaches the endpoint.
     */
    @POST("api/file/{articleId}/pro/topicId")
    suspend fun moveFileArticleToTopic(@Path("articleId") id:String,@Body req: MoveTopicArticleReq): BaseResponse<Any>

    /**
     * shareKey and pwd are both nullable, and each is dropped from the URL when null.
     * getSharedTopicDetail sends the same pair to the knowledge path, and both decode SubjectData.
     */
    @GET("api/topic/{topicId}/detail")
    suspend fun getTopicDetail(@Path("topicId") topicId:String,@Query("shareKey") shareKey:String?,@Query("pwd") pwd:String?): BaseResponse<SubjectData>

    /**
     * This uses the same parameters and reply type as getTopicDetail, under api/knowledge instead
     * of api/topic. getKnowledge reaches /api/knowledge/detail/{id} with no share key or password.
     */
    @GET("api/knowledge/{topicId}/detail")
    suspend fun getSharedTopicDetail(@Path("topicId") topicId:String,@Query("shareKey") shareKey:String?,@Query("pwd") pwd:String?): BaseResponse<SubjectData>

    @PUT("api/topic/{topicId}/by-user")
    suspend fun changeTopicByUser(@Path("topicId") id:String, @Body req: ChangeByUserReq): BaseResponse<Any>

    /**
     * A null pwd is omitted, so a caller without a password still reaches the endpoint, with no
     * pwd query.
     */
    @GET("api/topic/{topicId}/article")
    suspend fun getTopicArticles(@Path("topicId") id:String, @Query("pwd") pwd:String?): BaseResponse<MutableList<QuestionAnswer>>

    /**
     * Here pwd is non-null and always sent, even as an empty "pwd=". This differs from
     * getTopicArticles and getTopicDetail, where null removes it.
     */
    @GET("api/topic/{id}/share")
    suspend fun getTopicShare(@Path("id") id:String, @Query("pwd") pwd:String): BaseResponse<ShareTopicResp>

    /**
     * The Unit return tells Retrofit to discard the reply body. Success is signalled only by the
     * call returning, and a non-2xx status still throws.
     */
    @PUT("api/book/{bookId}/page")
    suspend fun updateBookPage(@Path("bookId") bookId:String, @Body page: PdfPageRecordReq): Unit

    @POST("/api/book/{id}/group-batch")
    suspend fun groupBooksBatch(@Path("id") id:String, @Body req: GroupBookBatchReq): BaseResponse<Any>

    /**
     * removeBooksFromGroup sends this same RemoveBatchReq body to /api/book/group/batch. Which of
     * the two endpoints is called decides the effect.
     */
    @POST("api/book/remove-batch")
    suspend fun removeBooksBatch(@Body req: RemoveBatchReq): BaseResponse<Any>

    @POST("/api/book/group/batch")
    suspend fun removeBooksFromGroup(@Body req: RemoveBatchReq): BaseResponse<Any>

    /**
     * The map is the JSON body. The reply type, BookshelfResp.Content, is also the element type of
     * getBookGroups, so a created group matches the listed ones.
     */
    @POST("/api/book/group")
    suspend fun createBookGroup(@Body name: Map<String,String>): BaseResponse<BookshelfResp.Content>

    @GET("/api/book/groups")
    suspend fun getBookGroups(): BaseResponse<MutableList<BookshelfResp.Content>>

    @DELETE("api/book/{bookId}")
    suspend fun deleteBook(@Path("bookId") id:String): BaseResponse<Any>

    @POST("api/book/{id}/rename")
    suspend fun renameBook(@Path("id") id:String,@Body req: RenameBookReq): BaseResponse<Any>

    @POST("/api/book")
    suspend fun moveBookIn(@Body body: BookshelfMoveInReq): BaseResponse<BookInfo>

    /**
     * Progress is queried for a batch in one POST, carrying the token header. The reply is a list
     * of the same BookshelfResp.Content rows the shelf uses.
     */
    @POST("api/book/progress/batch")
    suspend fun queryBookProgressBatch(@Header("token") token:String,@Body body: QueryProgressReq): BaseResponse<MutableList<BookshelfResp.Content>>

    /**
     * All four paging and sorting queries are non-null and always sent, even when empty.
     * getPaperReferences takes the identical list under a different last segment.
     */
    @GET("api/reference/{referenceId}/papersCited")
    suspend fun getCitedPapers(@Path("referenceId") id:String,
                               @Query("pageIndex") pageIndex: Int, @Query("pageSize") pageSize: Int,
                               @Query("sortBy") sortBy:String, @Query("order") order:String): BaseResponse<PaperResp>

    @GET("api/reference/{referenceId}/paperReference")
    suspend fun getPaperReferences(@Path("referenceId") id:String,
                               @Query("pageIndex") pageIndex: Int, @Query("pageSize") pageSize: Int,
                               @Query("sortBy") sortBy:String, @Query("order") order:String): BaseResponse<PaperResp>

    /**
     * The export is started by this POST, and its status is read by getPdfExportStatus using a
     * uuid query. Both calls send the token header.
     */
    @POST("api/export/pdf/submit/ai-search")
    suspend fun submitPdfExport(@Header("token") token:String, @Body params: SearchParams.ExportParams): MindMappingResponse

    /**
     * The reply is decoded directly as PdfResponse, the same type getResultPptNum uses.
     */
    @GET("api/export/pdf/status")
    suspend fun getPdfExportStatus(@Header("token") token:String, @Query("uuid") uuid: String): PdfResponse

    @POST("api/image-category")
    suspend fun getImageCategory(@Body req: CategoryReq): BaseResponse<CategoryResp>

    @POST("api/translate/pdfContent")
    suspend fun translatePdfContent(@Body req: TranslateReq): BaseResponse<TranslateResp>

    /**
     * The token header is required on every source-preference call: add, list and delete by id.
     */
    @POST("api/source-preference")
    suspend fun addSourcePreference(@Header("token") token:String, @Body req: AddSourcePreferenceReq): BaseResponse<Any>

    @GET("api/source-preference")
    suspend fun getSourcePreferences(@Header("token") token:String): BaseResponse<MutableList<SourceLikeItem>>

    @DELETE("api/source-preference/{id}")
    suspend fun deleteSourcePreference(@Header("token") token:String, @Path("id") id: String): BaseResponse<Any>

    @GET("api/workflows")
    suspend fun getWorkflows(@Header("token") token:String): BaseResponse<MutableList<SearchParams.FlowItem>>

    @GET("api/workflows/recently")
    suspend fun getRecentWorkflows(@Header("token") token:String): BaseResponse<MutableList<SearchParams.SubItem>>

    /**
     * The MergeFlowHistory body is posted with the token header, and the reply is decoded as a
     * bare LoginResponse.
     */
    @POST("api/workflows/sync")
    suspend fun syncWorkflows(@Header("token") token:String, @Body body: SearchParams.MergeFlowHistory): LoginResponse

    @GET("api/usage")
    suspend fun getResearchUsage(@Header("token") token:String): BaseResponse<SearchParams.ResearchUseData>

    @POST("api/exec")
    suspend fun executeCode(@Body req: ExecCodeReq): BaseResponse<ExecCodeResp>

    /**
     * This starts a chunked upload for a presentation. createFileChunk does the same for a file
     * tree and adds a {dirRootId} segment. Both return FileContent.
     */
    @PUT("api/presentation/file/chunk")
    suspend fun createPresentationFileChunk(@Header("token") token:String, @Body req: CreateChunkReq): BaseResponse<FileContent>

    /**
     * This cancels an upload addressed by {chunkId}. The same id is used by uploadFileChunk and
     * completeFileChunk.
     */
    @POST("api/file/{chunkId}/chunk/cancel")
    suspend fun cancelFileChunk(@Header("token") token:String, @Path("chunkId") id: String): BaseResponse<Any>

    /**
     * partCount is sent as a query. An upload split into 3 parts completes with
     * .../chunk/complete?partCount=3.
     */
    @POST("api/file/{chunkId}/chunk/complete")
    suspend fun completeFileChunk(@Header("token") token:String, @Path("chunkId") id: String, @Query("partCount") partCount: Int): BaseResponse<FileContent>

    /**
     * Retrofit matches arguments by annotation, not position, so the body coming before the path
     * argument changes nothing.
     */
    @PUT("api/file/{dirRootId}/chunk")
    suspend fun createFileChunk(@Header("token") token:String,@Body req: CreateChunkReq, @Path("dirRootId") id: String): BaseResponse<FileContent>

    @Multipart
    @PUT("api/file/{chunkId}/chunk/upload")
    suspend fun uploadFileChunk(@Header("token") token:String, @Header("Content-Range") range:String, @Part file: MultipartBody.Part, @Part file2: MultipartBody.Part, @Path("chunkId") id: String): BaseResponse<Any>

    /**
     * Despite "chunk" in the path, this sends a JSON CreateChunkReq body rather than multipart.
     * The reply is a bookshelf entry.
     */
    @PUT("api/book/addLocalFile/chunk")
    suspend fun uploadLocalBookChunk(@Header("token") token:String, @Body req: CreateChunkReq): BaseResponse<BookshelfResp.Content>

    /**
     * This posts the same QueryProgressReq body as the V4 call below. Here the reply maps each key
     * to a plain Int; V4 maps each key to a TaskProgress object.
     */
    @POST("api/file/progress/batch")
    suspend fun queryFileProgressBatch(@Header("token") token:String,@Body req: QueryProgressReq): BaseResponse<MutableMap<String,Int>>

    @POST("/api/file/v4/progress/batch")
    suspend fun queryFileProgressBatchV4(@Header("token") token:String,@Body req: QueryProgressReq): BaseResponse<MutableMap<String,TaskProgress>>

    /**
     * Same endpoint as moveFileArticleToTopic, but the reply is decoded as a BaseResponse<Any>.
     */
    @POST("api/file/{articleId}/pro/topicId")
    suspend fun moveArticleFileToTopic(@Path("articleId") id:String,@Body req: MoveTopicArticleReq): BaseResponse<Any>

    /**
     * Progress for a single file comes back as a bare Int inside BaseResponse.
     */
    @GET("/api/file/{id}/progress")
    suspend fun getFileProgress(@Header("token") token:String, @Path("id") id: String): BaseResponse<Int>

    /**
     * This sends exactly two unnamed multipart sections to the {dirRootId} file tree. The reply is
     * a list of FileContent, not a single item.
     */
    @Multipart
    @PUT("api/file/{dirRootId}")
    suspend fun uploadTopicFile(
        @Part file1: MultipartBody.Part, @Part file2: MultipartBody.Part,
        @Path("dirRootId") dirRootId: String
    ): BaseResponse<MutableList<FileContent>>

    /**
     * A URL is added to a knowledge base by PUT with the token header. Here the argument order is
     * body, then path.
     */
    @PUT("api/knowledge/{topicId}/url")
    suspend fun uploadKnowledgeUrl(@Header("token") token:String,@Body req: UploadUrlReq, @Path("topicId") topicId: String): BaseResponse<FileContent>

    /**
     * The GET decodes ShareUploadReq, and updateSolveProblemActivity replaces it with a single
     * multipart section on the same path.
     */
    @GET("api/activity/solve-problem")
    suspend fun getSolveProblemActivity(): BaseResponse<ShareUploadReq>

    @Multipart
    @PUT("api/activity/solve-problem")
    suspend fun updateSolveProblemActivity(@Part file: MultipartBody.Part): BaseResponse<Any>

    /**
     * The data is declared nullable, so a successful reply may still carry no ImageData.
     */
    @GET("api/cover-images")
    suspend fun getCoverImages(): BaseResponse<ImageData?>

    @Multipart
    @POST("api/{target}/{id}/cover-image")
    suspend fun uploadCoverImage(@Path("target") target: String,
                                 @Path("id") id: String, @Part file: MultipartBody.Part): BaseResponse<String>

    /**
     * The body must not be null: Retrofit refuses a null @Body. The path follows the same
     * target/id rule as the upload call.
     */
    @PUT("api/{target}/{id}/cover-image")
    suspend fun updateCoverImage(@Path("target") target: String,
                                 @Path("id") id: String, @Body body: ChangeCoverReq): BaseResponse<Any>

    /**
     * This deletes on the same target/id cover-image path as uploadCoverImage and
     * updateCoverImage.
     */
    @DELETE("api/{target}/{id}/cover-image")
    suspend fun deleteCoverImage(@Path("target") target: String,
                                 @Path("id") id: String): BaseResponse<Any>

    @GET("api/meta-config/by-key")
    suspend fun getMetaConfigByKey(@Query("configKey") configKey: String): BaseResponse<MutableList<ScholarFilterConfig>>

    /**
     * The template fixes pageIndex=0&pageSize=9999, and Retrofit appends parentId and s in that
     * order. Both are non-null, so an empty search still sends "s=".
     */
    @GET("/api/knowledge/{id}/search?pageIndex=0&pageSize=9999")
    suspend fun searchKnowledge(@Path("id") id: String, @Query("parentId") parentId:String,
                                @Query("s") search: String): BaseResponse<KnowledgeList>

    /**
     * Paging uses the query names page and size here, not pageIndex and pageSize. The argument
     * named id fills the search query.
     */
    @GET("/api/knowledge/circle/page?")
    suspend fun searchKnowledgeCircle(@Query("search") id: String,
                                @Query("page") page: Int, @Query("size") size: Int): BaseResponse<KnowledgeIslandData?>

    @GET("/api/ppt/config")
    suspend fun getPptConfig(): BaseResponse<PPTSettingData>

    /**
     * The stored position comes back as PptPageRecord, the same type updatePptReadPosition sends.
     */
    @GET("/api/ppt/{id}/read-position")
    suspend fun getPptReadPosition(@Path("id") id: String): BaseResponse<PptPageRecord>

    @GET("/api/ppt/last-read")
    suspend fun getPptLastRead(): BaseResponse<PptLastReadData>

    @DELETE("/api/ppt/last-read")
    suspend fun clearPptLastRead(): BaseResponse<Any>

    /**
     * This has the same body and reply type as createKnowledgeFile, under the topic path.
     */
    @PUT("api/topic/{topicId}/file")
    suspend fun createTopicFile(@Path("topicId") topicId: String, @Body req: CreateTopicFolderReq): BaseResponse<QuestionAnswer>

    @PUT("api/file/{dirRootId}/folder")
    suspend fun createFileFolder(@Path("dirRootId") topicId: String, @Body req: CreateTopicFolderReq): BaseResponse<FileContent>

    /**
     * The search template calls divide as follows: this GET reads all, a POST without id creates,
     * a POST with {id} updates, and a DELETE with {id} removes.
     */
    @GET("/api/search-template")
    suspend fun getSearchTemplates(): BaseResponse<SearchTemplateData?>

    @POST("/api/search-template")
    suspend fun createSearchTemplate(@Body req: CustomDataItem): BaseResponse<CustomDataItem?>

    /**
     * Update uses POST with the id in the path, not PUT. The nullable reply allows success with no
     * item returned.
     */
    @POST("/api/search-template/{id}")
    suspend fun updateSearchTemplate(@Body req: CustomDataItem, @Path("id") id: String): BaseResponse<CustomDataItem?>

    @DELETE("/api/search-template/{id}")
    suspend fun deleteSearchTemplate(@Path("id") id: String): BaseResponse<Any>

    @PUT("/api/presentation/file")
    @Multipart
    suspend fun uploadPresentationFile(@Part file1: MultipartBody.Part, @Part file2: MultipartBody.Part): BaseResponse<FileContent>

    @POST("/api/presentation/prepare")
    suspend fun preparePresentation(@Body req: PptPrepareReq): BaseResponse<PptPrepareResp>

    @GET("/api/ppt-page/{id}/highlight")
    suspend fun getPageHighlight(@Path("id") id: String): BaseResponse<SearchParams.ReferenceItem>

    @GET("/api/presentation/{id}/share")
    suspend fun getPresentationShare(@Path("id") id: String): BaseResponse<String>

    @GET("api/custom-image-style/{id}/style")
    suspend fun getCustomImageStyle(@Path("id") id: String): BaseResponse<String>

    @POST("api/custom-image-style")
    suspend fun createCustomImageStyle(@Body req: ImageStyleReq): BaseResponse<ImageStyleData?>

    /**
     * The reply is decoded directly as SearchParams.PodCastData, with no BaseResponse wrapper.
     */
    @GET("api/podcast-recommend")
    suspend fun getPodcastRecommend(@Header("token") token: String): SearchParams.PodCastData

    /**
     * This is a POST carrying the token header. The reply is a list of QuestionData;
     * rewriteQuestion uses the same header and returns a single String.
     */
    @POST("api/thinking-search/questionnaire")
    suspend fun getThinkingQuestionnaire(@Header("token") token: String, @Body req: QuestionnaireReq): BaseResponse<MutableList<QuestionData>>

    @POST("api/thinking-search/rewrite-question")
    suspend fun rewriteQuestion(@Header("token") token: String, @Body req: ReWriteQuestionReq): BaseResponse<String>

    @GET("/api/episode/{eid}/timeline")
    suspend fun getEpisodeTimeline(@Path("eid") id: String): BaseResponse<ManuscriptResp>

    /**
     * Stopping is done with a GET. The reply is a bare LoginResponse, as with stopSession.
     */
    @GET("/api/fixed-point-research/{searchId}/stop")
    suspend fun stopFixedPointResearch(@Header("token") token: String, @Path("searchId") searchId: String): LoginResponse

    /**
     * This decodes a list of Conversation objects. queryChatHistory, on the plural path, pages
     * through conversations with page and pageSize.
     */
    @GET("/api/knowledge/{id}/conversation")
    suspend fun getKnowledgeConversations(@Path("id") id:String): BaseResponse<MutableList<Conversation>>

    /**
     * size defaults to 10 and is sent as pageSize. For example, queryChatHistory(id, 2) requests
     * ?page=2&pageSize=10.
     */
    @GET("/api/knowledge/{id}/conversations")
    suspend fun queryChatHistory(@Path("id") id:String, @Query("page") page:Int, @Query("pageSize") size:Int = 10): BaseResponse<List<Conversation>>

    /**
     * The classify task, PDF status and mode status replies are all nullable inside BaseResponse,
     * so a successful call may carry no data.
     */
    @GET("api/file/{dirId}/classify-task")
    suspend fun getClassifyTask(@Path("dirId") dirId:String): BaseResponse<SearchParams.TopicSearchData?>

    @GET("/api/file/{id}/pdf/status")
    suspend fun getFilePdfStatus(@Path("id") dirId:String): BaseResponse<PDFStatus?>

    @GET("/api/file/{id}/mode-status")
    suspend fun getFileModeStatus(@Path("id") dirId:String): BaseResponse<ModeStatus?>

    /**
     * This uploads one unnamed multipart section as the poster of knowledge {id}.
     */
    @Multipart
    @POST("/api/knowledge/{id}/poster-upload")
    suspend fun uploadKnowledgePoster(@Path("id") id:String, @Part file:MultipartBody.Part): BaseResponse<Any>

    /**
     * A poster is created with GeneratePosterReq. The returned TopicPoster is the same type later
     * fetched by getPosterStatus with the poster id in the path.
     */
    @POST("/api/knowledge/{id}/poster")
    suspend fun createKnowledgePoster(@Path("id") id:String, @Body req:GeneratePosterReq): BaseResponse<TopicPoster>

    @GET("/api/knowledge/{id}/posters")
    suspend fun getKnowledgePosters(@Path("id") id:String): BaseResponse<MutableList<TopicPoster>>

    @GET("/api/knowledge/{id}/poster-status/{posterId}")
    suspend fun getPosterStatus(@Path("id") id:String, @Path("posterId") pid:String): BaseResponse<TopicPoster>

    /**
     * The map becomes the JSON body, and the reply is a String.
     */
    @POST("/api/knowledge/{id}/poster-share")
    suspend fun sharePoster(@Path("id") id:String, @Body req:Map<String,String>): BaseResponse<String>

    @DELETE("/api/knowledge/{id}/poster/{posterId}")
    suspend fun deleteKnowledgePoster(@Path("id") id:String, @Path("posterId") pid:String): BaseResponse<Any>

    @POST("/api/knowledge/{id}/subscription")
    suspend fun subscribeKnowledge(@Path("id") id:String): BaseResponse<Any>

    @GET("/api/book/url")
    suspend fun getBookByUrl(@Query("url") url:String): BaseResponse<BookInfo?>

    @PUT("api/chapter/custom")
    suspend fun updateCustomChapter(@Body req: CustomChapterReq): BaseResponse<PptChapter>

    @POST("/api/chapter/{id}/progress")
    suspend fun updateChapterProgress(@Path("id") id:String, @Body req:ChapterProgressReq): BaseResponse<Any>

    @GET("/api/chapter/webpage")
    suspend fun getChapterWebpage(@Query("docId") id:String): BaseResponse<PptChapterVO>

    @GET("/api/chapter/{id}")
    suspend fun getChapter(@Path("id") id:String): BaseResponse<PptChapterVO>

    @PUT("/api/knowledge/{id}/subscription-setting")
    suspend fun updateSubscriptionSetting(@Path("id") id:String, @Body req: TopicSubscribeSettingReq): BaseResponse<SubscriptionSetting>

    @GET("/api/knowledge/{id}/subscription/members")
    suspend fun getSubscriptionMembers(@Path("id") id:String): BaseResponse<SubscriptionUserContentData?>

    /**
     * Paging is fixed in the template. ids is nullable, and null omits it entirely.
     */
    @GET("/api/knowledge/subscription/data/page?pageIndex=0&pageSize=9999")
    suspend fun getSubscriptionDataPage(@Query("ids") id:String?): BaseResponse<SubscriptionUserContentData?>

    @GET("api/knowledge/{id}/subscription/order/{orderId}")
    suspend fun getSubscriptionOrder(@Path("id") id:String,@Path("orderId") orderId:String): BaseResponse<SubscriptionData?>

    @PUT("api/knowledge/{id}/subscription/order")
    suspend fun createSubscriptionOrder(@Path("id") id:String,@Query("payType") payType:String,@Query("tradeType") tradeType:String): BaseResponse<TopicOrderData>

    /**
     * This sits at the host root under /orders, outside /api. getOrderStatus reads
     * /orders/{id}/status.
     */
    @POST("/orders")
    suspend fun createOrder(@Body orderReq: CreateOrderReq): BaseResponse<OrderData>

    @POST("/api/knowledge/{id}/article-click")
    suspend fun recordArticleClick(@Path("id") id:String): BaseResponse<Any>

    @POST("/api/pdf/highlight")
    suspend fun createPdfHighlight(@Body param: PdfHighlightReq): BaseResponse<String?>

    @GET("/api/ppt/{id}/share")
    suspend fun getPptShare(@Path("id") id: String, @Query("url") url: String): BaseResponse<PptShareData?>

    /**
     * The template fixes poster=0&autoplay=1 on every request. Only the id changes.
     */
    @GET("/api/file/{id}/video?poster=0&autoplay=1")
    suspend fun getFileVideo(@Path("id") id: String): BaseResponse<VideoInfo>

    @GET("/api/interview-report-usage")
    suspend fun getInterviewReportUsage(): BaseResponse<InterViewRest>

    @GET("/api/study-app-config")
    suspend fun getStudyAppConfig(): BaseResponse<UpgradeConfig?>

    /**
     * {type} sits inside a segment, and Retrofit substitutes it in place. For example, id "p1" and
     * type "pdf" give /api/presentation/p1/export-pdf-create-task. The returned String is read
     * back as taskId by getPptExportProgress.
     */
    @POST("/api/presentation/{id}/export-{type}-create-task")
    suspend fun createPptExportTask(@Path("id") id: String, @Path("type") type: String): BaseResponse<String>

    /**
     * The same id and type must be given as for the create call, and taskId is appended. For
     * example: /api/presentation/p1/export-pdf-progress?taskId=t9. The reply is a bare Int.
     */
    @GET("/api/presentation/{id}/export-{type}-progress")
    suspend fun getPptExportProgress(@Path("id") id: String, @Path("type") type: String, @Query("taskId") taskId: String): BaseResponse<Int>

    @GET("/api/result/{id}/simple-answer")
    suspend fun getSimpleAnswer(@Path("id") id: String): BaseResponse<String?>

    @GET("/api/knowledge/subscription/statistics")
    suspend fun getSubscriptionStatistics(): BaseResponse<MyTopicData>

    @POST("/api/knowledge/{id}/share-img")
    suspend fun createKnowledgeShareImage(@Path("id") id: String,@Body req: ShareImageReq): BaseResponse<String?>

    @GET("/api/knowledge/{id}/statistics")
    suspend fun getKnowledgeStatistics(@Path("id") id: String): BaseResponse<KnowledgeStat>

    @GET("/api/knowledge/{id}/extract-character")
    suspend fun extractCharacter(@Path("id") id: String, @Query("query") query: String): BaseResponse<String?>

    @PUT("/api/ppt/recent_play_list/swap")
    suspend fun swapPptPlaylist(@Body req:SwapPptPlaylistReq): BaseResponse<Any>

    /**
     * v4 is a nullable Boolean. null omits it, and true or false sends v4=true or v4=false.
     */
    @GET("api/topic")
    suspend fun getTopics(@Query("v4") v4: Boolean?): BaseResponse<MutableList<TopicResp>>

    @GET("/api/knowledge/{id}/article-latest")
    suspend fun getLatestArticle(@Path("id") id: String): BaseResponse<NewArticleItem?>

    /**
     * Paging uses pageIndex and pageSize here. The page is decoded as NewArticleData rather than a
     * list.
     */
    @GET("/api/knowledge/{id}/articles")
    suspend fun getKnowledgeArticles(@Path("id") id: String,@Query("pageIndex") pageIndex: Int,@Query("pageSize") pageSize: Int): BaseResponse<NewArticleData>

    @POST("/api/chapter/{id}/comment/{commentId}/like")
    suspend fun likeChapterComment(@Path("id") id: String, @Path("commentId") cid: String): BaseResponse<Any>

    @GET("/api/chapter/horizontal")
    suspend fun getHorizontalChapter(@Query("docId") docId: String): BaseResponse<ChapterResp>

    /**
     * Path names and argument names differ. topicId fills {cid} and mid fills {mid}.
     */
    @POST("/api/conversation/{cid}/message/{mid}/switch")
    suspend fun switchMessageBranch(@Path("cid") topicId: String,@Path("mid") mid: String): BaseResponse<Any>

    /**
     * The same conversation/message pair as switchMessageBranch is used here, with an UnderlineReq
     * body. The reply is a nullable String.
     */
    @POST("/api/conversation/{conversationId}/message/{messageId}/underline")
    suspend fun underlineMessage(@Path("conversationId") topicId: String,@Path("messageId") mid: String,@Body req: UnderlineReq): BaseResponse<String?>

    /**
     * chapterId defaults to null, and null omits it, so getChapterSetting() requests
     * /api/chapter/setting with no query.
     */
    @GET("/api/chapter/setting")
    suspend fun getChapterSetting(@Query("chapterId") topicId: String? = null): BaseResponse<ChapterSetting?>

    /**
     * from is sent as pageNumber and to as pageSize. pageNumber is a different name from the
     * pageIndex used by most paged calls here.
     */
    @GET("/api/ppt/{id}/question")
    suspend fun getPptQuestions(@Path("id") docId: String,@Query("pageNumber") from:Int,@Query("pageSize") to:Int): BaseResponse<MutableList<PageQuestions>>

    /**
     * The same ChapterSetting type is sent and returned. The reply is nullable.
     */
    @PUT("/api/chapter/setting")
    suspend fun updateChapterSetting(@Body req: ChapterSetting): BaseResponse<ChapterSetting?>

    @GET("/api/chapter/statistics")
    suspend fun getChapterStatistics(@Query("chapterId") topicId: String): BaseResponse<ChapterStatistics>

    @POST("/api//pptx-generate")
    suspend fun generatePptx(@Body req: PptGenerateReq): BaseResponse<String>

    @GET("/api/chapter/{id}/meta")
    suspend fun getChapterMeta(@Path("id") topicId: String): BaseResponse<PptChapterMetaData>

    /**
     * As in getPptQuestions, from becomes pageNumber and to becomes pageSize.
     */
    @GET("api/chapter/{id}/comment")
    suspend fun getChapterComments(@Path("id") docId: String,
                                   @Query("pageNumber") from:Int,
                                   @Query("pageSize") to:Int): BaseResponse<MutableList<PptComment>>

    @PUT("/api/chapter/{id}/comment")
    suspend fun postChapterComment(@Path("id") docId: String,
                                   @Body req:SendCommentReq): BaseResponse<Any>

    @POST("/api/chapter/{id}/sendGift")
    suspend fun sendChapterGift(@Path("id") docId: String,
                                @Body req:SendGiftReq): BaseResponse<Any>

    /**
     * The position is written as PptPageRecord but read back by getExplainReadPosition as
     * ReadPosition. The PPT read-position pair uses PptPageRecord both ways.
     */
    @PUT("/api/session/{id}/result/{resultId}/explain/read-position")
    suspend fun updateExplainReadPosition(@Path("id") docId: String,@Path("resultId") resultId: String,
                                  @Body req:PptPageRecord): BaseResponse<Any>

    @GET("/api/session/{id}/result/{resultId}/explain/read-position")
    suspend fun getExplainReadPosition(@Path("id") docId: String,@Path("resultId") resultId: String): BaseResponse<ReadPosition>

    @PUT("/api/ppt/{id}/read-position")
    suspend fun updatePptReadPosition(@Path("id") docId: String,
                                  @Body req:PptPageRecord): BaseResponse<Any>

    /**
     * The argument named req is sent as the key query.
     */
    @GET("/api/ppt/{id}/pptx-progress")
    suspend fun getPptxProgress(@Path("id") docId: String,
                                      @Query("key") req:String): BaseResponse<PptVideoProgress>

    /**
     * getReadRecordIds sends a GET to this same path with a token header and no day, and decodes a
     * list of nullable strings instead of RecordChapterData. The method chosen fixes the reply
     * shape.
     */
    @GET("/api/ppt/read-record")
    suspend fun getReadRecord(@Query("day") id: String): BaseResponse<MutableList<RecordChapterData>>

    /**
     * The trailing comma after the only parameter is allowed by Kotlin and changes nothing.
     */
    @GET("/api/knowledge/detail/{id}")
    suspend fun getKnowledge(@Path("id") docId: String, ): BaseResponse<SubjectData>

    /**
     * The recommend list is scoped to one knowledge base by {id}. getRecommend takes free text in
     * the query parameter instead.
     */
    @GET("/api/knowledge/{id}/recommend")
    suspend fun getRecommendKnowledge(@Path("id") id: String): BaseResponse<List<KnowledgeBase>>

    @GET("/api/knowledge/recommend")
    suspend fun getRecommend(@Query("query") id: String): BaseResponse<List<KnowledgeBase>>

    /**
     * 提交问卷
     */
    @Timeout(connectTimeout = 3000, readTimeout = 3000)
    @POST("/api/test-paper/confirm")
    suspend fun confirmTestPaper(@Body req:PptQuestionsConfirmReq): BaseResponse<PptQuestionsConfirmResp>

    @GET("/api/ppt/read-record")
    suspend fun getReadRecordIds(@Header("token") token: String): BaseResponse<MutableList<String?>>

    @DELETE("/api/ppt/recent_play_list/clear")
    suspend fun clearPptPlaylist(): BaseResponse<Any>

    /**
     * pageSize defaults to 10. For example, queryPptPlaylistV2(0) requests
     * ?pageIndex=0&pageSize=10.
     */
    @GET("/api/ppt/recent_play_list_v2")
    suspend fun queryPptPlaylistV2(@Query("pageIndex")page:Int,@Query("pageSize")pageSize:Int =10): BaseResponse<MutableList<PptLastReadData>>

    /**
     * Playlist entries have three batch-delete endpoints, each with its own request type:
     * delete-batch-v2, delete-batch and delete-result-batch.
     */
    @POST("/api/ppt/recent_play_list/delete-batch-v2")
    suspend fun deletePptPlaylistBatchV2(@Body book: DeletePptPlaylistReqV2): BaseResponse<Any>

    @POST("/api/ppt/recent_play_list/delete-batch")
    suspend fun deletePptPlaylistBatch(@Body book: DeletePptPlaylistReq): BaseResponse<Any>

    @POST("/api/ppt/recent_play_list/delete-result-batch")
    suspend fun deletePptPlaylistResults(@Body book: DeletePptPlaylistResultsReq): BaseResponse<Any>

    /**
     * type is turned into text by Retrofit's string conversion, which is toString unless a
     * converter factory supplies another. sid is nullable and omitted when null. The reply is a
     * bare LoginResponse.
     */
    @GET("/verify")
    suspend fun getVerifyCode(
        @Query("type") type: VerifyCodeType,
        @Query("content") content: String,
        @Query("sid") sid: String?,
    ): LoginResponse

    /**
     * This is the same /verify path as getVerifyCode, but as a POST with a VerifyParams body. Here
     * type is a VerifyParamsType, again sent as a query.
     */
    @POST("/verify")
    suspend fun verifyCode(
        @Body body: VerifyParams,
        @Query("type") type: VerifyParamsType,
        @Query("sid") sid: String?,
    ): LoginResponse

    @POST("/password")
    suspend fun modifyPassword(
        @Body body: ModifyPasswordReq
    ): BaseResponse<Any>

    /**
     * The year is sent as a query. getCalendar adds month, and both return lists from
     * SearchParams.
     */
    @GET("/api/festival")
    suspend fun getFestivals(@Query("year") year:Int): BaseResponse<MutableList<SearchParams.HolidayInfo>>

    @GET("/api/calendar")
    suspend fun getCalendar(@Query("year")year:Int, @Query("month")month:Int) : BaseResponse<MutableList<SearchParams.DayInfo>>

    @GET("/api/advance-usage")
    suspend fun getAdvanceUsage() : BaseResponse<SearchParams.AdvanceUsage>

    @POST("/api/result/{id}/fixTitle")
    suspend fun fixResultTitle(
        @Path("id") id: String,
        @Body param: FixTitleReq
    ): BaseResponse<Any>

    /**
     * The reply is decoded directly as PdfResponse, with the token header, even though the path
     * names a PPT count.
     */
    @GET("/api/result/{searchId}/ppt/num")
    suspend fun getResultPptNum(
        @Header("token") token:String,
        @Path("searchId") searchId: String
    ): PdfResponse

    /**
     * No leading "/" and no api prefix, so this resolves against the base URL's own path.
     */
    @GET("login/binding")
    suspend fun getLoginBinding(): BaseResponse<Any>

    @GET("/api/search-result/{id}/html/share")
    suspend fun getShareHtml(
        @Path("id") id: String
    ): BaseResponse<ShareHtmlData>

    /**
     * This POST has no body and no query. The CopyByShareResp reply is nullable.
     */
    @POST("/api/knowledge/conversation/copy-by-share")
    suspend fun getKnowledgeConversationKey(): BaseResponse<CopyByShareResp?>

    /**
     * The PPTShareParams body and the token header are sent together. The reply is decoded
     * directly as MindMappingResponse.
     */
    @POST("/api/short-url")
    suspend fun shareLink(
        @Header("token") token: String,
        @Body req: SearchParams.PPTShareParams
    ): MindMappingResponse

    @GET("/api/session/{searchID}/shareKey")
    suspend fun getPublicKey(
        @Path("searchID") searchID: String
    ): BaseResponse<String>

    /**
     * shareKey defaults to null and is then omitted from the URL, so copyByShare() posts to the
     * bare path.
     */
    @POST("/api/search-v2/conversation/copy-by-share")
    suspend fun copyByShare(
        @Query("shareKey") shareKey: String? = null,
    ): BaseResponse<CopyByShareResp?>

    @GET("/api/long-url")
    suspend fun getLongUrlByShareKey(
        @Query("shareKey") shareKey: String?,
    ): BaseResponse<String?>

    /**
     * PATCH sends the ModifyUserInfoReq body to /user/{uid}, at the host root rather than under
     * /api.
     */
    @PATCH("/user/{uid}")
    suspend fun modifyUserInfo(
        @Path("uid") uid: String,
        @Body params: ModifyUserInfoReq
    ): BaseResponse<Any>

    @PUT("/api/presentation-page/{id}")
    suspend fun modifyPPTPageContent(
        @Path("id") id: String,
        @Body params: ModifyPptPageReq
    ): BaseResponse<Any>

    /**
     * Registration and login both decode BaseResponse<User>. The two differ only in path and body
     * type.
     */
    @POST("/user")
    suspend fun registerUser(@Body body: RegisterParams): BaseResponse<User>

    @POST("/api/translate/abstract")
    suspend fun translateAbstract(@Body params: SearchParams.TranslateParams): BaseResponse<String?>

    @GET("/api/solve-problem-share-reward")
    suspend fun getSolveProblemShareReward(): BaseResponse<Int?>

    @GET("/api/reward-share/check")
    suspend fun rewardShareCheck(): BaseResponse<Boolean?>

    @DELETE("/api/ppt/{id}/delete")
    suspend fun deletePPt(@Path("id") id: String): BaseResponse<Any>

    @POST("/login")
    suspend fun login(@Body body: LoginParams): BaseResponse<User>

    @POST("/logout")
    suspend fun logOut(): BaseResponse<LoginResponse>


    /**
     * This sends a JSON UploadImageReq body, not multipart, and decodes UploadImageResp directly.
     * uploadImageFile is the multipart variant and wraps a String.
     */
    @POST("/upload")
    suspend fun uploadImage(@Body body: UploadImageReq): UploadImageResp


    /**
     * The MergeHistory body and the token header are sent together. The reply is a bare
     * LoginResponse.
     */
    @POST("api/copy-session")
    suspend fun copySession(@Header("token") token:String, @Body body: SearchParams.MergeHistory): LoginResponse

    /**
     * lang is sent as languageDomain and big as engineType. Both are non-null and always present.
     */
    @GET("/api/group/{searchId}/session")
    suspend fun getSearchData(
        @Header("token") token:String,
        @Path("searchId")searchId: String,
        @Query("languageDomain")lang:String, @Query("engineType")big:String):BaseResponse<SearchParams.SearchData>

    @POST("/api/mind-mapping")
    suspend fun createMindMapping(@Body body: SearchParams.SearchExtraParams): BaseResponse<String?>

    /**
     * Entity extraction comes back wrapped and nullable. Event extraction decodes
     * SearchParams.EventData directly, and getEntityExtraction and getEventExtraction read results
     * by id with GET.
     */
    @POST("/api/entity-extraction")
    suspend fun entityExtractionReq(@Body body: SearchParams.SearchExtraParams): BaseResponse<SearchParams.PeopleData?>

    @POST("/api/event-extraction")
    suspend fun eventExtractionReq(@Body body: SearchParams.SearchExtraParams): SearchParams.EventData

    @GET("/api/vtt/{sessionId}")
    suspend fun getVoice2TextInfo(@Path("sessionId") sessionId: String): BaseResponse<SearchParams.Voice2TextInfoData>

    /**
     * extractVttTitle, checkIsInterview and extractVttQuestions all post a SummaryTitleReq to
     * /api/vtt/{id}/..., and they decode a String, a Boolean and a SummaryQaList in turn.
     */
    @POST("/api/vtt/{id}/extract-title")
    suspend fun extractVttTitle(@Path("id") id: String, @Body req: SummaryTitleReq): BaseResponse<String>

    @PUT("/api/ppt/user/info/slogan")
    suspend fun updateSlogan(@Body req: SloganReq): BaseResponse<Any>

    @GET("/api/ppt/user/info")
    suspend fun getPptUserInfo(): BaseResponse<PPtUserInfo>

    @GET("/api/vtt/draft/config")
    suspend fun getInterviewDraftConfig(): BaseResponse<InterviewCache>

    /**
     * The template fixes pageIndex=0&pageSize=9999, and only s is appended.
     */
    @GET("/api/topic/{id}/search?pageIndex=0&pageSize=9999")
    suspend fun searchTopic(@Path("id") id: String, @Query("s") search: String): BaseResponse<KnowledgeList>

    @POST("/api/vtt/draft/config/clear")
    suspend fun clearInterviewDraftConfig(@Body req: TypeReq): BaseResponse<Any>

    @POST("/api/vtt/{id}/is-interview")
    suspend fun checkIsInterview(@Path("id") id: String, @Body req: SummaryTitleReq): BaseResponse<Boolean>

    @GET("/api/knowledge/{id}/deletePermission")
    suspend fun getDeletePermission(@Path("id") id: String): BaseResponse<SubscriptionStatusData>

    @GET("/api/ppt-circle/from-ppt/{id}")
    suspend fun getCirclesFromPpt(@Path("id") id: String): BaseResponse<List<CircleCardData>>

    /**
     * The VerifyPasswordReq body is posted and the reply is a Boolean. The path has no leading
     * "/".
     */
    @POST("api/verifyTopicShareKeyAndPassword")
    suspend fun verifyTopicShareKeyAndPassword(@Body req: VerifyPasswordReq): BaseResponse<Boolean>

    @POST("/api/html-report/{id}/share")
    suspend fun shareHtmlReport(
        @Header("token") token: String,
        @Path("id") id: String,
        @Body params: SearchParams.CommonShareParams
    ): MindMappingResponse

    @GET("/api/search-result/{id}/mind-mapping")
    suspend fun getMindMapping(@Path("id") id: String): BaseResponse<String>

    @DELETE("/api/knowledge/conversation/message/{id}/unfavorite")
    suspend fun unfavoriteMessage(@Path("id") id: String): BaseResponse<Any>

    /**
     * The product type is fixed in the template. The call takes no arguments.
     */
    @GET("/products?type=metasoaibundle")
    suspend fun getProducts(): BaseResponse<ProductionData>

    @POST("/api/knowledge/member/read")
    suspend fun readKnowledgeMember(): BaseResponse<Any>

    /**
     * noCover defaults to true, so documentSearch("x") requests ?s=x&noCover=true.
     * queryDocumentInfo and queryRecommendDocument share that default.
     */
    @GET("/api/document/search")
    suspend fun documentSearch(@Query("s") search: String, @Query("noCover") noCover: Boolean = true): BaseResponse<List<LearnParams.DocumentData>>

    @GET("/api/ppt-circle/search")
    suspend fun searchPptCircle(@Query("s") search: String, @Query("pageIndex") pageIndex: Int, @Query("pageSize") pageSize: Int): BaseResponse<CircleListResponseData>

    @GET("/orders/{id}/status")
    suspend fun getOrderStatus(@Path("id") id: String): BaseResponse<PaymentStatusData>

    @POST("api/search-v2/{id}/share")
    suspend fun shareSearchV2(@Path("id") id: String, @Body req: SearchV2ShareReq): BaseResponse<String>

    /**
     * The stop is issued with a GET, as with stopSession and stopFixedPointResearch.
     */
    @GET("/api/conversation/message/{id}/stop")
    suspend fun stopConversationMessage(@Path("id") id: String): BaseResponse<Any>

    @DELETE("/api/knowledge/{id}/qa/{qaId}")
    suspend fun deleteKnowledgeQa(@Path("id") id: String, @Path("qaId") qaId: String): BaseResponse<Any>

    @GET("/api/document/{id}")
    suspend fun queryDocumentInfo(@Path("id") id: String, @Query("noCover") noCover: Boolean = true): BaseResponse<DocumentInfo>

    @Timeout(connectTimeout = 3000, readTimeout = 3000)
    @POST("/api/knowledge/{id}/generatePpt")
    suspend fun generateKnowledgePpt(@Path("id") id: String, @Body req: GeneratePptReq): BaseResponse<GeneratePptResp>

    @PUT("/api/file/{dirRootId}/byMd")
    suspend fun uploadByMd(@Body req: UploadByMdReq, @Path("dirRootId") dirRootId: String): BaseResponse<FileContent>

    /**
     * Three conversion endpoints take the same token header and UpLoadLog body: this one,
     * uploadConversionV2 and uploadTencentConversion. Only the path differs.
     */
    @POST("/api/app/analytics/conversion/bili")
    suspend fun uploadBiliConversion(@Header("token") token: String, @Body log: UpLoadLog): BaseResponse<Any>

    @GET("/api/study/dx-login")
    suspend fun dxLogin(@Query("accessCode") accessCode: String, @Query("authCode") authCode: String): BaseResponse<Boolean>

    /**
     * shareKey defaults to null and is omitted when null.
     */
    @GET("/api/session/{searchID}")
    suspend fun searchByHistory(@Path("searchID") searchID: String, @Query("shareKey") shareKey: String? = null): BaseResponse<SearchParams.SearchData>

    @POST("/api/book/addLocalFileByUrl")
    suspend fun addLocalFileByUrl(@Header("token") token: String, @Body req: UrlReq): BaseResponse<AddUrlLocalData>

    @POST("/user/logoff")
    suspend fun logoff(): BaseResponse<LoginResponse>

    @PUT("/api/file/{dirRootId}/byUrl")
    suspend fun uploadByUrl(@Body req: UploadByUrlReq, @Path("dirRootId") dirRootId: String): BaseResponse<FileContent>

    /**
     * The map becomes the JSON body. Removal goes to /api/knowledge-cooperator/{id}, a different
     * path root.
     */
    @POST("/api/knowledge/{id}/cooperator")
    suspend fun addCooperator(@Path("id") id: String, @Body body: Map<String, String>): BaseResponse<TopicCooperator>

    @GET("/api/ppt-circle/{id}/view")
    suspend fun viewPptCircle(@Path("id") id: String): BaseResponse<Any>

    /**
     * shareTopic posts to this same api/topic/{id}/share path and decodes the same ShareTopicResp.
     * The body type, ShareTopicExtraReq or ShareTopicReq, decides which fields are sent.
     */
    @POST("api/topic/{id}/share")
    suspend fun shareTopicExtra(@Path("id") id: String, @Body req: ShareTopicExtraReq): BaseResponse<ShareTopicResp>

    /**
     * All five queries are non-null and always sent. An empty search or parentId still appears, as
     * "s=" or "parentId=".
     */
    @GET("/api/book/v2")
    suspend fun getBookshelf(
        @Query("pageIndex") pageIndex: Int,
        @Query("pageSize") pageSize: Int,
        @Query("s") search: String,
        @Query("type") type: String,
        @Query("parentId") parentId: String
    ): BaseResponse<BookshelfResp>

    @POST("api/search/{topicId}/edit")
    suspend fun editSearch(@Header("token") token: String, @Path("topicId") topicId: String): MindMappingResponse

    @GET("/api/conversation/{id}/branched-messages")
    suspend fun getBranchedMessages(@Path("id") id: String): BaseResponse<SearchChat>

    /**
     * moveSessionToTopic sends the same MoveTopicArticleReq body to api/session/{topicId}/topicId
     * and decodes a String. This knowledge variant decodes Any.
     */
    @PUT("/api/session/{id}/knowledge")
    suspend fun moveSessionToKnowledge(@Path("id") id: String, @Body req: MoveTopicArticleReq): BaseResponse<Any>

    /**
     * extraTypes repeats once per element. For example, [1, 2] gives extraTypes=1&extraTypes=2,
     * and an empty list sends none.
     */
    @GET("/api/search-historyV2")
    suspend fun getSearchHistory(
        @Query("pageIndex") pageIndex: Int,
        @Query("pageSize") pageSize: Int,
        @Query("s") search: String,
        @Query("extraTypes") extraTypes: List<Int>
    ): BaseResponse<SearchParams.HistoryData>

    @POST("/api/document/{docId}/read")
    suspend fun readDocument(@Path("docId") docId: String): BaseResponse<Any>

    @POST("/api/knowledge/{id}/info")
    suspend fun modifyKnowledgeInfo(@Path("id") id: String, @Body req: ModifyTopicReq): BaseResponse<Any>

    /**
     * The same InterviewCache type is the body here and the reply. saveInterviewDraftConfig posts
     * it to the draft path.
     */
    @POST("/api/vtt/interview")
    suspend fun createInterview(@Body req: InterviewCache): BaseResponse<InterviewCache>

    @POST("/api/realtime/information")
    suspend fun getRealtimeInformation(@Body req: RealtimeReq): BaseResponse<RealtimeData<CommonData>>

    @GET("/api/vtt/interview/config")
    suspend fun getInterviewConfig(): BaseResponse<InterviewConfig>

    @POST("/api/vtt/draft/config")
    suspend fun saveInterviewDraftConfig(@Body req: InterviewCache): BaseResponse<Any>

    /**
     * The captcha calls (get, check and verify) each decode their own type directly, with no
     * BaseResponse. Verify decodes a bare LoginResponse.
     */
    @POST("/api/captcha/get")
    suspend fun getCaptcha(@Body params: CaptchaGetParams): CaptchaGetResult

    @POST("/api/document/lesson-recommend")
    suspend fun getLessonRecommend(@Body req: PptRecommendListReq): BaseResponse<List<LearnParams.DocumentData>>

    @POST("/api/knowledge/conversation/message/{id}/favorite")
    suspend fun favoriteMessage(@Path("id") id: String): BaseResponse<FavoriteData>

    @POST("/api/vtt/{id}/extract-question")
    suspend fun extractVttQuestions(@Path("id") id: String, @Body req: SummaryTitleReq): BaseResponse<SummaryQaList>

    @POST("/api/file/{id}/system-import")
    suspend fun systemImport(@Path("id") id: String, @Body req: SystemImportReq): BaseResponse<List<FileContent>>

    @GET("/api/getUploadImage")
    suspend fun getUploadImage(@Query("id") id: String): BaseResponse<String>

    @GET("/api/official-website")
    suspend fun getOfficialWebsite(@Header("token") token: String, @Query("question") question: String): BaseResponse<SearchParams.OfficialWebsite>

    @POST("/api/book/remove-share-ppt/batch")
    suspend fun removeSharePptBatch(@Body req: RemoveShareBookBatchReq): BaseResponse<Any>

    /**
     * Retrofit adds each array element as its own multipart section, then adds file. An empty
     * array sends only file.
     */
    @Multipart
    @POST("/api/book/upload-file-by-images")
    suspend fun uploadFileByImages(@Part images: Array<MultipartBody.Part>, @Part file: MultipartBody.Part): BaseResponse<BookshelfResp.Content>

    @Timeout(connectTimeout = 3000, readTimeout = 3000)
    @GET("api/chapter")
    suspend fun getChapterByDoc(@Query("docId") docId: String, @Query("sourceId") sourceId: String, @Query("sourceType") sourceType: Int): BaseResponse<ChapterResp>

    @DELETE("/api/search/{resultId}")
    suspend fun deleteSearchResult(@Path("resultId") resultId: String): BaseResponse<Any>

    @GET("/api/presentation/{id}")
    suspend fun getPresentation(@Path("id") id: String): BaseResponse<GPptChapter>

    @PUT("/api/ppt/user/info/duration")
    suspend fun updatePptDuration(@Body req: UpDurationReq): BaseResponse<Any>

    @POST("/api/captcha/verify")
    suspend fun verifyCaptcha(@Body params: CaptchaVerifyParams): LoginResponse

    /**
     * The path starts at the host root with no /api prefix.
     */
    @POST("/ppt-generate-video")
    suspend fun generatePptVideo(@Body req: PptGenerateVideoReq): BaseResponse<String>

    @POST("/api/knowledge/{id}/share")
    suspend fun shareKnowledge(@Path("id") id: String, @Body req: TopicShareReq): BaseResponse<String>

    @POST("/api/knowledge/{id}/publish")
    suspend fun publishKnowledge(@Path("id") id: String): BaseResponse<Any>

    @PUT("api/session/{topicId}/topicId")
    suspend fun moveSessionToTopic(@Path("topicId") topicId: String, @Body req: MoveTopicArticleReq): BaseResponse<String>

    @DELETE("/api/knowledge-cooperator/{id}")
    suspend fun deleteCooperator(@Path("id") id: String): BaseResponse<Any>

    @POST("/api/ppt-circle/{id}/share")
    suspend fun sharePptCircle(@Path("id") id: String): BaseResponse<String>

    @POST("/api/search-result/{id}/favorite")
    suspend fun favoriteSearchResult(@Path("id") id: String, @Query("topicId") topicId: String): BaseResponse<Any>

    @GET("/api/conversation/{id}/message")
    suspend fun getConversationMessages(@Path("id") id: String): BaseResponse<TopicMessageResp>

    @GET("/api/ppt-circle/list")
    suspend fun getPptCircleList(@Query("label") label: String, @Query("pageIndex") pageIndex: Int, @Query("pageSize") pageSize: Int): BaseResponse<CircleListResponseData>

    @GET("/api/knowledge/{id}/cooperator")
    suspend fun getCooperators(@Path("id") id: String, @Query("pageIndex") pageIndex: Int, @Query("pageSize") pageSize: Int): BaseResponse<TopicCooperatorData>

    /**
     * body defaults to an empty map, so the POST still carries a serialized empty object rather
     * than no body.
     */
    @POST("/api/knowledge/{id}/read")
    suspend fun readTopicUpdate(@Path("id") id: String, @Body body: Map<String, String> = emptyMap()): BaseResponse<Any>

    @GET("api/chapter/{id}/exam/rank")
    suspend fun getExamRank(@Path("id") id: String): BaseResponse<PptUserAnswerData>

    @GET("/api/knowledge/editable")
    suspend fun getEditableKnowledge(@Query("pageIndex") pageIndex: Int, @Query("pageSize") pageSize: Int): BaseResponse<KnowledgeListData>

    /**
     * The reply is decoded directly as UserDataInfo, with no wrapper and no token header.
     */
    @GET("/api/my-info")
    suspend fun getMyInfo(): UserDataInfo

    @GET("/api/session/{searchId}/stop")
    suspend fun stopSession(@Header("token") token: String, @Path("searchId") searchId: String): LoginResponse

    @GET("/api/ppt/{id}/video-progress")
    suspend fun getPptVideoProgress(@Path("id") id: String, @Query("pptVideoKey") pptVideoKey: String): BaseResponse<PptVideoProgress>

    @POST("/api/app/analytics/v2/conversion")
    suspend fun uploadConversionV2(@Header("token") token: String, @Body log: UpLoadLog): BaseResponse<Any>

    @GET("api/reference/{referenceId}")
    suspend fun getReference(@Path("referenceId") referenceId: String): BaseResponse<SearchParams.ReferenceItem>

    /**
     * file3 and file4 default to null, and Retrofit skips a null part. A call therefore sends two,
     * three or four sections.
     */
    @Multipart
    @PUT("api/book/addLocalFile")
    suspend fun uploadBookFile(
        @Part file1: MultipartBody.Part,
        @Part file2: MultipartBody.Part,
        @Part file3: MultipartBody.Part? = null,
        @Part file4: MultipartBody.Part? = null
    ): BaseResponse<BookshelfResp.Content>

    @POST("api/file/{fileId}/rename")
    suspend fun renameFile(@Path("fileId") fileId: String, @Body req: RenameFileReq): BaseResponse<FileContent>

    @GET("/api/ppt-circle/{id}")
    suspend fun getPptCircle(@Path("id") id: String): BaseResponse<CircleCardData>

    @POST("api/edit_api_key")
    suspend fun editApiKey(@Body req: CreateApiReq): BaseResponse<CreateApiResp>

    @GET("/api/dalrarix-ai-config")
    suspend fun getAiConfig(@Header("token") token: String): BaseResponse<DemoData>

    @POST("api/topic/{id}/share")
    suspend fun shareTopic(@Path("id") id: String, @Body req: ShareTopicReq): BaseResponse<ShareTopicResp>

    /**
     * This POST uses the same /qa/{qaId} path that deleteKnowledgeQa sends DELETE to. The
     * PinTopicQaReq body is what distinguishes it.
     */
    @POST("/api/knowledge/{id}/qa/{qaId}")
    suspend fun pinKnowledgeQa(@Path("id") id: String, @Path("qaId") qaId: String, @Body req: PinTopicQaReq): BaseResponse<Any>

    @Multipart
    @POST("api/uploadImage")
    suspend fun uploadImageFile(@Part file: MultipartBody.Part): BaseResponse<String>

    @POST("/api/app/analytics/conversion/tencent")
    suspend fun uploadTencentConversion(@Header("token") token: String, @Body log: UpLoadLog): BaseResponse<Any>

    /**
     * There is no leading "/" and no api prefix. The reply is decoded directly as
     * RenderImageResponse.
     */
    @POST("render-image")
    suspend fun renderImage(@Body req: RenderImageReq): RenderImageResponse

    @POST("/api/tts")
    suspend fun textToSpeech(@Body req: PptVoiceReq): BaseResponse<PptVoice>

    /**
     * Despite the name, this is a POST of a CitationReq to /api/search-result. The reply is
     * CitationData.
     */
    @POST("/api/search-result")
    suspend fun getCitation(@Body req: CitationReq): BaseResponse<CitationData>

    @GET("/api/search-result/{id}/event-extraction")
    suspend fun getEventExtraction(@Path("id") id: String): BaseResponse<List<SearchParams.EventItem>>

    @GET("/api/vtt/{id}/share")
    suspend fun getVttShare(@Path("id") id: String): BaseResponse<String>

    /**
     * enableRecommend has no default and must always be given. noCover defaults to true.
     */
    @GET("/api/document/recommend")
    suspend fun queryRecommendDocument(@Query("enableRecommend") enableRecommend: Boolean, @Query("noCover") noCover: Boolean = true): BaseResponse<List<RecommendDocument>>

    @POST("api/conversation/{cid}/message/{mid}/share-img")
    suspend fun createMessageShareImage(@Path("cid") cid: String, @Path("mid") mid: String, @Body req: MessageShareImageReq): BaseResponse<String>

    /**
     * The template fixes pageIndex=0&pageSize=20, so only the first 20 children are requested.
     */
    @GET("/api/session/{sessionId}/children?pageIndex=0&pageSize=20")
    suspend fun getSessionChildren(@Path("sessionId") sessionId: String): BaseResponse<SearchParams.Voice2TextAnswerData>

    @POST("/api/captcha/check")
    suspend fun checkCaptcha(@Body params: CaptchaCheckParams): CaptchaCheckResult

    @GET("/api/search-result/{id}/entity-extraction")
    suspend fun getEntityExtraction(@Path("id") id: String): BaseResponse<SearchParams.PeopleData>

    /**
     * The ChangeCircleStateReq body is posted to the circle's publish path. publishKnowledge sends
     * no body to its own publish path.
     */
    @POST("/api/ppt-circle/{id}/publish")
    suspend fun publishPptCircle(@Path("id") id: String, @Body req: ChangeCircleStateReq): BaseResponse<Any>

    /**
     * The TopicChatShareReq body is posted and the reply is a String, matching the other share
     * endpoints here that decode BaseResponse<String>.
     */
    @POST("/api/knowledge/{id}/conversation/share")
    suspend fun shareKnowledgeConversation(@Path("id") id: String, @Body req: TopicChatShareReq): BaseResponse<String>
}
