/*
 * ARouter provider contract for the current user's session: the user object, also as LiveData for
 * observers, plus accessors for id, phone, nickname, access and refresh tokens, a login check and
 * logout.
 */
package com.dalrarix.common.service

import androidx.lifecycle.LiveData
import com.alibaba.android.arouter.facade.template.IProvider
import com.dalrarix.network.model.User

/**
 * 用户模块提供的服务
 */
interface IUserService : IProvider {

    fun getUser(): User?

    fun getUserLiveData(): LiveData<User?>

    fun saveUser(user: User?)

    fun saveUserId(userId: String?)

    fun savePhone(phone: String?)

    fun getPhone(): String?

    fun saveNickname(nickname: String?)

    fun getToken(): String?

    fun saveToken(token: String?)

    fun saveRefreshToken(token: String?)

    fun isLoggedIn(): Boolean

    fun logout()
}
