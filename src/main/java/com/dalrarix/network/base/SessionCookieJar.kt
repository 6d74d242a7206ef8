/*
 * Persists HTTP cookies as one "name=value;name=value" string in MmkvStore under a single key, and
 * rebuilds them for each request. On each response, the stored string is parsed into a map.
 * Incoming cookies are merged into it only when the URL path matches an entry in
 * SessionManager.allowedPaths, and the map is written back. A sid or uid whose value is empty or
 * "none" never replaces a stored one; it is only reported through EventTracker. clearCookies
 * empties the string, so the next loadForRequest returns no cookies.
 */
package com.dalrarix.network.base

import app.session.SessionManager
import com.dalrarix.framework.utils.MmkvStore
import com.dalrarix.network.event.EventTracker
import log.LogUtil
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl

class SessionCookieJar : CookieJar {

    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        if (cookies.isNotEmpty()) {
            // 获取原有的cookies
            val existCookieString = MmkvStore.get("http_cookies_info", "") ?: ""
            // Stored entries are parsed again here so the final write keeps them. Parsing drops
            // malformed or empty-valued entries, so any save that carries cookies also rewrites
            // the stored string in clean form.
            val existingCookies = parseCookies(existCookieString)
            val issueCookies = mutableListOf<Pair<String, String>>()
            // 只在白名单路径下更新cookies，sid或uid为空值时只记录
            cookies.forEach { cookie ->
                if (cookie.name.isNotEmpty() && cookie.value.isNotEmpty()) {
                    val trimmedValue = cookie.value.trim()
                    // The check for "none" ignores case: a value of " None " trims to "None" and
                    // counts as empty, just like a value made only of whitespace.
                    val isEmptyValue = trimmedValue.isEmpty() || trimmedValue.equals("none", true)
                    // Incoming cookies can change the store only on a matching path. On any other
                    // path they are discarded, apart from reporting an empty sid or uid.
                    if (isWhitelistedPath(url.encodedPath)) {
                        // 特殊处理名为 sid 的 cookie
                        val lowerCaseName = cookie.name.lowercase()
                        // The sid/uid test ignores case, so "SID" with an empty value is also held
                        // back and the stored value stays as it was.
                        if ((lowerCaseName == "sid" || lowerCaseName == "uid") && isEmptyValue) {
                            // 空值的 sid 或 uid 不覆盖原有值
                            issueCookies.add(Pair(cookie.name, trimmedValue))
                        } else {
                            // The value is stored untrimmed and under the name's own case, so
                            // "SID" and "sid" end up as separate keys.
                            existingCookies[cookie.name] = cookie.value
                        }
                    } else {
                        val lowerCaseName = cookie.name.lowercase()
                        if ((lowerCaseName == "sid" || lowerCaseName == "uid") && isEmptyValue) {
                            issueCookies.add(Pair(cookie.name, trimmedValue))
                        }
                    }
                }
            }
            // 如果有sid或uid值为空的情况，触发埋点
            if (issueCookies.isNotEmpty()) {
                // A single event per response lists every held-back pair, for example
                // "sid=none,uid=".
                EventTracker.track("cookie_empty_value", mapOf(
                    "url" to url.toString(),
                    "emptyCookies" to issueCookies.joinToString(",") { "${it.first}=${it.second}" },
                    "timestamp" to System.currentTimeMillis()
                ))
            }
            // 将cookies转换为键值对字符串并保存
            val cookieString =  existingCookies.entries.joinToString(";") { "${it.key}=${it.value}" }
            MmkvStore.put("http_cookies_info", cookieString)
        }
    }

    /**
     * Every stored pair becomes a cookie scoped to the request's host with path "/", whatever host
     * it originally came from.
     */
    override fun loadForRequest(url: HttpUrl): List<Cookie> {
        val cookieString = MmkvStore.get("http_cookies_info", "") ?: ""
        if (cookieString.isEmpty()) {
            return emptyList()
        }

        val cookieList = mutableListOf<Cookie>()
        // 将字符串按分号分割成键值对
        val cookies = cookieString.split(";")
        for (cookie in cookies) {
            val trimmedCookie = cookie.trim()
            if (trimmedCookie.isEmpty()) continue
            // 按等号分割键值对
            val keyValue = trimmedCookie.split("=", limit = 2)
            if (keyValue.size == 2) {
                val key = keyValue[0].trim()
                val value = keyValue[1].trim()
                if (key.isNotEmpty() && value.isNotEmpty()) {
                    // If Cookie.Builder rejects a name or value by throwing, that one pair is
                    // logged and skipped while the others still load.
                    try {
                        // 创建一个新的Cookie对象并添加到列表中
                        val newCookie = Cookie.Builder()
                            .name(key)
                            .value(value)
                            .domain(url.host)
                            .path("/")
                            .build()
                        cookieList.add(newCookie)
                    } catch (e: Exception) {
                        LogUtil.error("Failed to parse cookie: $key", e)
                    }
                }
            }
        }
        return cookieList
    }

    // 清除所有cookie
    fun clearCookies() {
        // The key is set to an empty string rather than removed. loadForRequest then returns an
        // empty list, and the next save starts from an empty map.
        MmkvStore.put("http_cookies_info", "")
    }

    //特殊判断 设置登录是sid值为空的情况 获取用户信息才会重置有效的cookie
    fun isWhitelistedPath(path: String): Boolean {
        val allowedPaths = SessionManager.allowedPaths
        // Matching is by substring, not by prefix or equality: "/api/user/info" passes if any
        // entry is "/user". An empty entry matches every path, and an empty list matches none.
        return allowedPaths.any { path.contains(it) }
    }

    // 解析cookie字符串为键值对map
    private fun parseCookies(cookieString: String): MutableMap<String, String> {
        // A key that appears twice keeps its later value, and parts without "=" or with an empty
        // key or value are skipped.
        val cookies = mutableMapOf<String, String>()
        if (cookieString.isEmpty()) {
            return cookies
        }

        val cookieParts = cookieString.split(";")
        for (part in cookieParts) {
            val trimmedPart = part.trim()
            if (trimmedPart.isEmpty()) continue

            val keyValue = trimmedPart.split("=", limit = 2)
            if (keyValue.size == 2) {
                val key = keyValue[0].trim()
                val value = keyValue[1].trim()
                if (key.isNotEmpty() && value.isNotEmpty()) {
                    cookies[key] = value
                }
            }
        }

        return cookies
    }
}
