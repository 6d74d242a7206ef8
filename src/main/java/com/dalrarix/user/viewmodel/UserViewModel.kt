/*
 * Wraps the account and profile requests: profile loading, logout and logoff, profile edits, usage
 * quota, captcha and verification codes, feedback and read records. Most calls go through
 * launchRequest with a success block and an error lambda that receives a code and a message.
 * Results go into LiveData fields or a shared flow that the UI observes, so nothing is returned
 * directly. Some requests use the lazily built repository in api and others call
 * SessionManager.apiService directly. Profile edits read the sid from CookieStore and first send
 * the edit, then call api.updateUserInfo.
 */
package com.dalrarix.user.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dalrarix.UserRepository
import com.dalrarix.common.provider.UserServiceProvider
import com.dalrarix.common.viewmodel.BaseViewModel
import com.dalrarix.framework.utils.MmkvStore
import com.dalrarix.network.interceptor.RequestEnvironment
import com.dalrarix.network.model.BlindBoxAddress
import com.dalrarix.network.model.CaptchaCheckResult
import com.dalrarix.network.model.CaptchaGetResult
import com.dalrarix.network.model.Feedback
import com.dalrarix.network.model.LoginResponse
import com.dalrarix.network.model.ModifyUserInfoReq
import com.dalrarix.network.model.User
import com.dalrarix.network.params.CaptchaCheckParams
import com.dalrarix.network.params.CaptchaGetParams
import com.dalrarix.network.params.CaptchaVerifyParams
import com.dalrarix.network.params.PPtUserInfo
import com.dalrarix.network.params.SearchParams
import com.dalrarix.network.params.SourceLikeItem
import com.dalrarix.network.params.VerifyCodeType
import com.dalrarix.network.params.VerifyParams
import com.dalrarix.network.params.VerifyParamsType
import com.dalrarix.network.response.BaseResponse
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import app.session.CookieStore
import app.session.SessionManager
import toast.ToastUtils
import files.FileUtils
import java.io.File
import kotlin.coroutines.resume

class UserViewModel : BaseViewModel() {

    /**
     * Built on first access, so a view model that never makes a repository request never creates
     * one.
     */
    val api by lazy {
        UserRepository()
    }

    val logoutSuccess = MutableLiveData<Boolean>()
    val apiLogoffSuccess = MutableLiveData<Boolean>()
    val feedbackSuccess = MutableLiveData<Boolean>()

    val phone = MutableLiveData("")
    val pendingText = MutableLiveData("")
    /**
     * Valid only if the phone is non-empty and has more than ten characters after trimming: "
     * 13800138000 " trims to 11 characters and passes, while a 10-digit value fails.
     */
    private fun validatePhone() {
        phoneValid.value = !phone.value.isNullOrEmpty() && phone.value!!.trim().length > 10
    }
    /**
     * Fed from phone by the source added in init; a MediatorLiveData only reacts to its sources
     * while it has an active observer, so it stays null until it is observed.
     */
    val phoneValid = MediatorLiveData<Boolean>()

    val researchUseData = MutableLiveData<SearchParams.ResearchUseData?>()

    /**
     * No replay, so a collector that subscribes after an emission misses it; fetchUsage emits data
     * on success and null on error.
     */
    private val usageFlow = MutableSharedFlow<SearchParams.ResearchUseData?>()
    val usageFlowReadOnly: SharedFlow<SearchParams.ResearchUseData?> = usageFlow

    val errCodeLive = MediatorLiveData<Int?>()

    val lastLoginResponse = MutableLiveData<LoginResponse?>()
    val loginResult = MutableLiveData<LoginResponse?>()
    val captchaGetResult = MutableLiveData<CaptchaGetResult?>()
    val captchaCheckResult = MutableLiveData<CaptchaCheckResult?>()
    val captchaVerifyResult = MutableLiveData<LoginResponse?>()

    //用户信息请求结果
    val userInfoLoaded = MutableLiveData<Boolean?>()
    /**
     * Read from UserServiceProvider on every access, so it reflects whatever was last saved or
     * cleared there.
     */
    val userInfo: User? get() = UserServiceProvider.getUserInfo()
    val sourceLikeItems = MutableLiveData<List<SourceLikeItem?>?>()
    var sourceTypeZeroItems = MutableLiveData<List<SourceLikeItem>>()
    var sourceOtherItems = MutableLiveData<List<SourceLikeItem>>()
    val addNewItemType = MutableLiveData<Int?>()
    val pptUserInfo = MutableLiveData<PPtUserInfo?>()
    val blindBoxAddress = MutableLiveData<BlindBoxAddress?>()
    val pptReadRecords = MutableLiveData<List<String?>?>()

    init {
        // re-validate the phone number whenever it changes
        phoneValid.addSource(phone) {
            validatePhone()
        }
    }

    /**
     * A response that fails isSuc is dropped, leaving pptUserInfo unchanged.
     */
    fun fetchPptUserInfo() {
        viewModelScope.launch {
            SessionManager.apiService
                .getPptUserInfo()
                .takeIf { it.isSuc() }
                ?.let {
                    pptUserInfo.postValue(it.data)
                }
        }
    }

    /**
     * Sets the LiveData with .value, so callers must run it on the main thread.
     */
    suspend fun fetchSourcePreference() {
        SessionManager.apiService.getSourcePreferences(
                RequestEnvironment.encryptCaptchaPayload()
            )
            .takeIf { it.isSuc() }
            ?.let {
                // Splits the items by type: for types [0, 2, null-item, 0], the zero list gets two
                // entries and the other list gets the type-2 item and the null entry. Null data
                // gives two empty lists.
                it.data.orEmpty().partition { it?.type == 0 }.apply {
                    sourceTypeZeroItems.value = first
                    sourceOtherItems.value = second
                }
                sourceLikeItems.value = it.data ?: ArrayList()
            }
    }

    fun fetchUserInfo() {
        // Shows a toast only if the code is not 1000 and the message is non-null, is not "Job was
        // cancelled" and does not contain "provider.example"; the other handlers with this
        // condition behave the same way.
        launchRequest({ c, m -> if (c != 1000 && m != "Job was cancelled" && m != null && !m.contains("provider.example")) ToastUtils.show(m) }
        ) {
            //获取个人信息
            val userRes = api.getUserDataInfo()
            // Missing data clears the cached user, passing false and "myInfo", and reports false,
            // so observers can tell a failed load from a successful one.
            if (userRes.data != null) {
                //存入缓存
                UserServiceProvider.saveUserInfo(userRes.data!!.user)
                userInfoLoaded.value = true
            } else {
                //直接登出
                UserServiceProvider.clearUserInfo(false, "myInfo")
                userInfoLoaded.value = false
            }
        }
    }

    fun logout() {
        launchRequest({ c, m -> if (c != 1000 && m != "Job was cancelled" && m != null && !m.contains("provider.example")) ToastUtils.show(m) }
        ) {
            api.refreshLogin().run {
                // Any other code leaves logoutSuccess untouched, so observers see no change.
                if (code == 0) logoutSuccess.value = true
            }
        }
    }

    suspend fun requestVerification(phone: String): BaseResponse<Any> = api.modifyPassword(phone)

    /**
     * Returns false without making a request if there is no sid or the file is null; otherwise the
     * file is Base64-encoded before upload.
     */
    suspend fun modifyUserAvatar(file: File?): Boolean {
        val uid = CookieStore.getSid()
        if (uid.isEmpty()) return false
        val filePart = FileUtils.toBase64(file ?: return false)
        return if (api.modifyUserAvatar(uid, filePart).isCodeSuc()) api.updateUserInfo() else false
    }

    suspend fun modifyUserEmail(name: String): Boolean {
        val uid = CookieStore.getSid()
        if (uid.isEmpty()) return false
        return if (SessionManager.apiService.modifyUserInfo(uid, ModifyUserInfoReq(uid, email = name)).isCodeSuc()) api.updateUserInfo() else false
    }

    //修改昵称
    suspend fun modifyUserName(name: String): Boolean {
        val uid = CookieStore.getSid()
        if (uid.isEmpty()) return false
        return if (api.modifyNickname(uid, name).isCodeSuc()) api.updateUserInfo() else false
    }

    //修改手机号码
    suspend fun modifyUserPhone(name: String): Boolean {
        val uid = CookieStore.getSid()
        if (uid.isEmpty()) return false
        // The phone goes in the fifth constructor slot, with the others null; the return inside
        // run exits the whole function.
        SessionManager.apiService.modifyUserInfo(
            uid,
            ModifyUserInfoReq(uid, null, null, null, name)
        )
            .takeIf { it.isCodeSuc() }?.run {
                return api.updateUserInfo()
            }
        return false
    }

    fun fetchUsage() {
        // On error the null emission runs in a new coroutine because the error lambda cannot
        // suspend; collectors waiting on usageFlow then receive null.
        launchRequest({ c, m ->
            if (c != 1000 && m != "Job was cancelled" && m != null && !m.contains("provider.example")
            ) ToastUtils.show(m)
            viewModelScope.launch {
                usageFlow.emit(null)
            }
        }) {
            api.searchResearchUseData().run {
                // With count 40 and rest 10, "usage" becomes 50, "rest" 10 and "usage_day" takes
                // data.total. If data is missing, zeros are stored and null is emitted.
                val total = data?.count ?: 0
                val rest = data?.externalPackage?.rest ?: 0
                MmkvStore.put("usage", total + rest)
                MmkvStore.put("rest", rest)
                MmkvStore.put("usage_day", data?.total ?: 0)
                usageFlow.emit(data)
            }
        }
    }

    /**
     * Suspends until the request finishes. On error it resumes with null if there is no code;
     * otherwise it builds a LoginResponse from the code and the message, and a null message
     * becomes the text "null".
     */
    suspend fun verifyLogin(
        params: VerifyParams,
        type: VerifyParamsType,
        captchaVerifyParam: String?
    ) = suspendCancellableCoroutine<LoginResponse?> { cont ->
        launchRequest({ c, m ->
            cont.resume(if (c == null) null else
                LoginResponse(true, c, m.toString()))
        }) {
            cont.resume(api.verify(params, type, captchaVerifyParam))
        }
    }

    /**
     * Any error resumes with null, whatever the code is.
     */
    suspend fun verifyCode(
        type: VerifyCodeType,
        phone: String,
        captchaVerifyParam: String?
    ) = suspendCancellableCoroutine<LoginResponse?> { cont ->
        launchRequest({ _, _ ->
            cont.resume(null)
        }) {
            cont.resume(api.sendVerifyCode(type, phone, captchaVerifyParam))
        }
    }
    /**
     * Uses api.requestLogin and sets apiLogoffSuccess only when errCode is 0.
     */
    fun apiLogoff() {
        launchRequest({ c, m ->
            if (c != 1000 && m != "Job was cancelled" && m != null && !m.contains("provider.example")) {
                ToastUtils.show(m)
            }
        }) {
            api.requestLogin().run {
                if (errCode == 0) {
                    apiLogoffSuccess.value = true
                }
            }
        }
    }
    /**
     * On errCode 0 it calls logout(), which sends a second request, refreshLogin, before
     * logoutSuccess can be set.
     */
    fun apiLogout() {
        launchRequest({ c, m ->
            if (c != 1000 && m != "Job was cancelled" && m != null && !m.contains("provider.example")) {
                ToastUtils.show(m)
            }
        }) {
            api.requestLoginWithCode().run {
                if (errCode == 0) {
                    logout()
                }
            }
        }
    }

    /**
     * Returns the same shared LiveData on every call, so an observer also receives results from
     * later calls. Errors show the message without the filter and reset the value to null.
     */
    fun captchaCheck(captchaCheckParams: CaptchaCheckParams): LiveData<CaptchaCheckResult?> {
        launchRequest({_,m->
            ToastUtils.show(m)
            captchaCheckResult.value = null
        }){
            api.checkCaptcha(captchaCheckParams).run {
                captchaCheckResult.value = this
            }
        }
        return captchaCheckResult
    }

    /**
     * Same pattern as captchaCheck, using captchaGetResult.
     */
    fun captchaGet(captchaGetParams: CaptchaGetParams): LiveData<CaptchaGetResult?> {
        launchRequest({_,m->
            ToastUtils.show(m)
            captchaGetResult.value = null
        }){
            api.getCaptcha(captchaGetParams).run {
                captchaGetResult.value = this
            }
        }
        return captchaGetResult
    }

    /**
     * Same pattern as captchaCheck, using captchaVerifyResult.
     */
    fun captchaVerify(captchaVerifyParams: CaptchaVerifyParams): LiveData<LoginResponse?> {
        launchRequest({_,m->
            ToastUtils.show(m)
            captchaVerifyResult.value = null
        }){
            api.verifyCaptcha(captchaVerifyParams).run {
                captchaVerifyResult.value = this
            }
        }
        return captchaVerifyResult
    }

    fun sendFeedback(feedback: Feedback) {
        // Sets false before the filtered toast, so observers learn about failure even when no
        // toast is shown.
        launchRequest({ c, m ->
            feedbackSuccess.value = false
            if (c != 1000 && m != "Job was cancelled" && m != null && !m.contains("provider.example")) {
                ToastUtils.show(m)
            }
        }) {
            api.submitFeedback(feedback).run {
                // A response with a non-zero errCode sets nothing, so feedbackSuccess keeps its
                // previous value.
                if (errCode == 0) {
                    feedbackSuccess.value = true
                }
            }
        }
    }

    /**
     * Checks the response with isCodeSuc rather than isSuc, and the posted list may itself be
     * null.
     */
    fun fetchPptReadRecords() {
        viewModelScope.launch {
            SessionManager.apiService.getReadRecordIds(
                RequestEnvironment.encryptCaptchaPayload()
            ).takeIf { it.isCodeSuc() }?.let {
                pptReadRecords.postValue(it.data)
            }
        }
    }
}
