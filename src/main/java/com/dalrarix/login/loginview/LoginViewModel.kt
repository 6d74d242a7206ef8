/*
 * Backs the login screens: each public action starts a request through launchRequest against
 * LoginRepository and hands the outcome to the UI through LiveData fields or SharedFlows, posting
 * null or a built response when the request fails. Password, SMS, email, captcha, one-tap and
 * third-party sign-in all follow this path. getUserInfo completes a login by saving the user,
 * caching usage counters in MmkvStore and pushing locally stored search and workflow histories to
 * the server. Channel log uploads send events such as active_register, gated by ScreenUtils
 * settings. Input LiveData fields feed three MediatorLiveData flags that tell the UI whether each
 * form can be submitted.
 */
package com.dalrarix.login.loginview

import config.UrlConfig
import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import app.lifecycle.ScreenUtils
import app.resources.ColorResources
import app.resources.StringIds
import app.session.CookieStore
import toast.ToastUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dalrarix.common.provider.MainServiceProvider
import com.dalrarix.common.provider.UserServiceProvider
import com.dalrarix.common.viewmodel.BaseViewModel
import com.dalrarix.framework.utils.AndroidUtils
import com.dalrarix.framework.utils.AppGlobals
import com.dalrarix.framework.utils.MmkvStore
import com.dalrarix.framework.utils.TextHelper
import com.dalrarix.framework.utils.ResourceHelper.getColorById
import com.dalrarix.framework.utils.ResourceHelper.getStringById
import com.dalrarix.login.AgreementStrings
import com.dalrarix.login.thirdparty.dx.DxLogin
import com.dalrarix.network.event.EventTracker
import com.dalrarix.network.model.CaptchaCheckResult
import com.dalrarix.network.model.CaptchaGetResult
import com.dalrarix.network.model.LoginResponse
import com.dalrarix.network.model.User
import com.dalrarix.network.params.CaptchaCheckParams
import com.dalrarix.network.params.CaptchaGetParams
import com.dalrarix.network.params.CaptchaVerifyParams
import com.dalrarix.network.params.LoginBy
import com.dalrarix.network.params.LoginParams
import com.dalrarix.network.params.RegisterParams
import com.dalrarix.network.params.SearchParams
import com.dalrarix.network.params.VerifyCodeType
import com.dalrarix.network.params.VerifyParams
import com.dalrarix.network.params.VerifyParamsType
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import log.LogUtil

class LoginViewModel : BaseViewModel() {

    /**
     * Created with no replay, so an emission made while nothing collects is dropped; collectors
     * must subscribe before login runs to see its result.
     */
    private val mutableUserFlow = MutableSharedFlow<User?>()

    val userFlow: SharedFlow<User?> = mutableUserFlow

    /**
     * Each emission pairs the login type passed to loginWithDx with the server's Boolean answer,
     * or null when the request failed.
     */
    private val mutableLoginTypeResult = MutableSharedFlow<Pair<String, Boolean?>>()

    val loginTypeResult: SharedFlow<Pair<String, Boolean?>> = mutableLoginTypeResult

    /**
     * verifyResult, bindVerifyResult, verifyCodeResult and userLiveData are shared across calls,
     * so an observer sees the result of every request that posts into them, not only the one it
     * started.
     */
    val verifyResult = MutableLiveData<LoginResponse?>()

    val bindVerifyResult = MutableLiveData<LoginResponse?>()

    val verifyCodeResult = MutableLiveData<LoginResponse?>()

    val userLiveData = MutableLiveData<User?>()

    /**
     * Built on first use, so the repository is not created until a request runs.
     */
    private val apiService by lazy { LoginRepository() }

    val bindUserResult = MutableLiveData<User?>()

    /**
     * getUserInfo emits the fetched user here, not on userFlow, so screens waiting for the full
     * profile after login collect this flow.
     */
    val mutableBindUserFlow = MutableSharedFlow<User?>()

    val bindUserFlow: SharedFlow<User?> = mutableBindUserFlow

    val usageLiveData = MutableLiveData<SearchParams.ResearchUseData?>()
    var isPolicyChecked = true
    private var dxLogin: DxLogin? = null

    /**
     * Runs from getUserInfo after a login. On failure the UI receives null and the cached counters
     * keep their old values. Example: count 3 and externalPackage.rest 7 store usage 10, rest 7
     * and usage_day from total; a null response stores 0 for all three.
     */
    private fun fetchUsage() {
        launchRequest({ _, _ ->
            usageLiveData.postValue(null)
        }) {
            val response = apiService.getResearchUseData()
            val data = response.data
            usageLiveData.postValue(data)

            val usage = (data?.count ?: 0) + (data?.externalPackage?.rest ?: 0)
            MmkvStore.put("usage", usage)
            MmkvStore.put("rest", data?.externalPackage?.rest ?: 0)
            MmkvStore.put("usage_day", data?.total ?: 0)
        }
    }

    /**
     * Created once per view model with the first context given; later calls return the same
     * instance and ignore their context argument.
     */
    fun getDxLogin(context: Context): DxLogin {
        if (dxLogin == null) {
            dxLogin = DxLogin(context)
        }
        return dxLogin!!
    }

    /**
     * Delegates to TextHelper with its default key; callers pass the result in place of the plain
     * password.
     */
    fun encryptPassword(pwd: String): String {
        return TextHelper.encryptWithDefaultKey(pwd)
    }

    /**
     * Completes a login: reads the profile, then starts usage and history syncs as separate
     * requests, so a failure in one of them does not stop the user from being saved and emitted.
     */
    fun getUserInfo() {
        launchRequest({ code: Int?, msg: String? ->
            if (code != 1000 && !msg.orEmpty().contains("Job was cancelled")) {
                ToastUtils.show(msg)
            }
        }) {
            // CookieStore keeps the uid from the login response; an empty value means no session,
            // so the request ends without a call.
            val token =
                CookieStore.getUid(AppGlobals.appContext)
            // Not logged in: nothing to fetch
            if (token.isEmpty())
                return@launchRequest
            val user = apiService.getUserDataInfo()
            val time = System.currentTimeMillis()
            // A stored 0 means no first-login time yet, so the time is written only once and later
            // logins keep the original value.
            if (MmkvStore.get("login_time", 0L) == 0L) {
                MmkvStore.put("login_time", time)
            }
            fetchUsage()
            mergeSearchHistory()
            mergeWorkFlowSearchHistory()
            UserServiceProvider
                .saveUserInfo(user.data?.user)

            mutableBindUserFlow.emit(user.data?.user)
        }
    }

    /**
     * Turns the agreement text into a checkbox label where the privacy and user-agreement phrases
     * open web pages while the rest of the text still toggles the box.
     */
    fun setupAgreementText(cbAgreement: AppCompatCheckBox, context: Context) {
        val agreement = getStringById(AgreementStrings.agreement)

        try {
            // Without LinkMovementMethod the ClickableSpans would draw but never receive taps.
            cbAgreement.movementMethod = LinkMovementMethod.getInstance()
            val ss = SpannableStringBuilder(agreement)

            val privacyTextPart = getStringById(AgreementStrings.privacyPolicy)
            val privacySpan = object : ClickableSpan() {
                // Sets the highlight color shown while the link is pressed, then opens the privacy
                // page with noheader=1 in the app's web view.
                override fun onClick(widget: View) {
                    (widget as TextView).highlightColor = getColorById(ColorResources.linkHighlight)
                    MainServiceProvider.toWebView(
                        context,
                        "${UrlConfig.host("app.example")}/study-private-policy?noheader=1",
                        "隐私政策",
                    )
                }

                // Draws the phrase in the link color without underline or shadow, so it reads as
                // colored text inside the label.
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = getColorById(ColorResources.linkText)
                    ds.isUnderlineText = false
                    ds.clearShadowLayer()
                }
            }
            // indexOf finds only the first occurrence; if the phrase is missing it returns -1,
            // setSpan throws IndexOutOfBoundsException, and the catch below falls back to plain
            // text.
            ss.setSpan(
                privacySpan,
                ss.indexOf(privacyTextPart),
                ss.indexOf(privacyTextPart) + privacyTextPart.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
            )

            val userAgreementPart = getStringById(AgreementStrings.userAgreement)
            val userAgreementSpan = object : ClickableSpan() {
                // Same as the privacy link, but opens the user policy page.
                override fun onClick(widget: View) {
                    (widget as TextView).highlightColor = getColorById(ColorResources.linkHighlight)
                    MainServiceProvider.toWebView(
                        context,
                        "${UrlConfig.host("app.example")}/study-user-policy?noheader=1",
                        "用户协议",
                    )
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = getColorById(ColorResources.linkText)
                    ds.isUnderlineText = false
                    ds.clearShadowLayer()
                }
            }
            ss.setSpan(
                userAgreementSpan,
                ss.indexOf(userAgreementPart),
                ss.indexOf(userAgreementPart) + userAgreementPart.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
            )

            cbAgreement.setText(ss, TextView.BufferType.SPANNABLE)
        } catch (e: Exception) {
            LogUtil.error(e)
            // On any failure the label shows the unlinked agreement text, so the checkbox stays
            // usable without clickable links.
            cbAgreement.setText(agreement)
        }
    }

    /**
     * Emits the server's User on userFlow on success and null on any failure, so a collector
     * always gets exactly one value per call once it is subscribed.
     */
    fun login(loginParams: LoginParams) {
        launchRequest({ code, msg ->
            when (code) {
                // For code 1003, SMS logins get a retry message; other login types check the
                // server message for the code-parameter error text and otherwise report a wrong
                // account or password.
                1003 -> {
                    if (loginParams.login_by == LoginBy.sms) {
                        ToastUtils.show("验证失败，请重试")
                    } else {
                        if (msg.orEmpty().contains("微信code参数错误")) {
                            ToastUtils.show(AndroidUtils.getString(StringIds.wechatCodeParamError))
                        } else {
                            ToastUtils.show("账号或密码错误")
                        }
                    }
                }

                // Code 1000 shows no toast, but the null user is still emitted below.
                1000 -> {}
                else -> {
                    if (!msg.orEmpty().contains("Job was cancelled")) {
                        ToastUtils.show(msg)
                    }
                }
            }

            viewModelScope.launch {
                mutableUserFlow.emit(null)
            }
        }) {
            val response = apiService.login(loginParams)
            viewModelScope.launch {
                mutableUserFlow.emit(response)
            }
        }
    }

    /**
     * Returns the shared userLiveData, so the caller observes the posted User, or null on failure,
     * along with any earlier value it already holds.
     */
    fun register(registerParams: RegisterParams): LiveData<User?> {
        launchRequest({ code: Int?, msg: String? ->
            if (code != 1000 && !msg.orEmpty().contains("Job was cancelled")) {
                ToastUtils.show(msg)
            }
            userLiveData.postValue(null)
        }) {
            val response = apiService.register(registerParams)
            userLiveData.postValue(response)
        }
        return userLiveData
    }

    /**
     * Pushes locally saved search history to the server once per entry. Example: five entries with
     * isMerge false out of eight send the ids of the last five of them; on errCode 0 every entry
     * is flagged merged and the list written back, so the next call finds nothing to send.
     */
    fun mergeSearchHistory() {
        launchRequest({ code: Int?, msg: String? ->
            if (code != 1000 && !msg.orEmpty().contains("Job was cancelled")) {
                ToastUtils.show(msg)
            }
        }) {
            val historyList: String =
                MmkvStore.get("history_list", "") as String
            if (historyList.isNotEmpty() && historyList.isNotEmpty()) {
                val list = Gson().fromJson<ArrayList<SearchParams.HistoryContent>>(
                    historyList,
                    object : TypeToken<List<SearchParams.HistoryContent>>() {
                    }.type,
                )
                if (list.isNotEmpty()) {
                    if (list.any { it.isMerge == false }) {
                        val mergeList = list.filter { it.isMerge == false }.map { it.id }
                        // takeLast keeps the five most recent unmerged ids, assuming entries are
                        // appended in time order.
                        val param = SearchParams.MergeHistory(mergeList.takeLast(5))
                        val response = apiService.mergeHistory(param)
                        if (response != null && response.errCode == 0) {
                            list.forEach { it.isMerge = true } // 更新合并后的合并状态
                            val ss = Gson().toJson(list) // 转换回JSON字符串
                            MmkvStore.put("history_list", ss) // 存储合并状态更新后的历史记录
                        }
                    } else
                        return@launchRequest // 如果没有需要合并的条目，则不进行合并操作
                }
            }
        }
    }

    /**
     * Same as mergeSearchHistory for the workflow history, except duplicate ids are removed and
     * the first five are sent instead of the last five.
     */
    fun mergeWorkFlowSearchHistory() {
        launchRequest({ code: Int?, msg: String? ->
            if (code != 1000 && !msg.orEmpty().contains("Job was cancelled")) {
                ToastUtils.show(msg)
            }
        }) {
            val historyList: String =
                MmkvStore.get("recentWorkflowHistory", "") as String
            if (historyList.isNotEmpty() && historyList.isNotEmpty()) {
                val list = Gson().fromJson<ArrayList<SearchParams.SubItem>>(
                    historyList,
                    object : TypeToken<List<SearchParams.SubItem>>() {
                    }.type,
                )
                if (list.isNotEmpty()) {
                    if (list.any { it.isMerge == false }) {
                        val mergeList = list.filter { it.isMerge == false }.map { it.id }
                        // Example: unmerged ids [4, 4, 9] become [4, 9] before take(5).
                        val param = SearchParams.MergeFlowHistory(mergeList.distinct().take(5))
                        val response = apiService.mergeFlowHistory(param)
                        if (response != null && response.errCode == 0) {
                            list.forEach { it.isMerge = true } // 更新合并后的合并状态
                            val ss = Gson().toJson(list) // 转换回JSON字符串
                            MmkvStore.put("recentWorkflowHistory", ss) // 存储合并状态更新后的历史记录
                        }
                    } else
                        return@launchRequest // 如果没有需要合并的条目，则不进行合并操作
                }
            }
        }
    }

    /**
     * Reports an event through the general channel log only when ScreenUtils allows ad reporting.
     * If the server answers with a non-zero errCode, it calls txUpLog when the channel is "tx" and
     * biliUpLog when it is "bili"; other channels get only the debug log.
     */
    fun dyUpLog(eventType: String, oaid: String, extroInfo: String?) {
        launchRequest({ code: Int?, msg: String? ->
            LogUtil.debug(msg.orEmpty())
        }) {
            if (!ScreenUtils.isAdReportEnabled())
                return@launchRequest
            val response = apiService.uploadChannelLog(eventType, oaid, extroInfo)
            if (response.errCode != 0) {
                if (ScreenUtils.getChannel() == "tx") {
                    txUpLog(eventType, oaid)
                } else if (ScreenUtils.getChannel() == "bili") {
                    biliUpLog(eventType, oaid)
                }
                LogUtil.debug(response.errMsg)
            }
            LogUtil.debug(response.msg)
        }
    }

    /**
     * Uploads only when the current channel is "bili"; otherwise the request ends without a call.
     */
    fun biliUpLog(eventType: String, oaid: String) {
        launchRequest({ code: Int?, msg: String? ->
            LogUtil.debug(msg.orEmpty())
        }) {
            if (ScreenUtils.getChannel() != "bili")
                return@launchRequest
            val response = apiService.uploadBiliLog(eventType, oaid)
            LogUtil.debug(response.msg)
        }
    }

    /**
     * Uploads only when the current channel is "tencent"; otherwise the request ends without a
     * call.
     */
    fun txUpLog(eventType: String, oaid: String) {
        launchRequest({ code: Int?, msg: String? ->
            LogUtil.debug(msg.orEmpty())
        }) {
            if (ScreenUtils.getChannel() != "tencent")
                return@launchRequest
            val response = apiService.uploadTxLog(eventType, oaid)
            LogUtil.debug(response.msg)
        }
    }

    /**
     * On failure a non-null code is wrapped in a LoginResponse carrying that code and message (a
     * null message becomes the text "null"); a null code posts null.
     */
    fun verify(params: VerifyParams, type: VerifyParamsType): LiveData<LoginResponse?> {
        launchRequest({ code, msg ->
            val result = code?.let { LoginResponse(true, it, msg.toString()) }
            verifyResult.postValue(result)
        }) {
            val response = apiService.verifyCode(params, type)
            verifyResult.postValue(response)
        }
        return verifyResult
    }

    /**
     * Same as verify, but posts into bindVerifyResult so binding and login screens do not receive
     * each other's results.
     */
    fun verifyBind(params: VerifyParams, type: VerifyParamsType): LiveData<LoginResponse?> {
        launchRequest({ code, msg ->
            val result = code?.let { LoginResponse(true, it, msg.toString()) }
            bindVerifyResult.postValue(result)
        }) {
            val response = apiService.verifyCode(params, type)
            bindVerifyResult.postValue(response)
        }
        return bindVerifyResult
    }

    /**
     * Requests a verification code for the given type and content; verifyCodeResult gets the
     * response, or null after a failure.
     */
    fun verifyCode(type: VerifyCodeType, content: String): LiveData<LoginResponse?> {
        launchRequest({ code, msg ->
            if (code != 1000 && !msg.orEmpty().contains("Job was cancelled")) {
                ToastUtils.show(msg)
            }
            verifyCodeResult.postValue(null)
        }) {
            val response = apiService.sendVerifyCode(type, content)
            verifyCodeResult.postValue(response)
        }
        return verifyCodeResult
    }

    /**
     * Each captcha call creates its own LiveData, so a caller observes only the result of the
     * request it started.
     */
    fun captchaCheck(params: CaptchaCheckParams): LiveData<CaptchaCheckResult?> {
        val captchaCheckResult = MutableLiveData<CaptchaCheckResult?>()
        launchRequest({ code, msg ->
            if (code != 1000 && !msg.orEmpty().contains("Job was cancelled")) {
                ToastUtils.show(msg)
            }
            captchaCheckResult.postValue(null)
        }) {
            val response = apiService.checkCaptcha(params)
            captchaCheckResult.postValue(response)
        }
        return captchaCheckResult
    }

    fun captchaGet(params: CaptchaGetParams): LiveData<CaptchaGetResult?> {
        val captchaGetResult = MutableLiveData<CaptchaGetResult?>()
        launchRequest({ code, msg ->
            if (code != 1000 && !msg.orEmpty().contains("Job was cancelled")) {
                ToastUtils.show(msg)
            }
            captchaGetResult.postValue(null)
        }) {
            val response = apiService.getCaptcha(params)
            captchaGetResult.postValue(response)
        }
        return captchaGetResult
    }

    /**
     * Signs in with the checked captcha; the returned LiveData holds the LoginResponse, or null
     * after a failure.
     */
    fun captchaVerify(params: CaptchaVerifyParams): LiveData<LoginResponse?> {
        val captchaVerifyResult = MutableLiveData<LoginResponse?>()
        launchRequest({ code, msg ->
            if (code != 1000 && !msg.orEmpty().contains("Job was cancelled")) {
                ToastUtils.show(msg)
            }
            captchaVerifyResult.postValue(null)
        }) {
            val response = apiService.loginByCaptcha(params)
            captchaVerifyResult.postValue(response)
        }
        return captchaVerifyResult
    }

    /**
     * The inputs must stay declared above the mediators, since Kotlin initializes properties top
     * to bottom and addSource would otherwise receive uninitialized fields.
     */
    val phoneInput = MutableLiveData<String>()
    val codeInput = MutableLiveData<String>()
    val emailInput = MutableLiveData<String>()
    val emailCodeInput = MutableLiveData<String>()
    /**
     * Account and password start at "", so the account mediator computes its first value once it
     * gets an active observer, while the phone and email inputs start unset and trigger nothing
     * until first written.
     */
    val accountInput = MutableLiveData("")
    val passwordInput = MutableLiveData("")

    /**
     * Every source change recomputes all three flags, not only the one whose input changed.
     */
    val accountValid = MediatorLiveData<Boolean>().apply {
        addSource(accountInput) { updateValidity() }
        addSource(passwordInput) { updateValidity() }
    }

    val phoneValid = MediatorLiveData<Boolean>().apply {
        addSource(phoneInput) { updateValidity() }
        addSource(codeInput) { updateValidity() }
    }

    val emailValid = MediatorLiveData<Boolean>().apply {
        addSource(emailInput) { updateValidity() }
        addSource(emailCodeInput) { updateValidity() }
    }

    var textValue = ""
    private var extraTextValue = ""

    /**
     * isNotBlank treats whitespace as empty. Example: account "amy" with password "  " posts false
     * to accountValid. postValue delivers on the main thread later, so reading a flag right after
     * an input change can still give the old value.
     */
    fun updateValidity() {
        val account = accountInput.value.orEmpty()
        val password = passwordInput.value.orEmpty()
        val phone = phoneInput.value.orEmpty()
        val code = codeInput.value.orEmpty()
        val email = emailInput.value.orEmpty()
        val emailCode = emailCodeInput.value.orEmpty()

        accountValid.postValue(account.isNotBlank() && password.isNotBlank())
        phoneValid.postValue(phone.isNotBlank() && code.isNotBlank())
        emailValid.postValue(email.isNotBlank() && emailCode.isNotBlank())
    }

    fun thirdPartyLogin(
        owner: LifecycleOwner,
        type: String = "",
        hasAccount: Boolean = true,
        beforeRequest: () -> Unit = {},
    ) {
        // The "wechat" type sends null as the last argument; every other type sends "phone".
        val registerParams = RegisterParams(
            arrayOf("其他"),
            "YOUR_DX_APP_ID",
            if (type == "wechat") null else "phone",
        )

        // Adds a new observer on every call; it skips the value already held by userLiveData (handed
        // to it at once, or on the owner's start for a held user) and removes itself after the
        // first result of this request.
        val stale = userLiveData.value
        val result = register(registerParams)
        // observing is still false while observe() runs, so a value handed over during
        // registration is dropped; it turns true on the last line of this method.
        var observing = false
        result.observe(owner, object : Observer<User?> {
            override fun onChanged(user: User?) {
            if (!observing || (user != null && user === stale)) return
            result.removeObserver(this)
            // For "wechat", the login event is tracked before the result is checked and a null
            // user shows a failure toast; other types track their event and ignore a null user
            // without a message.
            if (type == "wechat") {
                EventTracker.track("login-in", mapOf("authWay" to "weChatDianXin"))
                if (user == null) {
                    ToastUtils.show("登录失败，请重试")
                } else {
                    // When the number had no account, this login counts as a registration: dyUpLog
                    // receives the stored oaid and search parameters holding only the channel, and
                    // a register event is tracked.
                    if (!hasAccount) {
                        val params = SearchParams.SearchIDParams(
                            "",
                            "",
                            "",
                            "",
                            "",
                            "",
                            ScreenUtils.getChannel(),
                        )
                        val oaid = MmkvStore.get("oaid", "") as String
                        dyUpLog("active_register", oaid, Gson().toJson(params))
                        EventTracker.track("register", mapOf("authWay" to "weChatDianXin"))
                    }
                    // beforeRequest runs before getUserInfo so the caller can prepare the screen
                    // before the profile request starts.
                    beforeRequest()
                    getUserInfo()
                }
            } else {
                EventTracker.track("login-in", mapOf("authWay" to "dianXin"))
                if (user != null) {
                    if (!hasAccount) {
                        val params = SearchParams.SearchIDParams(
                            "",
                            "",
                            "",
                            "",
                            "",
                            "",
                            ScreenUtils.getChannel(),
                        )
                        val oaid = MmkvStore.get("oaid", "") as String
                        dyUpLog("active_register", oaid, Gson().toJson(params))
                        EventTracker.track("register", mapOf("authWay" to "dianxin"))
                    }
                    beforeRequest()
                    getUserInfo()
                }
            }
            }
        })
        observing = true
    }

    /** After the one-tap check: signs the number up or in (hasAccount tells which) and reads the user back. */
    fun processLoginType(activity: FragmentActivity, type: String, hasAccount: Boolean) =
        thirdPartyLogin(activity, type, hasAccount)

    /**
     * A null loginType becomes "", so loginTypeResult always carries a non-null type. Success
     * emits the server's Boolean for that type; any failure emits null after the toast check.
     */
    fun loginWithDx(accessCode: String, authCode: String, loginType: String? = "") {
        val type = loginType ?: ""
        launchRequest({ code: Int?, msg: String? ->
            if (code != 1000 && !msg.orEmpty().contains("Job was cancelled")) {
                ToastUtils.show(msg)
            }
            viewModelScope.launch {
                mutableLoginTypeResult.emit(type to null)
            }
        }) {
            val result = apiService.dxLogin(accessCode, authCode)
            mutableLoginTypeResult.emit(type to result)
        }
    }
}
