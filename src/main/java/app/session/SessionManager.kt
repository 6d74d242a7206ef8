/*
 * Holds the lazily created ApiService, a list of paths and the logout step.
 */
package app.session

import app.api2.ApiService
import com.dalrarix.framework.utils.MmkvStore
import com.dalrarix.network.base.SessionCookieJar

object SessionManager {


    /**
     * Created on first access, which also initializes NetworkClient and its HTTP client.
     */
    val apiService: ApiService by lazy {
        NetworkClient.createService(ApiService::class.java)
    }

    var allowedPaths = arrayListOf<String>(
        "/login",
        "/logout",
        "/verify",
        "/user",
        "/api/dx-login",
        "/password"
    )

    fun logout(){
        SessionCookieJar().clearCookies()
        // Resets the stored login time to 0 after the cookie clear.
        MmkvStore.put("login_time", 0L)
    }
}
