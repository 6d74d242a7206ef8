/*
 * Keeps the signed-in user's state in step across SessionManager, the injected IUserService, MMKV
 * storage and the WebView cookie jar. clearUserInfo may first ask the server whether the login
 * binding is still valid and keep everything if it is. Otherwise it ends the session, resets the
 * usage counters and calls userService.logout(). updateUserInfo fetches the profile and hands it
 * to saveUserInfo, which copies the session cookies into the WebView before storing the user. The
 * remaining methods read or write single user fields through userService.
 */
package com.dalrarix.common.provider

import android.webkit.CookieManager
import androidx.lifecycle.LiveData
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.dalrarix.common.service.IUserService
import com.dalrarix.framework.utils.MmkvStore
import com.dalrarix.framework.utils.TextHelper
import com.dalrarix.network.event.EventTracker
import com.dalrarix.network.model.User
import app.session.SessionManager
import app.session.CookieStore
import config.UrlConfig

object UserServiceProvider {



    /**
     * ARouter injects this in init. Every method that reaches userService throws
     * UninitializedPropertyAccessException if injection left it unset.
     */
    @Autowired(name = "/user/service/user")
    lateinit var userService: IUserService

    init {
        ARouter.getInstance().inject(this)
    }

    /**
     * 清空所有用户信息
     */
    suspend fun clearUserInfo(skipBinding:Boolean=true, sourceFrom:String?="") {
        // The server check runs only when skipBinding is false and sourceFrom is non-empty. The
        // default call goes straight to logout.
        if(!skipBinding){
            // A missing login_time reads as 0, so the hour count below then measures from the
            // epoch.
            val lastLoginTime = MmkvStore.get("login_time",0L) as Long
            // Integer division truncates: for example, 5,400,000 ms elapsed gives 1 hour.
            val hours = (System.currentTimeMillis() - lastLoginTime) / (1000 * 60 * 60)//一小时
            sourceFrom?.takeIf { it.isNotEmpty() }?.let { source ->
                EventTracker.track("login-binding-app-req", hashMapOf(
                    "sourceFrom" to source
                ))
                // This suspends on the network call. An exception here propagates and skips the
                // logout below.
                val resp = SessionManager.apiService.getLoginBinding()
                EventTracker.track("Dropped", hashMapOf(
                    "lastLoginTime" to "${hours}小时",
                    "sourceFrom" to source,
                    "isChecked" to resp.isCodeSuc()
                ))
                if (resp.isCodeSuc()) {
                    EventTracker.track("login-binding-app-res", hashMapOf(
                        "resp" to resp,
                        "sourceFrom" to source
                    ))
                    // 绑定仍有效时不清除用户信息
                    return
                } else {
                    EventTracker.track("login-binding-app-401", hashMapOf(
                        "resp" to resp,
                        "sourceFrom" to source
                    ))
                }
            }
        }

        // Reached on the default call, after a failed binding check, or when sourceFrom is null or
        // empty.
        SessionManager.logout()
        MmkvStore.apply {
            put("usage",0)
            put("rest",0)
            put("usage_day",100)
        }
        userService.logout()

    }

    /**
     * 更新用户信息
     */
    suspend fun updateUserInfo() {
        val userData = SessionManager.apiService.getMyInfo()
        // A null response or a non-zero errCode leaves the stored user unchanged. A zero errCode
        // with no user passes null to saveUserInfo.
        if (userData?.errCode == 0) {
            saveUserInfo(userData.data?.user)
        }
    }

    /**
     * 判断是否是vip
     */
    fun isVip(): Boolean {
        // A missing user or a missing expiryDate counts as not VIP; otherwise
        // TextHelper.isNotExpired decides.
        return getUserInfo()?.expiryDate?.let { TextHelper.isNotExpired(it) }
            ?: false
    }

    /**
     * 是否已登录
     */
    fun isLogin(): Boolean {
        return userService.isLoggedIn()
    }

    /**
     * 存储用户信息
     */
    fun saveUserInfo(user: User?) {
        // Cookies are written only for a non-null user, but saveUser below runs either way, so a
        // null user is passed on as well.
        user?.let {
            val cookieManager = CookieManager.getInstance()
            // The sid, uid and tid values come from CookieStore, not from the user argument.
            cookieManager.setCookie(
                UrlConfig.host("app.example"),
                "sid=${CookieStore.getSid()}"
            )
            cookieManager.setCookie(
                UrlConfig.host("app.example"),
                "uid=${CookieStore.getUid()}"
            )
            cookieManager.setCookie(
                UrlConfig.host("app.example"),
                "tid=${CookieStore.getTid()}"
            )
            // flush writes the pending cookies to persistent storage so the WebView can read them
            // after a restart.
            cookieManager.flush()
        }
        userService.saveUser(user)
    }

    /**
     * 获取用户信息
     */
    fun getUserInfo(): User? {
        return userService.getUser()
    }

    /**
     * 存储用户头像
     */
    fun saveUserHead(userHead: String?) {
        // With no stored user, the new avatar is dropped. Otherwise a copy with only headImgUrl
        // changed is saved.
        getUserInfo()?.let { userService.saveUser(it.copy(headImgUrl = userHead)) }
    }

    /**
     * 存储用户Id
     */
    fun saveUserUid(userId: String?) {
        userService.saveUserId(userId)
    }

    /**
     * 存储用户会话Id
     */
    fun saveUserSid(sessionId: String?) {
        userService.saveToken(sessionId)
    }

    /**
     * 获取用户手机
     */
    fun getUserPhone(): String? {
        return userService.getPhone()
    }

    /**
     * 存储用户手机
     */
    fun saveUserPhone(phone: String?) {
        userService.savePhone(phone)
    }

    /**
     * 存储用户名称
     */
    fun saveUserName(userName: String?) {
        userService.saveNickname(userName)
    }


    /**
     * 获取用户信息livedata
     */
    fun getUserLiveData(): LiveData<User?> {
        return userService.getUserLiveData()
    }


}
