/*
 * Thin repository that forwards main-screen requests (search, history, login and captcha, exports,
 * workflows, calendar, conversion logs) to SessionManager.apiService. Methods come in two shapes:
 * some return the service reply unchanged, such as a BaseResponse or a response model, so the
 * caller can inspect it. Others wrap the call in requestResponse from BaseRepository and return
 * nullable data. Many calls pass RequestEnvironment.encryptCaptchaPayload() as the first argument,
 * built anew on each call. The class keeps no state, and the shown code needs no call order.
 */
package com.dalrarix.main

import app.lifecycle.ScreenUtils
import app.session.SessionManager
import com.dalrarix.network.interceptor.RequestEnvironment
import com.dalrarix.network.model.BookshelfResp
import com.dalrarix.network.model.CaptchaCheckResult
import com.dalrarix.network.model.CaptchaGetResult
import com.dalrarix.network.model.DemoData
import com.dalrarix.network.model.LoginResponse
import com.dalrarix.network.model.MindMappingResponse
import com.dalrarix.network.model.PdfResponse
import com.dalrarix.network.model.UpLoadLog
import com.dalrarix.network.params.CaptchaCheckParams
import com.dalrarix.network.params.CaptchaGetParams
import com.dalrarix.network.params.CaptchaVerifyParams
import com.dalrarix.network.params.ReWriteQuestionReq
import com.dalrarix.network.params.SearchParams
import com.dalrarix.network.repository.BaseRepository
import com.dalrarix.network.response.BaseResponse

/**
 * Holds no fields of its own; every method reads SessionManager.apiService when it runs.
 */
class MainRepository : BaseRepository() {

    suspend fun uploadBiliLog(sourceId: String, webviewUa: String): BaseResponse<Any> {
        // UpLoadLog is built from positional arguments, so reordering its constructor would
        // silently shift values. The device id fills two slots, and the third slot carries the
        // literal tag "bili".
        return SessionManager.apiService.uploadBiliConversion(
            RequestEnvironment.encryptCaptchaPayload(), UpLoadLog(
                sourceId,
                webviewUa,
                "bili",
                ScreenUtils.getDeviceId(),
                RequestEnvironment.getWebViewUserAgent(),
                RequestEnvironment.getLocalIpAddress(true),
                ScreenUtils.getDeviceId()
            )
        )
    }

    suspend fun uploadTxLog(sourceId: String, webviewUa: String): BaseResponse<Any> {
        // Same payload shape as uploadBiliLog; only the tag "tx" and the endpoint
        // uploadTencentConversion differ.
        return SessionManager.apiService.uploadTencentConversion(
            RequestEnvironment.encryptCaptchaPayload(), UpLoadLog(
                sourceId,
                webviewUa,
                "tx",
                ScreenUtils.getDeviceId(),
                RequestEnvironment.getWebViewUserAgent(),
                RequestEnvironment.getLocalIpAddress(true),
                ScreenUtils.getDeviceId()
            )
        )
    }

    /**
     * questionId defaults to null, so a caller giving only the question sends null as the second
     * argument. The whole BaseResponse is returned.
     */
    suspend fun getSearchData(question: String, questionId: String? = null): BaseResponse<SearchParams.SearchData> {
        return SessionManager.apiService.searchByHistory(question, questionId)
    }

    suspend fun getPodcast(): SearchParams.PodCastData {
        return SessionManager.apiService.getPodcastRecommend(RequestEnvironment.encryptCaptchaPayload())
    }

    suspend fun createPptShare(question: String, resultId: String): MindMappingResponse {
        return SessionManager.apiService.shareLink(
            RequestEnvironment.encryptCaptchaPayload(),
            SearchParams.PPTShareParams(question, resultId)
        )
    }

    suspend fun getSuggestion(question: String): BaseResponse<String> {
        // Sends the question to getPublicKey and returns that reply as is.
        return SessionManager.apiService.getPublicKey(question)
    }

    suspend fun uploadLog(questionId: String, webUrl: String, content: String?): BaseResponse<Any> {
        // Unlike the bili and tx uploads, the third slot holds ScreenUtils.getVersionName() and an
        // eighth value, content, is appended. A null content is passed through unchanged.
        return SessionManager.apiService.uploadConversionV2(
            RequestEnvironment.encryptCaptchaPayload(), UpLoadLog(
                questionId,
                webUrl,
                ScreenUtils.getVersionName(),
                ScreenUtils.getDeviceId(),
                RequestEnvironment.getWebViewUserAgent(),
                RequestEnvironment.getLocalIpAddress(true),
                ScreenUtils.getDeviceId(),
                content
            )
        )
    }

    /**
     * Asks getPdfExportStatus about one pdf id. The submission side is exportMindMap, which posts
     * ExportParams through submitPdfExport.
     */
    suspend fun exportPdf(pdfId: String): PdfResponse {
        return SessionManager.apiService.getPdfExportStatus(
            RequestEnvironment.encryptCaptchaPayload(),
            pdfId
        )
    }

    suspend fun exportMindMap(exportParams: SearchParams.ExportParams): MindMappingResponse {
        return SessionManager.apiService.submitPdfExport(
            RequestEnvironment.encryptCaptchaPayload(),
            exportParams
        )
    }

    suspend fun verifyCaptcha(checkParams: CaptchaVerifyParams): LoginResponse {
        return SessionManager.apiService.verifyCaptcha(checkParams)
    }

    suspend fun loginWithTicket(ticket: String): LoginResponse {
        // Hands the ticket to deleteSession; deleteHistory makes the same call with a search id,
        // so both reach one endpoint.
        return SessionManager.apiService.deleteSession(ticket)
    }

    suspend fun loginWithCode(code: String): LoginResponse {
        return SessionManager.apiService.stopSession(
            RequestEnvironment.encryptCaptchaPayload(),
            code
        )
    }

    suspend fun getCurrentLogin(): LoginResponse {
        // Makes the same clearHistory call as the clearHistory method below; both return its
        // LoginResponse.
        return SessionManager.apiService.clearHistory()
    }

    suspend fun searchHistory(
        page: Int, key: String
    ): SearchParams.HistoryData? {
        // Page size is fixed at 40 whatever the caller wants. For example, page 3 requests up to
        // 40 entries for that page, and the list 1, 4, 5, 6 is sent unchanged on every call.
        val searchPageNum = 40
        // Wrapped in requestResponse, so the caller gets nullable HistoryData instead of the full
        // reply and must handle null.
        return requestResponse {
            SessionManager.apiService
                .getSearchHistory(page, searchPageNum, key, listOf(1, 4, 5, 6))
        }
    }

    suspend fun checkCaptcha(checkParams: CaptchaCheckParams): CaptchaCheckResult {
        return SessionManager.apiService.checkCaptcha(checkParams)
    }

    suspend fun getUserInfo(phone: String): LoginResponse {
        // The phone value goes to stopFixedPointResearch, with the payload placed first.
        return SessionManager.apiService.stopFixedPointResearch(
            RequestEnvironment.encryptCaptchaPayload(),
            phone
        )
    }

    suspend fun searchMindMap(searchStreamParams: SearchParams.SearchExtraParams): String? {
        // searchMindMap and searchPeople take the same SearchExtraParams but hit different
        // endpoints and return different types: a nullable String here and nullable PeopleData
        // there.
        return requestResponse {
            SessionManager.apiService.createMindMapping(searchStreamParams)
        }
    }

    suspend fun searchPeople(searchStreamParams: SearchParams.SearchExtraParams): SearchParams.PeopleData? {
        return requestResponse {
            SessionManager.apiService.entityExtractionReq(searchStreamParams)
        }
    }

    suspend fun getCaptcha(checkParams: CaptchaGetParams): CaptchaGetResult {
        return SessionManager.apiService.getCaptcha(checkParams)
    }

    suspend fun recentWorkFlows(): List<SearchParams.SubItem>? {
        return requestResponse {
            SessionManager.apiService.getRecentWorkflows(RequestEnvironment.encryptCaptchaPayload())
        }
    }

    suspend fun workFlows(): List<SearchParams.FlowItem>? {
        return requestResponse {
            SessionManager.apiService.getWorkflows(RequestEnvironment.encryptCaptchaPayload())
        }
    }

    suspend fun getBookshelf(
        page: Int,
        pageSize: Int,
        sortBy: String,
        sortOrder: String,
        status: String
    ): BaseResponse<BookshelfResp> {
        // All five values are forwarded as given; no defaults or checks are applied here.
        return SessionManager.apiService.getBookshelf(page, pageSize, sortBy, sortOrder, status)
    }

    suspend fun getAppConfig(): DemoData? {
        return requestResponse {
            SessionManager.apiService.getAiConfig(RequestEnvironment.encryptCaptchaPayload())
        }
    }

    suspend fun downloadPdf(sessionId: String): PdfResponse {
        return SessionManager.apiService
            .getResultPptNum(RequestEnvironment.encryptCaptchaPayload(), sessionId)
    }

    suspend fun searchOfficial(question: String): SearchParams.OfficialWebsite? {
        return requestResponse {
            SessionManager.apiService.getOfficialWebsite(RequestEnvironment.encryptCaptchaPayload(), question)
        }
    }

    suspend fun askQuestion(params: SearchParams.QuestionParams): MindMappingResponse {
        // Not wrapped, so the MindMappingResponse comes back directly rather than as nullable
        // data.
        return SessionManager.apiService.getSearchQuestion(params)
    }

    suspend fun searchEvents(params: SearchParams.SearchExtraParams): SearchParams.EventData {
        // Unlike searchPeople, this is not wrapped in requestResponse and returns EventData
        // without null.
        return SessionManager.apiService.eventExtractionReq(params)
    }

    suspend fun searchCalendar(year: Int, month: Int): List<SearchParams.DayInfo>? {
        // Year and month go to getCalendar exactly as received; the list may be null after
        // requestResponse.
        return requestResponse {
            SessionManager.apiService.getCalendar(year, month)
        }
    }

    suspend fun searchFestival(year: Int): List<SearchParams.HolidayInfo>? {
        return requestResponse {
            SessionManager.apiService.getFestivals(year)
        }
    }

    /**
     * Argument order matters: payload, then searchID, languageDomain and engineType, matching
     * getSearchData's parameter order.
     */
    suspend fun sessionHas(searchID: String, languageDomain: String, engineType: String): SearchParams.SearchData? {
        return requestResponse {
            SessionManager.apiService.getSearchData(
                RequestEnvironment.encryptCaptchaPayload(),
                searchID, languageDomain, engineType
            )
        }
    }

    suspend fun clearHistory(): LoginResponse {
        // Same endpoint as getCurrentLogin; calling either one runs clearHistory on the service.
        return SessionManager.apiService.clearHistory()
    }

    suspend fun deleteHistory(searchId: String): LoginResponse {
        return SessionManager.apiService.deleteSession(searchId)
    }

    /**
     * The whole reply is handed back: the caller reads errCode (404 when the session is gone) and
     * realIp besides the data. The history token is the session's share key.
     */
    suspend fun searchByHistory(searchId: String, historyToken: String?): BaseResponse<SearchParams.SearchData> {
        return SessionManager.apiService.searchByHistory(searchId, historyToken)
    }

    /** 改写问题：服务端返回改写后的问题，为空时沿用原问题 */
    suspend fun reWriteQuestion(question: String): ReWriteQuestionReq {
        // Wrapped in requestResponse, so rewritten may be null.
        val rewritten = requestResponse {
            SessionManager.apiService.rewriteQuestion(
                RequestEnvironment.encryptCaptchaPayload(),
                ReWriteQuestionReq(question, null)
            )
        }
        // If the service returns "Y" for question "X", the result is ReWriteQuestionReq("Y",
        // null). If it yields null, the result is ReWriteQuestionReq("X", null). The second field
        // is null both in the request and in the result.
        return ReWriteQuestionReq(rewritten ?: question, null)
    }
}
