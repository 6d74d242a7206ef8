package com.dalrarix.user.service

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.dalrarix.common.service.IUserService
import com.dalrarix.framework.utils.MmkvStore
import com.dalrarix.network.model.User

/**
 * 用户信息存取（MMKV），UserServiceProvider 经 ARouter 取得。
 * 用户以 JSON 存在 "user_info_data"，为空即未登录（AuthInterceptor 退出时也这样清空）。
 */
@Route(path = "/user/service/user")
class UserService : IUserService {

    private val userLiveData = MutableLiveData<User?>()

    override fun init(context: Context?) {
        userLiveData.postValue(getUser())
    }

    override fun getUser(): User? {
        val json = MmkvStore.get("user_info_data", "") as String
        if (json.isEmpty()) return null
        return try {
            Gson().fromJson(json, User::class.java)
        } catch (e: JsonSyntaxException) {
            null
        }
    }

    override fun getUserLiveData(): LiveData<User?> = userLiveData

    override fun saveUser(user: User?) {
        MmkvStore.put("user_info_data", if (user == null) "" else Gson().toJson(user))
        userLiveData.postValue(user)
    }

    override fun saveUserId(userId: String?) {
        MmkvStore.put("user_id", userId ?: "")
    }

    override fun getPhone(): String? = (MmkvStore.get("user_phone", "") as String).ifEmpty { null }

    override fun savePhone(phone: String?) {
        MmkvStore.put("user_phone", phone ?: "")
    }

    override fun saveNickname(nickname: String?) {
        MmkvStore.put("user_nickname", nickname ?: "")
    }

    override fun getToken(): String? = (MmkvStore.get("user_token", "") as String).ifEmpty { null }

    override fun saveToken(token: String?) {
        MmkvStore.put("user_token", token ?: "")
    }

    override fun saveRefreshToken(token: String?) {
        MmkvStore.put("user_refresh_token", token ?: "")
    }

    override fun isLoggedIn(): Boolean = getUser() != null

    override fun logout() {
        for (key in listOf("user_info_data", "user_id", "user_phone", "user_nickname", "user_token", "user_refresh_token")) {
            MmkvStore.remove(key)
        }
        userLiveData.postValue(null)
    }
}
