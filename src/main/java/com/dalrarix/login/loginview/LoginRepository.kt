/*
 * Wraps the login module's network calls as suspend functions, each making one request through
 * SessionManager.apiService and returning its result. The conversion-log uploads build an
 * UpLoadLog from the device id, the WebView user agent and the local IP address. They differ only
 * in the channel value and the endpoint, and each sends a freshly computed encrypted payload with
 * the log. Login, register and dxLogin go through the inherited requestResponse and yield nullable
 * results, while the remaining calls return the service's response type unchanged. The class holds
 * no state, so calls may run in any order.
 */
package com.dalrarix.login.loginview

import app.lifecycle.ScreenUtils
import com.dalrarix.network.interceptor.RequestEnvironment
import com.dalrarix.network.model.CaptchaCheckResult
import com.dalrarix.network.model.CaptchaGetResult
import com.dalrarix.network.model.LoginResponse
import com.dalrarix.network.model.UpLoadLog
import com.dalrarix.network.model.User
import com.dalrarix.network.model.UserDataInfo
import com.dalrarix.network.params.CaptchaCheckParams
import com.dalrarix.network.params.CaptchaGetParams
import com.dalrarix.network.params.CaptchaVerifyParams
import com.dalrarix.network.params.LoginParams
import com.dalrarix.network.params.RegisterParams
import com.dalrarix.network.params.SearchParams
import com.dalrarix.network.params.VerifyCodeType
import com.dalrarix.network.params.VerifyParams
import com.dalrarix.network.params.VerifyParamsType
import com.dalrarix.network.repository.BaseRepository
import com.dalrarix.network.response.BaseResponse
import app.session.SessionManager
/**
 * Stateless; each call reads the shared apiService from SessionManager at call time, and
 * encryptCaptchaPayload is evaluated anew per request.
 */
class LoginRepository : BaseRepository() {

    /**
     * Sends a conversion log with the fixed channel "bili"; the device id fills both the fourth
     * and the last constructor argument, and the local IP is requested with true.
     */
    suspend fun uploadBiliLog(
        uid: String,
        event_type: String
    ): BaseResponse<Any> = SessionManager.apiService.uploadBiliConversion(
        RequestEnvironment.encryptCaptchaPayload(), UpLoadLog(
            uid,
            event_type,
            "bili",
            ScreenUtils.getDeviceId(),
            RequestEnvironment.getWebViewUserAgent(),
            RequestEnvironment.getLocalIpAddress(true),
            ScreenUtils.getDeviceId()
        )
    )

    /**
     * Uses the same log shape as the fixed-channel uploads, but the channel comes from
     * ScreenUtils.getChannel() and the caller's sign is added as an extra field.
     */
    suspend fun uploadChannelLog(
        uid: String,
        event_type: String,
        sign: String?
    ): BaseResponse<Any> = SessionManager.apiService.uploadConversionV2(
        RequestEnvironment.encryptCaptchaPayload(), UpLoadLog(
            uid,
            event_type,
            ScreenUtils.getChannel(),
            ScreenUtils.getDeviceId(),
            RequestEnvironment.getWebViewUserAgent(),
            RequestEnvironment.getLocalIpAddress(true),
            ScreenUtils.getDeviceId(),
            sign
        )
    )

    /**
     * Same log shape as uploadBiliLog, but the channel is fixed to "tx" and the log goes to
     * uploadTencentConversion.
     */
    suspend fun uploadTxLog(
        uid: String,
        event_type: String
    ): BaseResponse<Any> = SessionManager.apiService.uploadTencentConversion(
        RequestEnvironment.encryptCaptchaPayload(), UpLoadLog(
            uid,
            event_type,
            "tx",
            ScreenUtils.getDeviceId(),
            RequestEnvironment.getWebViewUserAgent(),
            RequestEnvironment.getLocalIpAddress(true),
            ScreenUtils.getDeviceId()
        )
    )

    /**
     * Sends only the encrypted payload, with no other arguments.
     */
    suspend fun getResearchUseData(): BaseResponse<SearchParams.ResearchUseData> =
        SessionManager.apiService.getResearchUsage(RequestEnvironment.encryptCaptchaPayload())

    suspend fun getUserDataInfo(): UserDataInfo = SessionManager.apiService.getMyInfo()

    suspend fun checkCaptcha(params: CaptchaCheckParams): CaptchaCheckResult = SessionManager.apiService.checkCaptcha(params)

    suspend fun getCaptcha(params: CaptchaGetParams): CaptchaGetResult = SessionManager.apiService.getCaptcha(params)

    suspend fun loginByCaptcha(params: CaptchaVerifyParams): LoginResponse = SessionManager.apiService.verifyCaptcha(params)

    /**
     * The third argument is always null here; the code type and phone number are passed straight
     * through.
     */
    suspend fun sendVerifyCode(type: VerifyCodeType, phoneNumber: String): LoginResponse =
        SessionManager.apiService.getVerifyCode(type, phoneNumber, null)

    /**
     * Unlike the direct calls, the response passes through requestResponse from BaseRepository,
     * and the result is nullable.
     */
    suspend fun login(params: LoginParams): User? = requestResponse { SessionManager.apiService.login(params) }

    suspend fun register(registerParams: RegisterParams): User? = requestResponse { SessionManager.apiService.registerUser(registerParams) }

    suspend fun dxLogin(accessCode: String, authCode: String): Boolean? =
        requestResponse { SessionManager.apiService.dxLogin(accessCode, authCode) }

    /**
     * Passes null as the third argument, as sendVerifyCode does.
     */
    suspend fun verifyCode(params: VerifyParams, type: VerifyParamsType): LoginResponse =
        SessionManager.apiService.verifyCode(params, type, null)

    /**
     * Both merge calls put the encrypted payload ahead of the history parameters; this one goes to
     * copySession, the next to syncWorkflows.
     */
    suspend fun mergeHistory(historyParams: SearchParams.MergeHistory): LoginResponse =
        SessionManager.apiService.copySession(RequestEnvironment.encryptCaptchaPayload(), historyParams)

    suspend fun mergeFlowHistory(historyParams: SearchParams.MergeFlowHistory): LoginResponse =
        SessionManager.apiService.syncWorkflows(RequestEnvironment.encryptCaptchaPayload(), historyParams)
}
