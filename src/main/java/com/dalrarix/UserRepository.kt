/*
 * Wraps calls on SessionManager.apiService as suspend functions, and most of them pass their
 * arguments straight through. A few add steps. The password is encrypted with TextHelper's default
 * key before it is sent. An avatar change uploads the image first and then writes the returned
 * image address into the user info. updateUserInfo fetches the profile and stores it through
 * UserServiceProvider. The research-usage query sends a payload built by RequestEnvironment.
 * Nothing here catches exceptions, so service failures reach the caller either as the returned
 * response or as thrown errors.
 */
package com.dalrarix

import app.session.SessionManager
import com.dalrarix.framework.utils.TextHelper
import com.dalrarix.network.interceptor.RequestEnvironment
import com.dalrarix.network.model.CaptchaCheckResult
import com.dalrarix.network.model.CaptchaGetResult
import com.dalrarix.network.model.Feedback
import com.dalrarix.network.model.LoginResponse
import com.dalrarix.network.model.ModifyPasswordReq
import com.dalrarix.network.model.ModifyUserInfoReq
import com.dalrarix.network.model.UploadImageReq
import com.dalrarix.network.model.UserDataInfo
import com.dalrarix.network.params.CaptchaCheckParams
import com.dalrarix.network.params.CaptchaGetParams
import com.dalrarix.network.params.CaptchaVerifyParams
import com.dalrarix.network.params.SearchParams
import com.dalrarix.network.params.VerifyCodeType
import com.dalrarix.network.params.VerifyParams
import com.dalrarix.network.params.VerifyParamsType
import com.dalrarix.network.repository.BaseRepository
import com.dalrarix.network.response.BaseResponse

/**
 * desc   : 数据请求仓库
 */
class UserRepository : BaseRepository() {

    suspend fun requestLogin(): BaseResponse<LoginResponse> {
        return SessionManager.apiService.logoff()
    }

    suspend fun requestLoginWithCode(): BaseResponse<LoginResponse> {
        return SessionManager.apiService.logout()
    }

    suspend fun checkCaptcha(captchaCheckParams: CaptchaCheckParams): CaptchaCheckResult {
        return SessionManager.apiService.checkCaptcha(captchaCheckParams)
    }

    suspend fun getCaptcha(captchaGetParams: CaptchaGetParams): CaptchaGetResult {
        return SessionManager.apiService.getCaptcha(captchaGetParams)
    }

    suspend fun verifyCaptcha(captchaVerifyParams: CaptchaVerifyParams): LoginResponse {
        return SessionManager.apiService.verifyCaptcha(captchaVerifyParams)
    }


    /**
     * 提交反馈
     */
    suspend fun submitFeedback(feedback: Feedback): BaseResponse<LoginResponse> {
        return SessionManager.apiService.submitFeedback(feedback)
    }


    suspend fun getUserDataInfo(): UserDataInfo {
        return SessionManager.apiService.getMyInfo()
    }

    suspend fun refreshLogin(): BaseResponse<LoginResponse> {
        return SessionManager.apiService.logout()
    }

    /**
     * 更换密码
     */
    suspend fun modifyPassword(password: String): BaseResponse<Any> {
        // Only the output of encryptWithDefaultKey goes into ModifyPasswordReq; the plain password
        // is never put in the request.
        return SessionManager.apiService.modifyPassword(ModifyPasswordReq(TextHelper.encryptWithDefaultKey(password)))
    }


    /**
     * 头像修改
     */
    suspend fun modifyUserAvatar(userId: String, imagePath: String): BaseResponse<Any> {
        // The update has two steps. The upload must pass isCodeSuc before its src is used as
        // headimgurl. Otherwise the upload response is returned as is, so the caller sees the
        // upload failure and modifyUserInfo is never called.
        val response = SessionManager.apiService.uploadImage(UploadImageReq(imagePath))
        if (response.isCodeSuc()) {
            return SessionManager.apiService.modifyUserInfo(
                userId,
                ModifyUserInfoReq(
                    uid = userId,
                    headimgurl = response.src
                )
            )
        }
        return response
    }

    /**
     * 昵称修改
     */
    suspend fun modifyNickname(userId: String, nickname: String): BaseResponse<Any> {
        // Only uid and nickname are named here; every other ModifyUserInfoReq field keeps its
        // default value.
        return SessionManager.apiService.modifyUserInfo(
            userId, ModifyUserInfoReq(
                uid = userId,
                nickname = nickname
            )
        )
    }

    /**
     * 简介修改
     */
    suspend fun modifyDescription(userId: String, description: String): BaseResponse<Any> {
        return SessionManager.apiService.modifyUserInfo(
            userId, ModifyUserInfoReq(
                uid = userId,
                description = description
            )
        )
    }

    suspend fun updateUserInfo(): Boolean {
        val response = SessionManager.apiService.getMyInfo()
        val userBean = response.data?.user

        // The returned user is saved before success is judged, even when it is null or errCode is
        // nonzero.
        com.dalrarix.common.provider.UserServiceProvider.saveUserInfo(userBean)
        // The result is true only when errCode is 0 and a user came back. For example, errCode 0
        // with no data yields false.
        return response.errCode == 0 && userBean != null
    }

    suspend fun searchResearchUseData(): BaseResponse<SearchParams.ResearchUseData> {
        // A new payload is built on each call and handed to getResearchUsage.
        val payload = RequestEnvironment.encryptCaptchaPayload()
        return SessionManager.apiService.getResearchUsage(payload)
    }

    suspend fun verify(
        params: VerifyParams,
        type: VerifyParamsType,
        code: String?
    ): LoginResponse {
        // The code may be null and is passed on unchanged together with the params and type.
        return SessionManager.apiService.verifyCode(params, type, code)
    }

    suspend fun sendVerifyCode(
        type: VerifyCodeType,
        account: String,
        captchaToken: String?,
    ): LoginResponse {
        // captchaToken may be null and is forwarded as is, with the code type and account.
        return SessionManager.apiService.getVerifyCode(type, account, captchaToken)

    }
}
